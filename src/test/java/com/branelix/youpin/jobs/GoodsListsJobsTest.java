/*
 * Checks three list screens that are reached from the main tabs or built directly: the new goods
 * list opened from the mall header, the VIP area with member prices, and a help article loaded
 * into a WebView. Each test waits on adapter data or loaded content through the shared helpers
 * before it asserts on visible texts, so no assertion runs before the asynchronous loads have
 * arrived.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.click;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tab;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.whole;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.NewGoodsListActivity;
import com.branelix.youpin.activity.ServiceRulesDetailsActivity;
import com.branelix.youpin.activity.VipAreaActivity;
import com.branelix.youpin.activity.shop.ShopContactKeFuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.stream.Stream;

/** New goods list, VIP area, and the help article page. */
public class GoodsListsJobsTest extends AppTest {

    @Test
    public void newGoodsListFromTheMallShowsNewestFirst() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(home, 1);
        // Row 0 of the mall list is its header, which holds the link that opens the full new-goods
        // list.
        click(row(home, 0).findViewById(R.id.linear_newGoodsSeeAll));
        NewGoodsListActivity list = next(main, NewGoodsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        laidOut(rv, 2);
        assertTrue(visibleTexts(rv).contains("保温杯")); // 最新上架
        rv.scrollToPosition(1); // 划过横幅，看前两件商品
        // Waits until both rows exist and have their goods picture drawables before whole is
        // checked.
        waitUntil("goods pictures", () -> Stream.of(1, 2).map(rv::findViewHolderForAdapterPosition).allMatch(h -> h != null && ((ImageView) h.itemView.findViewById(R.id.image_goods_pic)).getDrawable() != null));
        // idle runs the layout work posted after the pictures loaded, so rows 1 and 2 are measured
        // in their final place before the whole-on-screen check.
        idle();
        assertTrue(whole(rv.findViewHolderForAdapterPosition(1).itemView) && whole(rv.findViewHolderForAdapterPosition(2).itemView));
    }

    @Test
    public void vipAreaListsTheMemberGoods() throws Exception {
        login("13800000002");
        VipAreaActivity vip = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        RecyclerView rv = vip.findViewById(R.id.mRecyclerView);
        // At least three items must load before the test checks that the tea shows its member
        // price and that the other goods is absent.
        laidOut(rv, 3);
        assertTrue(visibleTexts(rv).containsAll(java.util.Arrays.asList("红茶 250g", "29.00"))); // 会员价
        assertTrue(!visibleTexts(rv).contains("牛肉干"));
    }

    @Test
    public void helpArticleOpensFromMyTab() throws Exception {
        MainActivity main = login("13800000001");
        click(tab(main, 4).findViewById(R.id.fragment_my_help));
        ShopContactKeFuActivity help = next(main, ShopContactKeFuActivity.class);
        RecyclerView rv = help.findViewById(R.id.rv);
        // Polls the plain adapter count, which works for any adapter type, and needs more than one
        // item because row 1 is clicked.
        waitUntil("help list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        click(row(rv, 1).findViewById(R.id.ll_all));
        ServiceRulesDetailsActivity article = next(help, ServiceRulesDetailsActivity.class);
        WebView web = article.findViewById(R.id.webView);
        // The article arrives through loadDataWithBaseURL, which the WebView shadow records; its
        // data holds the body, while the title is checked as a separate visible text in the
        // window.
        waitUntil("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("申请售后"));
        assertTrue(visibleTexts(article.getWindow().getDecorView()).contains("如何退款"));
    }
}
