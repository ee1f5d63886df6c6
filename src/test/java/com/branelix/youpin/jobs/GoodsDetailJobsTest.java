/*
 * Drives the goods detail screens end to end under Robolectric. Each test logs in, builds or
 * reaches an activity, waits for its network-loaded content, then clicks through it and checks
 * toasts, visible texts and the intents of the screens that open next. The first test takes one
 * goods page through favourite toggling, the SKU dialog, the cart and order confirmation, and
 * reuses the same dialog for buying. The click, tap, tab, row and laidOut helpers come from
 * HomeGoodsJobsTest; login, waitUntil, lastToast, next and nextIntent are inherited from AppTest.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.utils.dialog.GoodsSkuDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The goods detail page (as a shop's goods list opens it), popular goods, the group launch page. */
public class GoodsDetailJobsTest extends AppTest {

    @Test
    public void goodsDetailShowsTheGoodsAndTogglesFavourite() throws Exception {
        login("13800000001");
        // setup() runs create, start and resume, so the page's load has already been requested
        // when the wait below starts polling.
        GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("goodId", "4")).setup().get(); // 店铺商品列表点开的方式
        // The null check guards the cast while the name view is not yet in the layout; the wait
        // ends only when the name for goods id 4 is shown.
        waitUntil("goods shown", () -> detail.findViewById(R.id.goods_name) != null
                && "跑步鞋".equals(((TextView) detail.findViewById(R.id.goods_name)).getText().toString()));
        assertEquals("快递：运费 ¥ 10", ((TextView) detail.findViewById(R.id.delivery_type)).getText().toString());
        TextView store = detail.findViewById(R.id.store_text);
        // Each favourite toggle is confirmed by its toast first, and the label is checked only
        // after that, once the request has answered.
        click(store);
        waitUntil("favourite", () -> "已收藏!".equals(lastToast()));
        assertEquals("已收藏", store.getText().toString());
        click(store);
        waitUntil("unfavourite", () -> "已取消收藏!".equals(lastToast()));
        assertEquals("收藏", store.getText().toString());

        click(detail.findViewById(R.id.add_cart));
        // getLatestDialog returns the dialog shown most recently; the last toast is passed as the
        // assertion message, so any refusal toast is reported if no GoodsSkuDialog opened.
        android.app.Dialog sku = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(lastToast(), sku instanceof GoodsSkuDialog);
        // tap looks up the visible words and clicks the nearest clickable view holding them, so
        // the size and the plus button are chosen as a user would choose them.
        HomeGoodsJobsTest.tap(sku.getWindow().getDecorView(), "尺码:41");
        HomeGoodsJobsTest.tap(sku.getWindow().getDecorView(), "+"); // 1 → 2
        click(sku.findViewById(R.id.btn_submit));
        waitUntil("added", () -> "已加入购物车!".equals(lastToast()));
        // Placed between the dialog submit and the cart click so the cart click is not dropped by
        // a click guard.
        waitOutClickGuard();
        click(detail.findViewById(R.id.layout_carts));
        // next returns the started cart screen; its list must show the goods name, the chosen size
        // and the quantity 2 set in the dialog.
        android.view.View cart = next(detail, com.branelix.youpin.activity.ShoppingCartActivity.class).findViewById(R.id.cart_list);
        waitUntil("cart", () -> visibleTexts(cart).containsAll(java.util.Arrays.asList("跑步鞋", "尺码:41", "2")));

        click(detail.findViewById(R.id.button)); // 立即购买：同一规格表，提交去确认订单
        // The same dialog object is reused for buy-now; this submit starts ConfirmOrderActivity
        // instead of adding to the cart.
        click(sku.findViewById(R.id.btn_submit));
        Intent confirm = nextIntent(detail, com.branelix.youpin.activity.ConfirmOrderActivity.class);
        // The goodId extra holds 402, not the 4 the page was opened with, and number keeps the 2
        // from the earlier plus tap because the dialog was reused.
        assertEquals("402", confirm.getStringExtra("goodId"));
        assertEquals(2, confirm.getIntExtra("number", 0));
    }

    @Test
    public void popularGoodsListOpensTheGoodsPage() throws Exception {
        login("13800000001");
        com.branelix.youpin.activity.PopularGoodsListActivity list = Robolectric.buildActivity(
                com.branelix.youpin.activity.PopularGoodsListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv);
        // Waits for at least two items; the first goods row sits after the header rows, because
        // BaseQuickAdapter counts its headers first.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = HomeGoodsJobsTest.laidOut(rv, 2);
        click(HomeGoodsJobsTest.row(rv, adapter.getHeaderLayoutCount()));
        // Only checks that the H5 goods intent carries an id extra, not what the id is.
        org.junit.Assert.assertNotNull(nextIntent(list, com.branelix.youpin.activity.GoodsDetailsH5Activity.class).getStringExtra("id"));
    }

    @Test
    public void goodsSharedToTheCircleShowsInMyShareList() throws Exception {
        // The returned MainActivity is kept so the My tab can be reached after the share.
        com.branelix.youpin.MainActivity main = login("13800000002"); // 有店铺的用户才能转发
        GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class, new Intent().putExtra("goodId", "10")).setup().get();
        waitUntil("goods shown", () -> detail.findViewById(R.id.goods_name) != null
                && "保温杯".equals(((TextView) detail.findViewById(R.id.goods_name)).getText().toString()));
        assertEquals("快递：免运费", ((TextView) detail.findViewById(R.id.delivery_type)).getText().toString()); // 保温杯 has no freight
        // Child index 2 counts from zero, so this is the title bar's third child.
        click(((android.view.ViewGroup) detail.findViewById(R.id.title_bar)).getChildAt(2)); // 标题栏右侧：分享
        // The share panel is a PopupWindow; the application shadow records the latest one, and its
        // content view holds the share_care button.
        waitUntil("share panel", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_care));
        waitUntil("shared", () -> "已分享到社圈".equals(lastToast()));

        // Tab 4's share-count row opens the list of the user's shares, which must now include the
        // cup.
        click(HomeGoodsJobsTest.tab(main, 4).findViewById(R.id.linear_share_number));
        com.branelix.youpin.activity.MyGoodsShareRecordActivity shares = next(main, com.branelix.youpin.activity.MyGoodsShareRecordActivity.class);
        androidx.recyclerview.widget.RecyclerView rv = shares.findViewById(R.id.rv);
        HomeGoodsJobsTest.laidOut(rv, 1);
        org.junit.Assert.assertTrue(visibleTexts(rv).contains("保温杯"));
        click(HomeGoodsJobsTest.row(rv, 0));
        // The share record opens the H5 goods page with id 10, the same goods that was shared
        // above.
        assertEquals("10", nextIntent(shares, com.branelix.youpin.activity.GoodsDetailsH5Activity.class).getStringExtra("id"));
    }
}
