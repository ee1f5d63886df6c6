package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.MyCollectActivity;
import com.branelix.youpin.activity.OrderSureActivity;
import com.branelix.youpin.activity.SearchActivity;
import com.branelix.youpin.activity.SearchGoodsListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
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
        click(row(cards, 0).findViewById(R.id.tv_store));
        waitUntil("favourite", () -> "收藏成功".equals(lastToast()));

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
        click(collect.findViewById(R.id.delete_text));
        assertEquals("请选择", lastToast());
        click(collect.findViewById(R.id.all_select));
        click(collect.findViewById(R.id.delete_text));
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
        String url = shadowOf(web).getLastLoadedUrl();
        Matcher qid = Pattern.compile("qid=(\\d+)").matcher(url);
        assertTrue(url, qid.find());
        String page = fetch(url);
        Matcher add = Pattern.compile("<section id=\"g" + qid.group(1) + "\">.*?href=\"(yjyp://action=joinCart[^\"]*)\"").matcher(page);
        assertTrue(add.find());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, add.group(1));
        waitUntil("added", () -> "添加成功".equals(lastToast()));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=ShoppingCart");
        CartActivity cart = next(h5, CartActivity.class);
        waitUntil("cart list", () -> visibleTexts(cart.getWindow().getDecorView()).size() > 3);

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

    /** Chooses the main screen's tab; returns the view of the fragment shown there. */
    static View tab(MainActivity main, int i) {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(i)).setChecked(true);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        throw new AssertionError("no tab shown");
    }

    /** Waits until the list's adapter holds at least n items, then lays the list out so its rows exist. */
    static BaseQuickAdapter<?, ?> laidOut(View view, int n) throws Exception {
        RecyclerView rv = (RecyclerView) view;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil("list", () -> adapter.getData().size() >= n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        idle();
        return adapter;
    }

    /** The row of the list at the adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; the looper then runs, as ButterKnife's click debouncing re-arms itself there. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The page as the backend serves it (through the proxy the test points at the backend). */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }
}
