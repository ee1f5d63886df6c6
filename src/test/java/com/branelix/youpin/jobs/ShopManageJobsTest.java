/*
 * Drives a shop owner's backstage through the real screens: goods publishing and taking off sale,
 * shop categories, the goods-time display setting, forwarding and batch-pulling another shop's
 * goods, shipping and refunding orders, revenue, share records, the QR code, and agent levels and
 * price templates. Setup that would take other devices, such as a buyer's paid order or another
 * user's shop, is made with direct server calls. The results are then checked on screens such as
 * goods manage, the shop front or the buyer's orders. The static helpers find fragments, read
 * adapter data by reflection and locate views by hint. Others pick a template or category and pass
 * its result back, send a real touch, or fill the app's one-line input dialog. Each test chains
 * several of them in the order the screens open.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.backstage;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.call;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.clickText;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.pictures;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.shopOfUser3;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.shows;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.activity.MyOrderListActivity;
import com.branelix.youpin.activity.shop.MoreProfitActivity;
import com.branelix.youpin.activity.shop.ShopAgentSystemActivity;
import com.branelix.youpin.activity.shop.ShopAgentSystemAddTemplateActivity;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.activity.shop.ShopBatchSyn2Activity;
import com.branelix.youpin.activity.shop.ShopBatchSynActivity;
import com.branelix.youpin.activity.shop.ShopClassAddActivity;
import com.branelix.youpin.activity.shop.ShopClassChoiceActivity;
import com.branelix.youpin.activity.shop.ShopDataActivity;
import com.branelix.youpin.activity.shop.ShopGoodsFaBuActivity;
import com.branelix.youpin.activity.shop.ShopGoodsManageActivity;
import com.branelix.youpin.activity.shop.ShopGoodsZhuanFaActivity;
import com.branelix.youpin.activity.shop.ShopOrderDetailsActivity;
import com.branelix.youpin.activity.shop.ShopOrderListActivity;
import com.branelix.youpin.activity.shop.ShopProfitActivity;
import com.branelix.youpin.activity.shop.ShopQRCodeActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.activity.shop.ShopRenovationActivity;
import com.branelix.youpin.activity.shop.ShopShareGoodsActivity;
import com.branelix.youpin.activity.shop.ShopShareMyActivity;
import com.branelix.youpin.fragment.shop.ShopAgentSystemFragment1;
import com.branelix.youpin.fragment.shop.ShopAgentSystemFragment2;
import com.branelix.youpin.fragment.shop.ShopBatchSynFragment;
import com.branelix.youpin.fragment.shop.ShopGoodsManageFragment;
import com.branelix.youpin.fragment.shop.ShopOrderListFragment;
import com.branelix.youpin.fragment.shop.ShopReceptionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 店铺后台: goods publish and on/off sale, pulling other shops' goods, shop categories, orders, revenue, agents and price templates, the shop front. */
public class ShopManageJobsTest extends AppTest {

    /**
     * Counts only fragments of the wanted type, in the manager's order, because i++ runs just when
     * the type matches; for example [A, Manage, B, Manage] with index 1 returns the second Manage
     * fragment.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && i++ == index) return type.cast(f);
        // Failing with the type and index makes a missing tab show up as a clear assertion error
        // instead of a null further on.
        throw new AssertionError(type.getSimpleName() + " " + index + " not shown");
    }

    /** The goods names in the fragment's list (its adapter's rows; the test window shows only the first). */
    static List<String> names(Fragment f) throws Exception {
        // Reads the adapter's data, not the visible rows, so goods below the test window are
        // counted too.
        List<String> names = new ArrayList<>();
        RecyclerView rv = findList((ViewGroup) f.getView());
        // An empty list is returned while the fragment has no list or no adapter yet, so waitUntil
        // callers simply keep polling.
        if (rv == null || rv.getAdapter() == null) return names;
        // Each item's name comes from a public no-argument getName method found by reflection,
        // since the adapters hold different item classes.
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) names.add((String) item.getClass().getMethod("getName").invoke(item));
        return names;
    }

    /**
     * Depth-first search of v's children in order; the first RecyclerView found wins and v itself
     * is not tested.
     */
    private static RecyclerView findList(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c instanceof RecyclerView) return (RecyclerView) c;
            if (c instanceof ViewGroup && findList((ViewGroup) c) != null) return findList((ViewGroup) c);
        }
        return null;
    }

    static ShopReceptionActivity front(ShopBackstageActivity b) throws Exception {
        b.findViewById(R.id.ll_shopFrontDeskPreview).performClick();
        ShopReceptionActivity front = next(b, ShopReceptionActivity.class);
        // The shop front counts as loaded only when its first goods fragment lists a goods of shop
        // 2, the owner used by these tests.
        waitUntil("shop front", () -> !front.getSupportFragmentManager().getFragments().isEmpty()
                && names(fragment(front, ShopReceptionFragment.class, 0)).contains("红茶 250g"));
        return front;
    }

    /** The template picker (ShopAgentSystemActivity on its price-template tab) the screen opened: picks row i. */
    static void pickTemplate(Activity from, int i) throws Exception {
        ShopAgentSystemActivity agents = next(from, ShopAgentSystemActivity.class);
        // Idling lets the picker attach its tab fragments before the template fragment is looked
        // up.
        idle();
        RecyclerView rv = fragment(agents, ShopAgentSystemFragment2.class, 0).getView().findViewById(R.id.rv);
        // Waits until row i exists, so i must be less than the number of templates the user has.
        waitUntil("templates", () -> rv.getChildCount() > i);
        rv.getChildAt(i).findViewById(R.id.ll_all).performClick();
        idle();
        // Picking a template must close the picker, which is how the value goes back to the
        // calling screen.
        assertTrue(agents.isFinishing());
    }

    /** The category picker (ShopClassChoiceActivity, for result) the screen opened: picks row i and returns. */
    static void pickCategory(Activity from, int i) throws Exception {
        // The picker was started for a result, which Robolectric does not deliver on its own, so
        // it is built here from the very intent that was sent.
        Intent in = nextIntent(from, ShopClassChoiceActivity.class);
        ShopClassChoiceActivity choice = Robolectric.buildActivity(ShopClassChoiceActivity.class, in).setup().get();
        RecyclerView rv = choice.findViewById(R.id.rv);
        waitUntil("categories", () -> rv.getChildCount() > i);
        rv.getChildAt(i).performClick();
        idle();
        // The picker's result code and data are handed back to the caller as its activity result,
        // with the same intent so the caller can match its request.
        shadowOf(from).receiveResult(in, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        idle();
    }

    /** A finger tap (down, up) x pixels into v, at its middle height, sent through the activity as the screen sends it. */
    public static void touch(Activity a, View v, float x) {
        // The view's window position turns x and the middle height into window coordinates for the
        // events.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Both events are dispatched through the activity, so parent views get the chance to
        // intercept them as they would on a device.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + v.getHeight() / 2f, 0));
        idle();
    }

    /** The visible view whose hint is this text (an empty form field shows what to fill in). */
    static View hinted(View v, String hint) {
        // Hidden or gone views and all their children are skipped, so only hints a user could see
        // are matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A TextView without a hint yields "null" through String.valueOf, which matches no real
        // hint.
        if (v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint()))) return v;
        // Children are searched in order and the first match found depth-first is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (hinted(((ViewGroup) v).getChildAt(i), hint) != null) return hinted(((ViewGroup) v).getChildAt(i), hint);
        return null;
    }

    /** Types into the single-line dialog just shown and confirms. */
    static void input(String text) {
        // The fields are looked up in the window of the dialog shown last, which must be the app's
        // one-line input dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.dialog_edit_phone)).setText(text);
        root.findViewById(R.id.dialog_ok).performClick();
        idle();
    }

    /** Buyer 1 orders one of the goods and pays from balance on another device; returns the order id. */
    static String paidOrder(String goodsId) throws Exception {
        // Places a direct order for one unit of the goods for user 1 with address 1; the new
        // order's id comes back under data.order_id.
        String id = call("theapi", "cart3", "user_id", "1", "direct_gid", goodsId, "direct_num", "1", "direct_type", "goods",
                "radio_address", "1").getJSONObject("data").getString("order_id");
        // Paying the order right away puts it into the shop's waiting-to-ship state.
        call("theapi", "pay_new", "user_id", "1", "order_id", id, "payment_id", "1");
        return id;
    }

    /** The shop's order detail of the newest order of an order-list tab (2 待发货 "waitsend", 4 退款中 "refundsing"). */
    static ShopOrderDetailsActivity shopOrder(ShopBackstageActivity b, int tab, String type, String button) throws Exception {
        b.findViewById(R.id.ll_shopOrder).performClick();
        ShopOrderListActivity list = next(b, ShopOrderListActivity.class);
        ((ViewPager) list.findViewById(R.id.viewpage_vp)).setCurrentItem(tab);
        idle();
        ShopOrderListFragment f = null;
        // The fragment is chosen by its "type" argument, not its position, so tab and type must
        // name the same tab; if several match, the last one is used.
        for (Fragment x : list.getSupportFragmentManager().getFragments())
            if (x instanceof ShopOrderListFragment && type.equals(x.getArguments().getString("type"))) f = (ShopOrderListFragment) x;
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        waitUntil("orders", () -> rv.getChildCount() > 0);
        // Row 0 is taken as the newest order, so tests place their order right before this call.
        rv.getChildAt(0).performClick();
        ShopOrderDetailsActivity d = next(f.getActivity(), ShopOrderDetailsActivity.class);
        // The detail screen is ready once it shows the action button the caller is going to press.
        waitUntil("order detail", () -> shows(d, button));
        return d;
    }

    /** User 3's shop with a price template and a category, and user 3 logged in on the shop front of shop 2 (from a goods detail). */
    static ShopReceptionActivity frontOfShop2ForUser3() throws Exception {
        shopOfUser3();
        // A price template and a category are saved for user 3 first, so the pickers in the pull
        // tests each have a row 0.
        call("shopapi", "saveShopPriceTemplate", "user_id", "3", "name", "三号模板", "temp_type", "0", "price_rate_one", "1",
                "price_rate_two", "2", "price_rate_three", "3", "price_rate_four", "4");
        call("shopapi", "saveShopCategory", "user_id", "3", "name", "转来的");
        login("13800000003");
        // Goods 2's detail screen is built directly with the goodId extra, and its shop link leads
        // to that goods' shop front.
        GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class, new Intent().putExtra("goodId", "2")).setup().get();
        waitUntil("goods detail", () -> shows(detail, "红茶"));
        tap(detail.findViewById(R.id.layout_shop));
        waitUntil("shop front", () -> shadowOf(detail).peekNextStartedActivity() != null);
        ShopReceptionActivity front = next(detail, ShopReceptionActivity.class);
        // The front counts as loaded once its goods list includes the goods the pull tests use.
        waitUntil("goods", () -> !front.getSupportFragmentManager().getFragments().isEmpty()
                && names(fragment(front, ShopReceptionFragment.class, 0)).contains("牛肉干"));
        return front;
    }

    @Test
    public void goodsTakenOffSaleMoveToTheOffShelfTabAndLeaveTheShopFront() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopGoodsManage).performClick();
        ShopGoodsManageActivity manage = next(b, ShopGoodsManageActivity.class);
        ShopGoodsManageFragment onSale = fragment(manage, ShopGoodsManageFragment.class, 0);
        // The test data gives this shop at least six goods on sale, so waiting for that many means
        // the list has loaded.
        waitUntil("on-sale goods", () -> names(onSale).size() >= 6);
        String first = names(onSale).get(0);
        // The first visible row is the first adapter item, so its off-sale button takes the goods
        // just read as first.
        findList((ViewGroup) onSale.getView()).getChildAt(0).findViewById(R.id.ll_xiaJia).performClick();
        waitUntil("taken off sale", () -> !names(onSale).contains(first));
        ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.viewpage_vp)).setCurrentItem(1);
        idle();
        ShopGoodsManageFragment off = fragment(manage, ShopGoodsManageFragment.class, 1);
        waitUntil("off-shelf tab", () -> names(off).contains(first));

        ShopReceptionActivity front = front(b);
        // The shop front is opened after the change, so it loads the list without the goods taken
        // off sale.
        assertFalse(names(fragment(front, ShopReceptionFragment.class, 0)).contains(first));
    }

    @Test
    public void aCategoryAddedInDecorationShowsAsATabOfTheShopFront() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopRenovation).performClick();
        ShopRenovationActivity deco = next(b, ShopRenovationActivity.class);
        waitUntil("categories", () -> shows(deco, "茶饮"));
        deco.findViewById(R.id.add_text).performClick();
        ShopClassAddActivity add = next(deco, ShopClassAddActivity.class);
        // Adding with an empty name is refused locally with a toast, before any server call.
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请填写分类名称", lastToast());
        ((EditText) add.findViewById(R.id.edit_text)).setText("茶饮");
        add.findViewById(R.id.tv_add).performClick();
        // A name the shop already has is refused by the server, so the toast comes asynchronously.
        waitUntil("refused", () -> "分类已存在".equals(lastToast()));
        ((EditText) add.findViewById(R.id.edit_text)).setText("坚果");
        add.findViewById(R.id.tv_add).performClick();
        // A successful add closes the add screen, and the decoration screen then lists the new
        // category.
        waitUntil("added", add::isFinishing);
        waitUntil("decoration tabs", () -> shows(deco, "坚果"));
        ShopReceptionActivity front = front(b);
        assertTrue(shows(front, "坚果"));
    }

    @Test
    public void theGoodsTimeSwitchInDecorationIsSavedAndTheListLayoutShowsTheTimes() throws Exception {
        // The setting is switched off through the server first, so the switch must start unchecked
        // when the screen loads.
        call("shopapi", "shopSettings", "user_id", "2", "type", "theme_time", "display_set", "0"); // 另一台设备上先关掉
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopRenovation).performClick();
        ShopRenovationActivity deco = next(b, ShopRenovationActivity.class);
        waitUntil("settings", () -> shows(deco, "当前排版"));
        tap(deco.findViewById(R.id.ll_typesetting2)); // 排版二: the one-column list, which shows times by this setting
        // The chosen layout's label changes to the current-layout text once the choice is applied.
        waitUntil("list layout", () -> "当前排版".equals(((TextView) deco.findViewById(R.id.select_top2)).getText().toString()));
        SwitchButton time = deco.findViewById(R.id.switch_button);
        assertTrue(shows(deco, "显示商品时间"));
        assertFalse(time.isChecked());
        // The touch lands on the switch's middle, but the switch flips only after the server
        // answers, as the next wait shows.
        touch(deco, time, time.getWidth() / 2f); // the finger lands on the switch; the row takes it and asks the server
        waitUntil("switched on after the answer", time::isChecked);
        // The setting is read back from the server to prove it was saved there, not only on
        // screen.
        assertEquals("1", call("shopapi", "getShopSettings", "user_id", "2").getJSONObject("data").getString("theme_time"));

        RecyclerView rv = findList((ViewGroup) fragment(front(b), ShopReceptionFragment.class, 0).getView());
        // Row 0 of the front list is its header, so row 1 is the newest goods.
        List<String> newest = visibleTexts(row(rv, 1)); // name, price, and now the goods' time
        // A goods time shows as date and time in the form 2000-01-31 09:05:00.
        assertTrue(newest.toString(), newest.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }

    @Test
    public void publishedGoodsShowInGoodsManageAndTheShopFront() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopGoodsManage).performClick();
        ShopGoodsManageActivity manage = next(b, ShopGoodsManageActivity.class);
        manage.findViewById(R.id.tv_upGoods).performClick();
        ShopGoodsFaBuActivity publish = next(manage, ShopGoodsFaBuActivity.class);
        tap(publish.findViewById(R.id.publish_goods));
        // With nothing filled in, the first check made is the goods name.
        assertEquals("请填写商品名称", lastToast());
        ((EditText) publish.findViewById(R.id.goods_name)).setText("桂花乌龙 100g");
        tap(publish.findViewById(R.id.upload_img));
        // Two pictures are supplied through the shared helper after the upload button opens the
        // picker.
        pictures(publish, 2);
        ((EditText) publish.findViewById(R.id.describe_text)).setText("清香回甘");
        tap(publish.findViewById(R.id.proxy_layout));
        pickTemplate(publish, 0);
        tap(publish.findViewById(R.id.layout_type));
        pickCategory(publish, 1);
        tap(publish.findViewById(R.id.publish_goods));
        // Name, pictures, description, template and category pass, so the blank spec row is what
        // is now refused.
        assertEquals("请完善商品型号信息", lastToast());
        View spec = ((RecyclerView) publish.findViewById(R.id.rv_model)).getChildAt(0);
        // The hints must be stacked in the order spec, stock and cost price, checked by their top
        // edges.
        assertTrue(hinted(spec, "规格").getTop() < hinted(spec, "库存").getTop()
                && hinted(spec, "库存").getTop() < hinted(spec, "成本价").getTop()); // the blank spec row shows its hints in order
        hinted(spec, "规格").performClick();
        input("100g");
        hinted(spec, "成本价").performClick();
        input("38");
        // Toasts are cleared so the next assertion sees a toast made by this tap and not the
        // earlier identical one.
        ShadowToast.reset();
        tap(publish.findViewById(R.id.publish_goods)); // 库存 left empty
        assertEquals("请完善商品型号信息", lastToast());
        // The screen stays open while stock is empty, proving the refusal blocked publishing.
        assertFalse(publish.isFinishing());
        hinted(spec, "库存").performClick();
        input("50");
        tap(publish.findViewById(R.id.publish_goods));
        waitUntil("published", publish::isFinishing);
        assertEquals("商品发布成功", lastToast());

        ShopGoodsManageFragment onSale = fragment(manage, ShopGoodsManageFragment.class, 0);
        // The goods manage screen reloads its on-sale list after publishing, which is waited for
        // before checking the shop front.
        waitUntil("on sale", () -> names(onSale).contains("桂花乌龙 100g"));
        assertTrue(names(fragment(front(b), ShopReceptionFragment.class, 0)).contains("桂花乌龙 100g"));
    }

    @Test
    public void forwardingAnotherShopsGoodsPullsItIntoMyShop() throws Exception {
        ShopReceptionActivity front = frontOfShop2ForUser3();
        RecyclerView rv = findList((ViewGroup) fragment(front, ShopReceptionFragment.class, 0).getView());
        View beef = null;
        // Rows from 1 on are scanned until one shows the goods name, and that row's forward button
        // is used.
        for (int i = 1; beef == null; i++) if (visibleTexts(row(rv, i)).contains("牛肉干")) beef = row(rv, i).findViewById(R.id.async_goods);
        tap(beef);
        ShopGoodsZhuanFaActivity forward = next(front, ShopGoodsZhuanFaActivity.class);
        waitUntil("goods", () -> shows(forward, "内蒙古风干牛肉"));
        tap(forward.findViewById(R.id.transmit));
        // Forwarding checks the price template first and then the category, each with its own
        // toast.
        assertEquals("请选择加价模板", lastToast());
        tap(forward.findViewById(R.id.layout_rise));
        pickTemplate(forward, 0);
        tap(forward.findViewById(R.id.transmit));
        assertEquals("请选择商品分类", lastToast());
        tap(forward.findViewById(R.id.layout_type));
        pickCategory(forward, 0);
        tap(forward.findViewById(R.id.transmit));
        waitUntil("forwarded", () -> shadowOf(forward).peekNextStartedActivity() != null);
        ShopShareGoodsActivity shared = next(forward, ShopShareGoodsActivity.class);
        // A successful forward opens the share screen for the forwarded goods.
        assertTrue(shows(shared, "商品已发布") && shows(shared, "牛肉干"));
    }

    @Test
    public void batchPullCopiesTheTickedGoodsOfEachCategory() throws Exception {
        ShopReceptionActivity front = frontOfShop2ForUser3();
        RecyclerView rv = findList((ViewGroup) fragment(front, ShopReceptionFragment.class, 0).getView());
        // The batch-pull button sits in row 0, the front list's header.
        tap(row(rv, 0).findViewById(R.id.tv_batchSyn));
        ShopBatchSynActivity batch = next(front, ShopBatchSynActivity.class);
        idle();
        tap(batch.findViewById(R.id.tv_batchSyn));
        assertEquals("请选择要拉取的商品", lastToast());
        // The first goods of each of the first two category tabs is ticked, giving two goods in
        // total.
        for (int tab = 0; tab < 2; tab++) { // 零食、茶饮各勾一件
            ((ViewPager) batch.findViewById(R.id.vp_Home)).setCurrentItem(tab);
            idle();
            RecyclerView goods = fragment(batch, ShopBatchSynFragment.class, tab).getView().findViewById(R.id.mRecyclerView);
            // Waits on the adapter's data rather than child views, since that is when the
            // category's goods have arrived.
            waitUntil("goods of the category", () -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() > 0);
            row(goods, 0).performClick();
            idle();
        }
        // The button label counts the ticked goods across both tabs.
        assertTrue(shows(batch, "批量拉取(2)"));
        tap(batch.findViewById(R.id.tv_batchSyn));
        ShopBatchSyn2Activity batch2 = next(batch, ShopBatchSyn2Activity.class);
        tap(batch2.findViewById(R.id.tv_batchSyn));
        // The second screen checks the price template before pulling.
        assertEquals("请选择价格模板!", lastToast());
        tap(batch2.findViewById(R.id.layout_price));
        pickTemplate(batch2, 0);
        tap(batch2.findViewById(R.id.layout_type));
        pickCategory(batch2, 0);
        tap(batch2.findViewById(R.id.tv_batchSyn));
        waitUntil("pulled", batch2::isFinishing);
        // The success toast reports how many goods were pulled, two here.
        assertEquals("成功拉取 2 件商品", lastToast());
    }

    @Test
    public void deliveringAPaidOrderShowsShippedToTheBuyer() throws Exception {
        paidOrder("2");
        // Tab 2 is the waiting-to-ship list, where the order paid just before shows first.
        ShopOrderDetailsActivity d = shopOrder(backstage(login("13800000002")), 2, "waitsend", "确认发货");
        clickText(d.getWindow().getDecorView(), "确认发货");
        // Confirming the shipment closes the order detail.
        waitUntil("delivered", d::isFinishing);
        assertEquals("发货成功", lastToast());

        // Logging in as the buyer shows that the shipped state reached the buyer's order list.
        login("13800000001");
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        HomeGoodsJobsTest.laidOut(rv, 1);
        assertTrue(visibleTexts(row(rv, 0)).containsAll(java.util.Arrays.asList("红茶 250g", "已发货")));
    }

    @Test
    public void acceptingARefundPaysTheBuyerBack() throws Exception {
        String id = paidOrder("1");
        // The buyer asks for a refund through the server, which moves the order to the shop's
        // refunding tab (tab 4).
        call("theapi", "refunds_update", "user_id", "1", "order_id", id, "content", "不想要了", "type", "1");
        // The balance is read after paying and before the refund, so only the refund itself
        // changes it.
        String before = backend.userField("13800000001", "balance");
        ShopOrderDetailsActivity d = shopOrder(backstage(login("13800000002")), 4, "refundsing", "确认退款");
        clickText(d.getWindow().getDecorView(), "确认退款");
        waitUntil("refunded", () -> "退款成功".equals(lastToast()));
        // The refund must add 59 to the buyer's balance; the 0.001 tolerance absorbs rounding of
        // the parsed decimals.
        assertEquals(Double.parseDouble(before) + 59, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);
    }

    @Test
    public void revenueListsPaidOrdersAndTheFullListOpens() throws Exception {
        // A paid order of goods 7 gives the revenue screen a paid order to list.
        paidOrder("7");
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopRevenue).performClick();
        ShopProfitActivity profit = next(b, ShopProfitActivity.class);
        // Revenue counts as loaded when the paid-order label shows and the order count has text.
        waitUntil("revenue", () -> shows(profit, "支付订单") && ((TextView) profit.findViewById(R.id.order_number)).length() > 0);
        profit.findViewById(R.id.look_more_layout).performClick();
        MoreProfitActivity more = next(profit, MoreProfitActivity.class);
        waitUntil("full list", () -> shows(more, "支付订单") && shows(more, "张小明"));
    }

    @Test
    public void categoriesAddedInTheCategoryPickerCanBeDeletedInManageMode() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopGoodsManage).performClick();
        ShopGoodsManageActivity manage = next(b, ShopGoodsManageActivity.class);
        manage.findViewById(R.id.tv_upGoods).performClick();
        ShopGoodsFaBuActivity publish = next(manage, ShopGoodsFaBuActivity.class);
        tap(publish.findViewById(R.id.layout_type));
        // The category picker is built from the intent the publish screen sent, so it runs with
        // the same extras.
        ShopClassChoiceActivity choice = Robolectric.buildActivity(ShopClassChoiceActivity.class,
                nextIntent(publish, ShopClassChoiceActivity.class)).setup().get();
        waitUntil("categories", () -> shows(choice, "茶饮"));
        tap(choice.findViewById(R.id.tv_add));
        ShopClassAddActivity add = next(choice, ShopClassAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_text)).setText("临时");
        add.findViewById(R.id.tv_add).performClick();
        // After the add screen closes, the picker reloads and lists the new category.
        waitUntil("added", () -> shows(choice, "临时"));

        // Manage mode turns the picker's add button into the delete button.
        clickText(choice.getWindow().getDecorView(), "管理");
        idle();
        tap(choice.findViewById(R.id.tv_add));
        // Deleting with nothing ticked is refused with a toast.
        assertEquals("请勾选要删除的分类", lastToast());
        RecyclerView rv = choice.findViewById(R.id.rv);
        // Only rows whose texts include the new category are ticked, so the existing categories
        // stay.
        for (int i = 0; i < rv.getChildCount(); i++) if (visibleTexts(rv.getChildAt(i)).contains("临时")) rv.getChildAt(i).performClick();
        tap(choice.findViewById(R.id.tv_add));
        waitUntil("deleted", () -> "删除成功".equals(lastToast()));
        // After deleting, the list reloads without the removed category but still with the others.
        waitUntil("list reloaded", () -> !shows(choice, "临时") && shows(choice, "茶饮"));
    }

    @Test
    public void shareRecordsListTheShopsThatPulledTheGoods() throws Exception {
        shopOfUser3();
        // User 3 pulls goods 3 from shop 2 through the server, which records a share for shop 2's
        // goods.
        call("shopapi", "batchSyscGoods", "user_id", "3", "type", "single", "goods_id", "3", "pricetemplate_id", "", "sync_social_circles", "0");
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopGoodsManage).performClick();
        ShopGoodsManageActivity manage = next(b, ShopGoodsManageActivity.class);
        ShopGoodsManageFragment onSale = fragment(manage, ShopGoodsManageFragment.class, 0);
        waitUntil("on-sale goods", () -> names(onSale).contains("纯棉T恤"));
        RecyclerView rv = findList((ViewGroup) onSale.getView());
        // The row index is taken from the adapter order of names, so it matches the on-sale list
        // row for that goods.
        row(rv, names(onSale).indexOf("纯棉T恤")).findViewById(R.id.ll_shareMy).performClick();
        ShopShareMyActivity records = next(manage, ShopShareMyActivity.class);
        // The share record must name the pulling shop and the pulled action.
        waitUntil("records", () -> shows(records, "阿三小店") && shows(records, "拉取了该商品"));
    }

    @Test
    public void theShopQrCodeLoadsAndSavesToTheAlbum() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopData).performClick();
        ShopDataActivity data = next(b, ShopDataActivity.class);
        // The shop profile has loaded once the shop name shows.
        waitUntil("profile", () -> shows(data, "小红的店"));
        tap(data.findViewById(R.id.shop_qr));
        ShopQRCodeActivity qr = next(data, ShopQRCodeActivity.class);
        ImageView code = qr.findViewById(R.id.iv_qrCode);
        waitUntil("qr code (black modules instead of the placeholder)", () -> {
            Bitmap bm = ((BitmapDrawable) code.getDrawable()).getBitmap();
            // The QR code is ready once any pixel is black, ignoring alpha by masking with
            // 0xFFFFFF; the placeholder image has none.
            for (int x = 0; x < bm.getWidth(); x++) for (int y = 0; y < bm.getHeight(); y++) if ((bm.getPixel(x, y) & 0xFFFFFF) == 0) return true;
            return false;
        });
        tap(qr.findViewById(R.id.tv_savePhone));
        // Saving to the album reports success with a toast.
        assertEquals("图片已保存到相册", lastToast());
    }

    @Test
    public void agentLevelsAndANewPriceTemplateAreSaved() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopAgentSystem).performClick();
        ShopAgentSystemActivity agents = next(b, ShopAgentSystemActivity.class);
        idle();
        View levels = fragment(agents, ShopAgentSystemFragment1.class, 0).getView();
        // The levels form counts as loaded once the core agent amount field has text.
        waitUntil("levels", () -> ((EditText) levels.findViewById(R.id.edit2)).length() > 0);
        ((EditText) levels.findViewById(R.id.edit2)).setText("");
        levels.findViewById(R.id.save_text).performClick();
        // An empty core agent amount is refused before saving.
        assertEquals("请填写核心代理金额", lastToast());
        ((EditText) levels.findViewById(R.id.edit2)).setText("600");
        levels.findViewById(R.id.save_text).performClick();
        waitUntil("levels saved", () -> "保存成功".equals(lastToast()));

        ((ViewPager) agents.findViewById(R.id.viewpage_vp)).setCurrentItem(1);
        idle();
        View templates = fragment(agents, ShopAgentSystemFragment2.class, 0).getView();
        waitUntil("templates", () -> String.join("|", visibleTexts(templates)).contains("标准加价"));
        templates.findViewById(R.id.ll_add).performClick();
        ShopAgentSystemAddTemplateActivity add = next(agents, ShopAgentSystemAddTemplateActivity.class);
        add.findViewById(R.id.save_data).performClick();
        // A new template needs a name before it can be saved.
        assertEquals("请填写模板名称", lastToast());
        ((EditText) add.findViewById(R.id.template_name)).setText("固定加价");
        // All four price levels are given the same markup so the form is complete.
        for (int id : new int[]{R.id.et_inputMoney1, R.id.et_inputMoney2, R.id.et_inputMoney3, R.id.et_inputMoney4})
            ((EditText) add.findViewById(id)).setText("3");
        add.findViewById(R.id.save_data).performClick();
        waitUntil("template added", add::isFinishing);
        // The list reloads after the add screen closes and then shows the new template.
        waitUntil("template listed", () -> String.join("|", visibleTexts(templates)).contains("固定加价"));

        ((RecyclerView) templates.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_all).performClick(); // 点模板：编辑
        ShopAgentSystemAddTemplateActivity edit = next(agents, ShopAgentSystemAddTemplateActivity.class);
        // Tapping a template opens the same screen for editing, filled with that template's name.
        assertEquals("标准加价", ((EditText) edit.findViewById(R.id.template_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.template_name)).setText("会员加价");
        edit.findViewById(R.id.save_data).performClick();
        // Saving the edit updates the listed name in place.
        waitUntil("template edited", () -> String.join("|", visibleTexts(templates)).contains("会员加价"));
    }
}
