/*
 * Exercises the feed tab, search and post-publishing screens under Robolectric. Started activities
 * are not run on their own. The helpers take each started intent, build the next activity from it
 * with Robolectric.buildActivity, and feed the finished screen's result back to its starter with
 * receiveResult. In this way the chooser, album, grid, editor and full-view screens are chained by
 * hand. Rows are reached by forcing a 1080-pixel-wide layout and asking the RecyclerView for view
 * holders by adapter position. Likes, comments and filters update after asynchronous loads, so
 * each check waits with waitUntil.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.ShopOpenJobsTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.activity.EditImageActivity;
import com.branelix.youpin.activity.ReleaseDynamicChooseActivity;
import com.branelix.youpin.activity.SelectActivity;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.photo.activity.ImageGridActivity;
import com.branelix.youpin.photo.activity.PhotoActivity;
import com.branelix.youpin.photo.activity.PhotoDetailsActivity;
import com.branelix.youpin.photo.activity.TestPicActivity;
import com.branelix.youpin.v2.DynamicPageFragmentV2;
import com.branelix.youpin.v2.SearchActivity;
import com.branelix.youpin.v2.SearchTopicFragment;
import com.branelix.youpin.v2.activity.GoodsMoneyListActivity;
import com.branelix.youpin.v2.activity.SearchUserActivity;
import com.branelix.youpin.v2.event.SelectTopicEvent;

import co.lujun.androidtagview.TagContainerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The dynamic tab: like, comment, reply, topic filter, search of users and topics, likes list; pictures from the album; publishing without a topic. */
public class DynamicJobsTest extends AppTest {

    @Test
    public void publishWithoutTopicIsRefused() throws Exception {
        // The release page is opened and a picture attached, but no topic tag is chosen, so
        // publishing must stop with the topic toast.
        ReleaseDynamicActivity release = openRelease(login("13800000001"));
        ((EditText) release.findViewById(R.id.dynamic_release_dynamic_et_content)).setText("没有话题");
        pickPicture(release);
        release.findViewById(R.id.dynamic_release_dynamic_btn_publish).performClick();
        assertEquals("至少选择一个主题哦", lastToast());
    }

    @Test
    public void likeCommentAndReplyInTheFeed() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = feed(main, 0);
        // 王大力 的“今天的穿搭”（无人点赞、无评论）
        int row = rowOf(feed, "今天的穿搭");
        // The like and the comment are checked through the row's counters, which change only after
        // the request returns, so each step waits on the counter text.
        click(feed, row, R.id.praise_view);
        waitUntil("liked", () -> "1".equals(text(feed, row, R.id.vGoodCount)));

        // say_something opens the feed-level input the_edit and its sure button, which belong to
        // the fragment's view, not to the row.
        click(feed, row, R.id.say_something);
        ((EditText) feed.getView().findViewById(R.id.the_edit)).setText("很好看");
        feed.getView().findViewById(R.id.sure).performClick();
        waitUntil("commented", () -> "1".equals(text(feed, row, R.id.vCommentCount)));
        // Comments render as name: text lines in one TextView, so the new comment is found by
        // substring.
        assertTrue(text(feed, row, R.id.vCommentListLayout).contains("张小明: 很好看"));

        // 回复 李小红 在我的动态“保温杯很好用”下的评论“已下单”：点评论文字
        int mine = rowOf(feed, "保温杯很好用");
        android.text.Spanned comments = (android.text.Spanned) ((android.widget.TextView) holder(feed, mine)
                .findViewById(R.id.vCommentListLayout)).getText();
        // The comment list is Spanned text; every ClickableSpan over its full length is fetched so
        // that one can be triggered directly with a null view.
        android.text.style.ClickableSpan[] spans = comments.getSpans(0, comments.length(), android.text.style.ClickableSpan.class);
        spans[1].onClick(null); // 第一条的“: 已下单”
        EditText edit = feed.getView().findViewById(R.id.the_edit);
        // The reply box is recognised by a hint naming the comment's author, and the reply line is
        // then expected in the form author 回复 target: text.
        assertEquals("回复 李小红", edit.getHint().toString());
        edit.setText("谢谢");
        feed.getView().findViewById(R.id.sure).performClick();
        waitUntil("replied", () -> text(feed, mine, R.id.vCommentListLayout).contains("张小明 回复 李小红: 谢谢"));
    }

    @Test
    public void pickingATopicFiltersTheRecommendFeed() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = feed(main, 0);
        // Before filtering, the recommend feed holds a post that is outside the chosen topic.
        assertTrue(shown(feed).contains("新到的红茶"));
        // The topic is chosen by posting a SelectTopicEvent on the default EventBus rather than by
        // tapping; the feed must reload with only that topic's posts.
        EventBus.getDefault().post(new SelectTopicEvent("今日穿搭"));
        waitUntil("filtered", () -> shown(feed).contains("今天的穿搭") && !shown(feed).contains("新到的红茶"));
    }


    @Test
    public void searchFindsAUserToFollowAndIsRemembered() throws Exception {
        SearchActivity search = openSearch(login("13800000001"));
        SearchUserActivity result = search(search, "王");
        ViewPager pages = result.findViewById(R.id.vViewPager);
        // Page 0 of the result pager holds the user list.
        RecyclerView users = pages.getChildAt(0).findViewById(R.id.vRecyclerView);
        waitUntil("users", () -> texts(users).contains("王大力"));
        // Row 0 is fetched with its avatar loaded, so the fit checks run on its final size.
        View row = HomeGoodsJobsTest.loadedRow(users, 0, R.id.vHeadView);
        assertTrue(HomeGoodsJobsTest.whole(row.findViewById(R.id.vHeadView)) && HomeGoodsJobsTest.whole(row.findViewById(R.id.vName)));
        // The follow button sits in the row's holder; the wait needs both the toast and the button
        // text changing to the unfollow label.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.care_btn).performClick();
        waitUntil("followed", () -> "关注成功".equals(lastToast()) && texts(users).contains("取消关注"));
        // The search word must then appear in the search screen's history list, which stays open
        // behind the results.
        assertTrue(texts(search.findViewById(R.id.vSearhHistoryRecyclerView)).contains("王"));
    }

    @Test
    public void searchedTopicFiltersTheFeed() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = feed(main, 0);
        SearchActivity search = openSearch(main);
        SearchUserActivity result = search(search, "穿搭");
        ViewPager pages = result.findViewById(R.id.vViewPager);
        // One search fills both pages: the posts containing the word, and the topic with its post
        // count.
        waitUntil("posts and topic", () -> texts(pages).contains("今天的穿搭") && texts(pages).contains("1条动态"));
        RecyclerView topics = null;
        // The topic page is found among the result activity's fragments; if none is a
        // SearchTopicFragment, topics stays null and the next line fails.
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchTopicFragment) topics = f.getView().findViewById(R.id.vRecyclerView);
        }
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a topic closes both the results and the search screen at once, returning to the
        // feed.
        assertTrue(result.isFinishing() && search.isFinishing());
        waitUntil("filtered", () -> shown(feed).contains("今天的穿搭") && !shown(feed).contains("新到的红茶"));
    }

    @Test
    public void likesOfAPostAreListedWithTheirOwnTimes() throws Exception {
        MainActivity main = login("13800000003");
        DynamicFragment feed = feed(main, 0);
        int row = rowOf(feed, "新到的红茶");
        // User 3 likes a post that already has one like, so the count must reach 2.
        click(feed, row, R.id.praise_view);
        waitUntil("liked", () -> "2".equals(text(feed, row, R.id.vGoodCount)));
        click(feed, row, R.id.vGoodCount);
        GoodsMoneyListActivity list = next(main, GoodsMoneyListActivity.class);
        // The likes page is the pager's first child.
        View likes = ((ViewPager) list.findViewById(R.id.vViewPager)).getChildAt(0);
        // Today's date is formatted in the default zone, to match the stamp expected on a like
        // made now.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The joined texts must list the earlier like with its fixed stamp first, then the new
        // like with today's date and any time of day; anything may follow.
        waitUntil("likes", () -> String.join(" ", texts(likes)).matches("张小明 2024-05-01 10:20:00 点赞 王大力 " + today + " \\d\\d:\\d\\d:\\d\\d 点赞.*"));
    }

    @Test
    public void picturesPickedInTheAlbumAreEditedAddedAndPreviewed() throws Exception {
        ReleaseDynamicActivity release = openRelease(login("13800000001"));
        // With no pictures in the gallery, the album screen finishes at once with the empty-album
        // toast.
        TestPicActivity empty = Robolectric.buildActivity(TestPicActivity.class, openAlbum(release)).setup().get();
        assertTrue(empty.isFinishing() && "相册无照片".equals(lastToast()));

        // Two real PNG files are placed in the gallery before the album is opened again.
        gallery(pic("a.png"), pic("b.png"));
        Intent album = openAlbum(release);
        ImageGridActivity grid = grid(album);
        RecyclerView rv = grid.findViewById(R.id.activity_image_grid_rv);
        // The grid is laid out again before each tap because selecting a picture can rebind the
        // rows.
        for (int i = 0; i < 2; i++) {
            layout(rv);
            rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_image_grid_rl).performClick();
        }
        grid.findViewById(R.id.activity_image_grid_btn).performClick();
        // The edit screen is started from a callback rather than directly, so started waits for it
        // and drains the started-activity queue.
        Intent editing = started(grid, EditImageActivity.class);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, editing).setup().get();
        clickText(edit.getWindow().getDecorView(), "完成");
        // Results go back in order: from the editor to the grid, then from the grid to the release
        // page, which adds the pictures.
        back(grid, editing, edit);
        back(release, album, grid);

        RecyclerView pictures = release.findViewById(R.id.activity_release_dynamic_rv);
        layout(pictures);
        assertEquals(3, pictures.getAdapter().getItemCount()); // 两张图 + 添加
        View tile = HomeGoodsJobsTest.loadedRow(pictures, 0, R.id.fiv).findViewById(R.id.fiv);
        // Each tile must be 80 dp wide: at density 2.0 that is Math.round(160.0) = 160 pixels.
        assertTrue(HomeGoodsJobsTest.whole(tile) && tile.getWidth() == Math.round(80 * tile.getResources().getDisplayMetrics().density));
        // The first child is the first picture, whose preview must show position 1 of 2.
        pictures.getChildAt(0).performClick();
        PhotoActivity photo = next(release, PhotoActivity.class);
        assertTrue(texts(photo.getWindow().getDecorView()).contains("1/2"));
    }

    @Test
    public void aPictureChosenInItsFullViewIsAdded() throws Exception {
        gallery(pic("a.png"), pic("b.png"));
        ReleaseDynamicActivity release = openRelease(login("13800000001"));
        Intent album = openAlbum(release);
        ImageGridActivity grid = grid(album);
        RecyclerView rv = grid.findViewById(R.id.activity_image_grid_rv);
        layout(rv);
        // Tapping the image itself, rather than its selection area, opens the full view of the
        // second picture.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_image_grid_iv).performClick();
        Intent viewing = nextIntent(grid, PhotoDetailsActivity.class);
        PhotoDetailsActivity full = Robolectric.buildActivity(PhotoDetailsActivity.class, viewing).setup().get();
        assertTrue(texts(full.getWindow().getDecorView()).contains("2/2"));
        // The selection toggle is tapped and idled, then the confirm button is tapped; the screen
        // finishes only after its work completes, so the wait is on isFinishing.
        full.findViewById(R.id.activity_photo_details_rl_select).performClick();
        idle();
        full.findViewById(R.id.activity_photo_details_btn).performClick();
        waitUntil("compressed", full::isFinishing);
        back(grid, viewing, full);
        back(release, album, grid);
        RecyclerView pictures = release.findViewById(R.id.activity_release_dynamic_rv);
        layout(pictures);
        assertEquals(2, pictures.getAdapter().getItemCount()); // 一张图 + 添加
    }

    @Test
    public void aBigAlbumIsOpenedOnePageAtATime() throws Exception {
        // 301 copies of one path make a single bucket one picture larger than a 300-picture page,
        // so the page chooser must offer 1~300 and 301~301.
        String[] many = new String[301];
        java.util.Arrays.fill(many, pic("a.png"));
        gallery(many);
        ReleaseDynamicActivity release = openRelease(login("13800000001"));
        TestPicActivity album = Robolectric.buildActivity(TestPicActivity.class, openAlbum(release)).setup().get();
        RecyclerView buckets = album.findViewById(R.id.activity_image_bucket_rv);
        layout(buckets);
        buckets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image_bucket_ll).performClick();
        Intent choosing = nextIntent(album, SelectActivity.class);
        SelectActivity pages = Robolectric.buildActivity(SelectActivity.class, choosing).setup().get();
        View list = pages.findViewById(R.id.mmlissstvioew);
        assertTrue(texts(list).contains("1~300"));
        clickText(list, "301~301");
        // The page chooser's result goes back to the album, which then starts the grid with only
        // that page's pictures: 301 - 300 = 1.
        shadowOf(album).receiveResult(choosing, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        assertEquals(1, ((List<?>) nextIntent(album, ImageGridActivity.class).getSerializableExtra("dataList")).size());
    }

    // ---------- helpers ----------

    static SearchActivity openSearch(MainActivity main) throws Exception {
        // feed makes sure the dynamic tab and its page fragment exist before the search icon is
        // looked up.
        feed(main, 0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicPageFragmentV2) f.getView().findViewById(R.id.vSearch).performClick();
        }
        SearchActivity search = next(main, SearchActivity.class);
        // The search screen counts as ready once its recommended topics include 今日穿搭.
        waitUntil("recommended topics", () -> texts(search.findViewById(R.id.vRecommendLayoutRecyclerView)).contains("今日穿搭"));
        return search;
    }

    static SearchUserActivity search(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.vSearch);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action handling as the
        // keyboard's search key would, and that starts the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(search, SearchUserActivity.class);
    }

    static List<String> texts(View v) {
        // Laying out first gives views inside lists and pagers their sizes before visibleTexts
        // reads them.
        layout(v);
        return visibleTexts(v);
    }

    /** 发布页：加图片 → 从相册选 → 相册页的 intent */
    static Intent openAlbum(ReleaseDynamicActivity release) {
        RecyclerView pictures = release.findViewById(R.id.activity_release_dynamic_rv);
        layout(pictures);
        // The add tile is the last child, after any pictures already chosen.
        pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        // Answering the chooser with result code 2 makes the release page start the album, which
        // the next line expects.
        shadowOf(release).receiveResult(nextIntent(release, ReleaseDynamicChooseActivity.class), 2, null);
        return nextIntent(release, TestPicActivity.class);
    }

    /** 相册页点第一个相册 → 图片格 */
    static ImageGridActivity grid(Intent albumIntent) {
        TestPicActivity album = Robolectric.buildActivity(TestPicActivity.class, albumIntent).setup().get();
        RecyclerView buckets = album.findViewById(R.id.activity_image_bucket_rv);
        layout(buckets);
        buckets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image_bucket_ll).performClick();
        // The grid activity is built from the intent the album started for its first bucket.
        return Robolectric.buildActivity(ImageGridActivity.class, nextIntent(album, ImageGridActivity.class)).setup().get();
    }

    /** The result of a finished screen goes back to the one that started it (through the album page). */
    static void back(Activity to, Intent started, Activity finished) {
        // Passes the finished activity's recorded result code and data to the starter's
        // onActivityResult through the shadow.
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The screen an activity starts from a callback (waits for it). */
    static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName(), () -> {
            Intent i;
            // Every queued start is consumed; the last one of the wanted class wins and the others
            // are dropped, so later checks cannot see them.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String pic(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real 64×48 PNG is written; calling again with the same name overwrites the file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static ReleaseDynamicActivity openRelease(MainActivity main) throws Exception {
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        // Index 2 of the bottom tabs starts the release activity instead of showing a page, so the
        // started intent is taken with next.
        idle();
        ReleaseDynamicActivity release = next(main, ReleaseDynamicActivity.class);
        TagContainerLayout tags = release.findViewById(R.id.vTagGroup);
        // The release page is ready when its tag group holds three topics.
        waitUntil("topics", () -> tags.getTags().size() == 3);
        return release;
    }

    /** 加图片：选择器（拍照/相册）→ 相册 → 选好的图片路径回到发布页 */
    static void pickPicture(ReleaseDynamicActivity release) throws Exception {
        layout(release.getWindow().getDecorView());
        // Before any picture is added, child 0 of the picture list is the add tile.
        View add = ((RecyclerView) release.findViewById(R.id.activity_release_dynamic_rv)).getChildAt(0);
        add.findViewById(R.id.fiv).performClick();
        Intent choose = nextIntent(release, ReleaseDynamicChooseActivity.class);
        // Result code 2 again routes the release page to the album.
        shadowOf(release).receiveResult(choose, 2, null);
        Intent album = nextIntent(release, TestPicActivity.class);
        // The album screen is never built; its result is delivered directly with
        // TestPicActivity.CHOOSEMULTIPHOTORESULT and a list extra holding only this file's path.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        List<String> list = new ArrayList<>();
        list.add(pic.getPath());
        shadowOf(release).receiveResult(album, TestPicActivity.CHOOSEMULTIPHOTORESULT, new Intent().putExtra("list", (Serializable) list));
    }

    /** The dynamic tab's page (0 推荐, 1 关注). */
    static DynamicFragment feed(MainActivity main, int page) throws Exception {
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        ((RadioButton) tabs.getChildAt(3)).setChecked(true);
        // Index 3 of the bottom tabs is the dynamic tab; idling lets its fragments attach.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DynamicPageFragmentV2)) continue;
            ((androidx.viewpager.widget.ViewPager) f.getView().findViewById(R.id.vViewPager)).setCurrentItem(page);
            idle();
            // Feed pages are searched for among both the page fragment's children and the
            // activity's own fragments.
            List<Fragment> all = new ArrayList<>(f.getChildFragmentManager().getFragments());
            all.addAll(main.getSupportFragmentManager().getFragments());
            for (Fragment c : all) {
                // Page 0 matches a fragment whose type argument is recommend; page 1 matches any
                // other type.
                if (c instanceof DynamicFragment && (page == 0) == "recommend".equals(c.getArguments().getString("type"))) {
                    DynamicFragment d = (DynamicFragment) c;
                    // The feed is returned only after its adapter has data, so rowOf and holder
                    // have rows to read.
                    waitUntil("feed", () -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(d).getAdapter()).getData().isEmpty());
                    return d;
                }
            }
        }
        // Reached when no page fragment is attached, or none of its feeds matches the requested
        // page.
        throw new AssertionError("dynamic page not shown");
    }

    static RecyclerView list(DynamicFragment f) {
        return f.getView().findViewById(R.id.mRecyclerView);
    }

    static void layout(View root) {
        // The layout is exactly 1080 pixels wide and up to 20000 tall, so a RecyclerView lays out
        // many rows at once and holders exist for positions far down the list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    static List<String> shown(DynamicFragment f) {
        layout(list(f));
        return visibleTexts(list(f));
    }

    static View holder(DynamicFragment f, int row) {
        layout(list(f));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here with a NullPointerException.
        return list(f).findViewHolderForAdapterPosition(row).itemView;
    }

    static int rowOf(DynamicFragment f, String content) throws Exception {
        RecyclerView rv = list(f);
        // Positions are checked in adapter order up to the data size, and the first row whose
        // visible texts include the content wins.
        for (int i = 0; i < ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            if (visibleTexts(holder(f, i)).contains(content)) return i;
        }
        throw new AssertionError(content + " not in the feed");
    }

    static void click(DynamicFragment f, int row, int id) {
        holder(f, row).findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the caller checks
        // results.
        idle();
    }

    static String text(DynamicFragment f, int row, int id) {
        return ((android.widget.TextView) holder(f, row).findViewById(id)).getText().toString();
    }
}
