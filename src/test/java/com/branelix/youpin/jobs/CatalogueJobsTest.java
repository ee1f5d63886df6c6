/*
 * Drives the shopping screens end to end under Robolectric. Each test logs in with a fixed phone
 * number and taps through tabs and lists using the view helpers borrowed from HomeGoodsJobsTest.
 * After each tap it picks up the new screen with next or nextIntent, then asserts on visible
 * texts, toasts, loaded URLs or intent extras. Data that loads asynchronously is awaited with
 * waitUntil, so assertions run only once lists or labels have content. One test shifts the default
 * time zone to pin the local clock hour, and restores it in a finally block.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.click;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.fetch;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOutAgain;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.loadedRow;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tab;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tap;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.FlashSaleActivity;
import com.branelix.youpin.activity.GoodsClassifyActivity;
import com.branelix.youpin.activity.GoodsClassifyGoodsListActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.GoodsSkuActivity;
import com.branelix.youpin.activity.GroupBookingActivity;
import com.branelix.youpin.activity.IndexGoodsActivity;
import com.branelix.youpin.activity.IndexGoodscontentActivity;
import com.branelix.youpin.activity.OrderSureActivity;
import com.branelix.youpin.bean.SwipeCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Categories, flash sale, group buying, and the first tab's card → detail → specification sheet → cart. */
public class CatalogueJobsTest extends AppTest {

    @Test
    public void categoryShowsItsSubcategoriesAndTheirGoods() throws Exception {
        MainActivity main = login("13800000001");
        click(((android.view.ViewGroup) tab(main, 1).findViewById(R.id.title_bar)).getChildAt(0)); // 标题栏左侧：分类
        GoodsClassifyActivity classify = next(main, GoodsClassifyActivity.class);
        RecyclerView right = classify.findViewById(R.id.rv_right);
        // The right-hand list fills from an asynchronous load, so the test waits until the adapter
        // exists and has at least one item before reading row 0.
        waitUntil("subcategories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() > 0);
        // loadedRow is asked for row 0 together with its image view, so the fit check below runs
        // against a cell that has its picture in place.
        View cell = loadedRow(right, 0, R.id.iv_classImg);
        assertTrue(whole(cell) && whole(cell.findViewById(R.id.tv_className))); // 图片不撑满屏：格子连图带名整个在屏内
        assertTrue(visibleTexts(row(right, 0)).contains("零食"));
        // The cell's ll_item container, not the row itself, is what is tapped to open the goods
        // list for that subcategory.
        click(row(right, 0).findViewById(R.id.ll_item));
        GoodsClassifyGoodsListActivity goods = next(classify, GoodsClassifyGoodsListActivity.class);
        RecyclerView rv = goods.findViewById(R.id.rv);
        laidOut(rv, 2);
        assertTrue(visibleTexts(rv).containsAll(java.util.Arrays.asList("坚果礼盒", "牛肉干")));
        // The negative check confirms the list is limited to this subcategory: the tea that the
        // group-buying test expects elsewhere must not appear here.
        assertTrue(!visibleTexts(rv).contains("红茶 250g"));
    }

    @Test
    public void flashSaleGoodsBoughtAtTheSalePrice() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(home, 1);
        click(row(home, 0).findViewById(R.id.linear_flashsale_module));
        FlashSaleActivity sale = next(main, FlashSaleActivity.class);
        RecyclerView rv = sale.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = laidOut(rv, 1); // 第一个时段 00:00 已开抢
        // Adapter positions count header views, so getHeaderLayoutCount is the position of the
        // first real goods row; with one header that is position 1.
        click(row(rv, adapter.getHeaderLayoutCount()).findViewById(R.id.linear_all));
        GoodsDetailsH5Activity h5 = next(sale, GoodsDetailsH5Activity.class);
        WebView web = h5.findViewById(R.id.wv);
        // The detail URL carries the sale item's qid and pid; groups 1 and 2 keep them for
        // building the expected cart link and for checking the order extra.
        Matcher m = Pattern.compile("qid=(\\d+).*pid=(\\d+)").matcher(shadowOf(web).getLastLoadedUrl());
        assertTrue(m.find());
        Matcher link = Pattern.compile("href=\"(yjyp://action=cart2&type=goods&gid=" + m.group(1) + "&num=1&typenum=2&z_id=" + m.group(2) + "[^\"]*)\"")
                .matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        // Handing that link straight to the page's WebViewClient stands in for a tap on it; the
        // client must turn it into a start of the order screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        // The order screen must receive the pid captured from the detail URL as its z_id extra.
        assertEquals(m.group(2), nextIntent(h5, OrderSureActivity.class).getStringExtra("z_id"));
    }

    @Test
    public void flashSaleReminderOfAnUpcomingSessionIsSetOnce() throws Exception {
        TimeZone was = TimeZone.getDefault(); // 手机上此刻是早上 6 点多：08:00 场即将开始
        // The offset puts local time in the 06 hour whatever the UTC hour is. At 14:xx UTC, (41 -
        // 14) % 24 - 11 = 3 - 11 = -8, giving GMT-8 and a local 06:xx. At 00:xx UTC it gives 17 -
        // 11 = +6. Offsets stay between -11 and +12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (41 - java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).getHour()) % 24 - 11)));
        try {
            MainActivity main = login("13800000001");
            RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
            laidOut(home, 1);
            click(row(home, 0).findViewById(R.id.linear_flashsale_module));
            FlashSaleActivity sale = next(main, FlashSaleActivity.class);
            RecyclerView times = sale.findViewById(R.id.rv_time), rv = sale.findViewById(R.id.rv);
            // The goods list is laid out once for the default session before switching, so the
            // session tap below acts on a loaded screen.
            laidOut(rv, 1);
            click(row(times, 1)); // 08:00 场
            // laidOut is called again because the session change reloads the list; its header
            // count then gives the first goods row.
            View remind = row(rv, laidOut(rv, 1).getHeaderLayoutCount()).findViewById(R.id.textview_remindMe);
            assertEquals("提醒我", ((android.widget.TextView) remind).getText().toString());
            assertEquals(View.VISIBLE, remind.getVisibility());
            click(remind);
            // The first tap must set the reminder. The second tap on the same item must be
            // answered with the already-set toast, which shows the reminder is recorded once.
            waitUntil("reminded", () -> "成功".equals(lastToast()));
            click(remind);
            waitUntil("reminded once", () -> "您已设置过提醒".equals(lastToast()));
        } finally {
            // Restoring the saved default keeps the shifted zone from leaking into later tests,
            // even when an assertion above fails.
            TimeZone.setDefault(was);
        }
    }

    @Test
    public void groupBuyingListOpensTheGroupPage() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(home, 1);
        click(row(home, 0).findViewById(R.id.linear_pinGroupSeeAll));
        GroupBookingActivity group = next(main, GroupBookingActivity.class);
        RecyclerView rv = group.findViewById(R.id.mRecyclerView);
        // At least three rows are required before checking; the header count again gives the
        // position of the first group item.
        BaseQuickAdapter<?, ?> adapter = laidOut(rv, 3);
        assertTrue(visibleTexts(rv).contains("红茶 250g"));
        click(row(rv, adapter.getHeaderLayoutCount()));
        GoodsDetailsH5Activity h5 = next(group, GoodsDetailsH5Activity.class);
        // Group goods open the same H5 detail activity, but on the group-details route of the web
        // page.
        assertTrue(shadowOf((WebView) h5.findViewById(R.id.wv)).getLastLoadedUrl().contains("#/Group-details?id="));
    }

    @Test
    public void indexCardDetailThenSpecSheetAddsToCart() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView cards = tab(main, 0).findViewById(R.id.mRecyclerView);
        laidOut(cards, 1);
        // The card's look_detail button leads to the card's own page; tapping the row's
        // layout_parent further down opens the rich-text content instead.
        click(row(cards, 0).findViewById(R.id.look_detail));
        IndexGoodsActivity card = next(main, IndexGoodsActivity.class);
        assertTrue(visibleTexts(card.getWindow().getDecorView()).contains("牛肉干"));
        click(card.findViewById(R.id.look_detail));
        GoodsSkuActivity sku = next(card, GoodsSkuActivity.class);
        View kucun = sku.findViewById(R.id.tv_kucun);
        // The stock label is filled only once goods data has arrived, so a non-empty label marks
        // the sheet as ready for the add-to-cart tap.
        waitUntil("goods", () -> ((android.widget.TextView) kucun).getText().length() > 0);
        click(sku.findViewById(R.id.tv_addCar));
        waitUntil("added", () -> "添加成功".equals(lastToast()));

        // The home card list stays alive in main, so the same row can be tapped again after the
        // sheet flow.
        click(row(cards, 0).findViewById(R.id.layout_parent));
        IndexGoodscontentActivity content = next(main, IndexGoodscontentActivity.class);
        WebView wv = content.findViewById(R.id.wv);
        // The content page renders HTML through loadDataWithBaseURL rather than a URL, so the
        // shadow's record of that call is what the test waits on and inspects.
        waitUntil("content", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("风干牛肉"));
    }

    @Test
    public void specGoodsNeedsASpecBeforeTheCart() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView cards = tab(main, 0).findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = laidOut(cards, 4);
        // Scans the adapter data for the card named 跑步鞋; if no card has that name, the index runs
        // past the list and get throws.
        int shoes = 0;
        while (!((SwipeCardBean) adapter.getData().get(shoes)).getName().equals("跑步鞋")) shoes++;
        click(row(cards, shoes).findViewById(R.id.iv_cart));
        GoodsSkuActivity sku = next(main, GoodsSkuActivity.class);
        android.widget.TextView kucun = sku.findViewById(R.id.tv_kucun);
        waitUntil("goods", () -> kucun.getText().length() > 0);
        click(sku.findViewById(R.id.tv_addCar));
        // The refusal toast is asserted right after the tap, without waiting.
        assertEquals("请选择商品规格", lastToast());
        // The stock text from before a size is chosen is kept, so the wait below can detect the
        // switch to the chosen product's stock.
        String all = kucun.getText().toString();
        tap(row(sku.findViewById(R.id.rv_guige), 0), "40"); // 尺码 40
        waitUntil("product", () -> !kucun.getText().toString().equals(all));
        click(sku.findViewById(R.id.tv_addCar));
        waitUntil("added", () -> "添加成功".equals(lastToast()));
        click(sku.findViewById(R.id.tv_buy));
        // With a spec chosen, buying passes type product to the order screen.
        assertEquals("product", nextIntent(sku, OrderSureActivity.class).getStringExtra("type"));
        click(tab(main, 4).findViewById(R.id.layout_cart));
        RecyclerView cart = next(main, CartActivity.class).findViewById(R.id.mRecyclerView);
        // The cart loads asynchronously, so each round of the wait lays the list out again and
        // looks for both the goods name and its size line.
        waitUntil("spec in the cart", () -> visibleTexts(laidOutAgain(cart)).containsAll(java.util.Arrays.asList("跑步鞋", "尺码:40")));
    }

    @Test
    public void sharedGroupLinkOpensTheGroupOrTheClosedTip() throws Exception {
        login("13800000001");
        // The share entry is built directly with an externaldata extra, as an opened share link
        // delivers it; id 2 is expected to lead to the group page with a remaining count of 2.
        com.branelix.youpin.activity.ShareJoingroupActivity link = org.robolectric.Robolectric.buildActivity(com.branelix.youpin.activity.ShareJoingroupActivity.class,
                new android.content.Intent().putExtra("externaldata", "2")).setup().get();
        com.branelix.youpin.activity.GroupLaunchActivity group = next(link, com.branelix.youpin.activity.GroupLaunchActivity.class);
        android.widget.TextView rest = group.findViewById(R.id.text_num);
        waitUntil("group", () -> rest.getText().length() > 0);
        assertEquals("2", rest.getText().toString());
        click(group.findViewById(R.id.button));
        assertEquals("相关信息不存在分享失败", lastToast()); // 链接进来的不带商品信息

        // With share id 99, GroupLaunchActivity must finish itself and start the closed-group tip
        // page, which the last two steps check.
        com.branelix.youpin.activity.ShareJoingroupActivity gone = org.robolectric.Robolectric.buildActivity(com.branelix.youpin.activity.ShareJoingroupActivity.class,
                new android.content.Intent().putExtra("externaldata", "99")).setup().get();
        com.branelix.youpin.activity.GroupLaunchActivity closed = next(gone, com.branelix.youpin.activity.GroupLaunchActivity.class);
        waitUntil("closed", () -> closed.isFinishing());
        nextIntent(closed, com.branelix.youpin.activity.GroupLaunchCloseTipsActivity.class);
    }
}
