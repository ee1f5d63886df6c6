/*
 * Covers the goods flows of the home and mall tabs and provides the static UI helpers that the
 * other job tests import. The helpers share one pattern: they force a RecyclerView into a fixed
 * 1080 by 5000 pixel layout so Robolectric creates its rows, then run the main looper with idle so
 * posted work completes. laidOut waits for adapter data first, row scrolls to a position and
 * returns its item view, and tab checks a radio button and returns the visible fragment's view.
 * Tests chain these: pick a tab, lay out its list, click a row or a view inside it, then reach the
 * started activity with next or nextIntent.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.GoodsClassifyGoodsListActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.MyCollectActivity;
import com.branelix.youpin.activity.NewGoodsListActivity;
import com.branelix.youpin.activity.OrderSureActivity;
import com.branelix.youpin.activity.SearchActivity;
import com.branelix.youpin.activity.SearchGoodsListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The first tab (hot goods cards), the mall tab's goods, the H5 goods page and its app links, search, favourites. */
public class HomeGoodsJobsTest extends AppTest {

    @Test
    public void indexCardFavouriteShowsInMyCollect() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView cards = tab(main, 0).findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = laidOut(cards, 1);
        assertTrue(visibleTexts(cards).contains("牛肉干")); // 销量最高的排第一张
        // tv_store on the first card is its favourite control; the only sign of success is the
        // toast.
        click(row(cards, 0).findViewById(R.id.tv_store));
        waitUntil("favourite", () -> "收藏成功".equals(lastToast()));

        // Tab 4's favourites-count row opens the favourites list, which must then contain the
        // goods just favourited.
        click(tab(main, 4).findViewById(R.id.layout_store_num));
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        laidOut(collect.findViewById(R.id.recyclerView), 1);
        assertTrue(visibleTexts(collect.findViewById(R.id.recyclerView)).contains("牛肉干"));
    }

    @Test
    public void myCollectRemovesTheSelectedFavourites() throws Exception {
        MainActivity main = login("13800000003");
        RecyclerView cards = tab(main, 0).findViewById(R.id.mRecyclerView);
        laidOut(cards, 1);
        click(row(cards, 0).findViewById(R.id.tv_store));
        waitUntil("favourite", () -> "收藏成功".equals(lastToast()));
        click(tab(main, 4).findViewById(R.id.layout_store_num));
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        BaseQuickAdapter<?, ?> adapter = laidOut(collect.findViewById(R.id.recyclerView), 1);
        // With nothing selected the delete click answers at once, so the toast is asserted
        // straight after the click with no wait.
        click(collect.findViewById(R.id.delete_text));
        assertEquals("请选择", lastToast());
        click(collect.findViewById(R.id.all_select));
        click(collect.findViewById(R.id.delete_text));
        // After select-all and delete, success shows as the adapter's data becoming empty.
        waitUntil("removed", () -> adapter.getData().isEmpty());
    }

    @Test
    public void h5GoodsPageLinksAddToCartAndBuy() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView list = tab(main, 1).findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> home = laidOut(list, 1);
        click(row(list, home.getHeaderLayoutCount())); // 猜你喜欢的第一件（表头之后）
        GoodsDetailsH5Activity h5 = next(main, GoodsDetailsH5Activity.class);
        WebView web = h5.findViewById(R.id.wv);
        // The loaded page URL must carry a qid query parameter; its digits name the goods section
        // to search in the page.
        String url = shadowOf(web).getLastLoadedUrl();
        Matcher qid = Pattern.compile("qid=(\\d+)").matcher(url);
        assertTrue(url, qid.find());
        // fetch downloads the same URL, so the test works with the links the page really serves.
        String page = fetch(url);
        // For qid=7 the pattern looks for the section with id g7, then the first joinCart href
        // after it; DOTALL is not set, so the section tag and the link must be on the same line
        // for .*? to span them.
        Matcher add = Pattern.compile("<section id=\"g" + qid.group(1) + "\">.*?href=\"(yjyp://action=joinCart[^\"]*)\"").matcher(page);
        assertTrue(add.find());

        // Links go straight to the WebViewClient's shouldOverrideUrlLoading, as a tap in the page
        // would send them, because Robolectric does not render the page or run its scripts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, add.group(1));
        waitUntil("added", () -> "添加成功".equals(lastToast()));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=ShoppingCart");
        CartActivity cart = next(h5, CartActivity.class);
        // More than three visible texts on the cart screen is taken as the cart list having filled
        // in.
        waitUntil("cart list", () -> visibleTexts(cart.getWindow().getDecorView()).size() > 3);

        // The buy link is searched anywhere in the page by its gid=7 prefix, independent of the
        // qid section, and it must start OrderSureActivity with that goods id.
        Matcher buy = Pattern.compile("href=\"(yjyp://action=cart2&type=goods&gid=7[^\"]*)\"").matcher(page);
        assertTrue(buy.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, buy.group(1));
        assertEquals("7", nextIntent(h5, OrderSureActivity.class).getStringExtra("goodId"));
    }

    @Test
    public void h5LinkWithoutGoodsIdIsRefused() throws Exception {
        login("13800000001");
        GoodsDetailsH5Activity h5 = Robolectric.buildActivity(GoodsDetailsH5Activity.class,
                new android.content.Intent().putExtra("id", "2")).setup().get();
        WebView web = h5.findViewById(R.id.wv);
        // The joinCart link has a type and a count but no goods id, so the client answers with the
        // refusal toast.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=joinCart&type=goods&goods_num=1");
        assertEquals("商品相关信息获取失败无法加入购物车", lastToast());
    }

    @Test
    public void searchFromTheMallListsMatchingGoods() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView list = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(list, 1);
        click(row(list, 0).findViewById(R.id.search_layout));
        SearchActivity search = next(main, SearchActivity.class);
        // This view serves as the search button; with an empty field it only toasts.
        click(search.findViewById(R.id.activity_search_tv_cancel));
        assertEquals("搜索内容不能为空", lastToast());
        ((EditText) search.findViewById(R.id.activity_search_et)).setText("茶");
        click(search.findViewById(R.id.activity_search_tv_cancel));
        SearchGoodsListActivity result = next(search, SearchGoodsListActivity.class);
        RecyclerView rv = result.findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).contains("红茶 250g"));
        assertTrue(!visibleTexts(rv).contains("牛肉干"));
    }

    @Test
    public void searchHistorySortAndShopSearch() throws Exception {
        login("13800000001");
        // The controller is kept, not only the activity, so the screen can later be driven through
        // pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.activity_search_et)).setText("茶");
        click(first.get().findViewById(R.id.activity_search_tv_cancel));
        SearchGoodsListActivity result = next(first.get(), SearchGoodsListActivity.class);
        first.pause().stop().destroy(); // 关页时存下搜索记录
        RecyclerView rv = result.findViewById(R.id.rv);
        // Two results are needed for the price sort to show an order.
        BaseQuickAdapter<?, ?> adapter = laidOut(rv, 2);
        click(row(rv, 0).findViewById(R.id.textview_screen_tab2)); // 价格：先降序
        // laidOutAgain runs inside the lambda, so each poll lays out the newly sorted rows; the
        // wait ends when the green tea appears above the black tea.
        waitUntil("by price", () -> adapter.getData().size() == 2 && visibleTexts(rv).indexOf("绿茶 200g") >= 0
                && visibleTexts(laidOutAgain(rv)).indexOf("绿茶 200g") < visibleTexts(rv).indexOf("红茶 250g"));

        // A fresh search screen reads the history saved when the first one was destroyed; tapping
        // its first recent row searches that keyword again.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recent = again.findViewById(R.id.activity_search_rv_recent);
        laidOut(recent, 1);
        click(row(recent, 0));
        assertEquals("茶", nextIntent(again, SearchGoodsListActivity.class).getStringExtra("keyword"));

        // Searching from shop 2's page leads to SearchResultActivity rather than the general goods
        // result list.
        com.branelix.youpin.activity.shop.ShopReceptionActivity shop = Robolectric.buildActivity(com.branelix.youpin.activity.shop.ShopReceptionActivity.class,
                new android.content.Intent().putExtra("shopId", "2")).setup().get();
        click(shop.findViewById(R.id.search_text));
        SearchActivity inShop = next(shop, SearchActivity.class);
        ((EditText) inShop.findViewById(R.id.activity_search_et)).setText("杯"); // 保温杯不是这家店的
        click(inShop.findViewById(R.id.activity_search_tv_cancel));
        com.branelix.youpin.activity.SearchResultActivity shopResult = next(inShop, com.branelix.youpin.activity.SearchResultActivity.class);
        RecyclerView list = shopResult.findViewById(R.id.RecyclerView);
        // Visible texts on the page show the search has answered; idle then lets the adapter
        // update run before the empty result is asserted.
        waitUntil("searched", () -> !visibleTexts(shopResult.getWindow().getDecorView()).isEmpty() && list.getAdapter() != null);
        idle();
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void mallBannerAdAndMenuOpenTheirTopicGoods() throws Exception {
        MainActivity main = login("13800000001");
        RecyclerView list = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(list, 1);
        View head = row(list, 0);
        // The banner's first child is the pager holding the pages; its children exist only after
        // the banner data loads and the list is laid out again, which is why laidOutAgain is
        // inside the wait.
        ViewGroup pages = (ViewGroup) ((ViewGroup) head.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("banner", () -> laidOutAgain(list) != null && pages.getChildCount() > 0);
        click(pages.getChildAt(0)); // 第一张轮播：年终狂欢
        NewGoodsListActivity party = next(main, NewGoodsListActivity.class);
        waitUntil("年终狂欢", () -> visibleTexts(party.getWindow().getDecorView()).containsAll(Arrays.asList("年终狂欢", "坚果礼盒", "红茶 250g")));

        // The ad image gets its click listener only once its data has arrived, so the wait polls
        // for a listener rather than for visibility.
        waitUntil("ad", () -> head.findViewById(R.id.iv_newgoods_ad).hasOnClickListeners());
        click(head.findViewById(R.id.iv_newgoods_ad)); // 新品下的广告：茗茶
        GoodsClassifyGoodsListActivity tea = next(main, GoodsClassifyGoodsListActivity.class);
        waitUntil("茗茶", () -> visibleTexts(tea.getWindow().getDecorView()).containsAll(Arrays.asList("茗茶", "红茶 250g", "绿茶 200g")));

        // The menu pager's children are GridViews; cells are built through each grid adapter's
        // getView instead of being read from the screen, so a cell on any page is found without
        // swiping.
        ViewGroup menu = head.findViewById(R.id.menu2_viewPager);
        View skin = null;
        // The outer loop stops after the page where a match was found; within that page the last
        // matching cell wins.
        for (int i = 0; i < menu.getChildCount() && skin == null; i++) {
            GridView grid = (GridView) menu.getChildAt(i);
            for (int k = 0; k < grid.getAdapter().getCount(); k++) {
                View cell = grid.getAdapter().getView(k, null, grid);
                if (visibleTexts(cell).contains("护肤系列")) skin = cell.findViewById(R.id.layout);
            }
        }
        // If no cell showed the words, skin stays null and the click throws.
        click(skin);
        NewGoodsListActivity series = next(main, NewGoodsListActivity.class);
        waitUntil("护肤系列", () -> visibleTexts(series.getWindow().getDecorView()).containsAll(Arrays.asList("护肤系列", "纯棉T恤")));
    }

    @Test
    public void mallFlashSaleRowShowsGoodsNames() throws Exception {
        RecyclerView list = tab(login("13800000001"), 1).findViewById(R.id.mRecyclerView);
        laidOut(list, 1);
        RecyclerView promo = row(list, 0).findViewById(R.id.vRecyclerViewSS);
        laidOut(promo, 5);
        // The whole visible-text list is compared in order, the price first and then the name.
        assertEquals(Arrays.asList("￥139", "森马老爹鞋女透气网面秋季网红厚底增高显脚小ins潮网状运动鞋"), visibleTexts(promo)); // 首件：价格、名字，不是图片地址
    }

    /**
     * Runs a fresh exact 1080 by 5000 pass so rows added or reordered since the last layout get
     * view holders; it returns the list so it can be chained inside a wait expression.
     */
    static View laidOutAgain(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** Chooses the main screen's tab; returns the view of the fragment shown there. */
    static View tab(MainActivity main, int i) {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(i)).setChecked(true);
        // idle runs the fragment change that checking the radio button sets off, so visibility is
        // current when the loop reads it.
        idle();
        // Returns the view of the first visible fragment in the manager's list order.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        throw new AssertionError("no tab shown");
    }

    /** Waits until the list's adapter holds at least n items, then lays the list out so its rows exist. */
    static BaseQuickAdapter<?, ?> laidOut(View view, int n) throws Exception {
        RecyclerView rv = (RecyclerView) view;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Waits on data size, not on rows, because the adapter can hold data before any layout
        // pass has created row views.
        waitUntil("list", () -> adapter.getData().size() >= n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // Runs what the layout pass posted to the main looper before the caller uses the rows.
        idle();
        return adapter;
    }

    /** The row of the list at the adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // Scrolling only records the target; the measure and layout that follow create the holder.
        // For a position past the data, findViewHolderForAdapterPosition returns null and this
        // method throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the view is shown whole in the window, not cut off by its list or the screen's edge. */
    static boolean whole(View v) {
        Rect r = new Rect();
        // getGlobalVisibleRect is false when nothing is visible; otherwise the clipped rect must
        // equal the full size, so a 1080 by 400 row cut to 1080 by 250 at the list's edge fails.
        return v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /** The list's row at the position once its picture has loaded and the window has laid the list out again. */
    static View loadedRow(RecyclerView rv, int position, int picture) throws Exception {
        // Polls until the holder exists and the ImageView with the given picture id has a
        // drawable.
        waitUntil("picture", () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h != null && ((ImageView) h.itemView.findViewById(picture)).getDrawable() != null;
        });
        // requestLayout plus idle lets the list lay out again after the picture arrived, and the
        // row is then returned from that layout.
        rv.requestLayout();
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; the looper then runs, as ButterKnife's click debouncing re-arms itself there. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap on the words the user sees: the clickable view holding them takes it, laid out with a size as on a screen. */
    static void tap(View root, String text) {
        // findText from AccountJobsTest locates the view showing the text; the loop climbs parents
        // until it reaches a clickable one and gives null once the root is passed.
        View v = AccountJobsTest.findText(root, text);
        while (v != null && !v.isClickable()) v = v == root ? null : (View) v.getParent();
        // A zero size means the clickable view was never laid out and could not be hit on a
        // screen; the text is the failure message.
        assertTrue(text, v != null && v.getWidth() > 0 && v.getHeight() > 0);
        click(v);
    }

    /** The page as the backend serves it (through the proxy the test points at the backend). */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token; an empty body throws NoSuchElementException, and try-with-resources
            // closes the scanner and the stream.
            return s.useDelimiter("\\A").next();
        }
    }
}
