/*
 * Robolectric tests for the social flows: publishing, following, comment badges, the message
 * center, my posts and replies, the blacklist, and the friend details page with its remark,
 * permission, level and trade options. Data another user made, or made earlier, is put on the
 * backend with plain GET requests through get(). A friend page is opened directly with a
 * favoritelist record, in the same way the follow list opens it. Clicks, taps and list lookups
 * reuse helpers of ShopOpenJobsTest, DynamicJobsTest and HomeGoodsJobsTest. Any screen that
 * refreshes on its own is polled with waitUntil.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CareListActivity;
import com.branelix.youpin.activity.ChangeLevelActivity;
import com.branelix.youpin.activity.FriendDetailsActivity;
import com.branelix.youpin.activity.GoodsDealRecodeActivity;
import com.branelix.youpin.activity.MessageCenterActivity;
import com.branelix.youpin.activity.MsgActivity;
import com.branelix.youpin.activity.MyCommonProblem2Activity;
import com.branelix.youpin.activity.MyFabuActivity;
import com.branelix.youpin.activity.NewsDetailsActivity;
import com.branelix.youpin.activity.PermissionSettingActivity;
import com.branelix.youpin.activity.PersonCenterActivity;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.v2.activity.BlackNameActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;

import co.lujun.androidtagview.TagContainerLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Publishing, following, messages, my posts, blacklist, friends (remark, permissions, level, trades, shop). */
public class SocialJobsTest extends AppTest {

    @Test
    public void publishWithPictureAndTopicShowsInFeedAndMyPosts() throws Exception {
        MainActivity main = login("13800000001");
        ReleaseDynamicActivity release = DynamicJobsTest.openRelease(main);
        ((EditText) release.findViewById(R.id.dynamic_release_dynamic_et_content)).setText("周末去爬山");
        DynamicJobsTest.pickPicture(release);
        ((TagContainerLayout) release.findViewById(R.id.vTagGroup)).getTagView(0).performClick();
        release.findViewById(R.id.dynamic_release_dynamic_btn_publish).performClick();
        // Success is judged only by the toast; the feed and my posts are checked afterwards.
        waitUntil("published", () -> "发布动态成功!".equals(lastToast()));

        DynamicFragment feed = DynamicJobsTest.feed(main, 0);
        waitUntil("in the feed", () -> DynamicJobsTest.shown(feed).contains("周末去爬山"));
        MyFabuActivity mine = openFromMyTab(main, R.id.linear_my_fabu, MyFabuActivity.class);
        RecyclerView posts = mine.findViewById(R.id.mRecyclerView);
        waitUntil("in my posts", () -> DynamicJobsTest.texts(posts).contains("周末去爬山"));
    }

    @Test
    public void followFromTheFeedShowsOnTheFollowPageAndCareList() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = DynamicJobsTest.feed(main, 0);
        DynamicFragment follow = DynamicJobsTest.feed(main, 1);
        // Before the follow, the follow feed (tab 1) must not list the post; this rules out a post
        // that was already there.
        assertTrue(!DynamicJobsTest.shown(follow).contains("今天的穿搭"));
        DynamicJobsTest.feed(main, 0);
        DynamicJobsTest.click(feed, DynamicJobsTest.rowOf(feed, "今天的穿搭"), R.id.care_btn);
        waitUntil("followed", () -> "关注成功".equals(lastToast()));
        // The follow feed built earlier has to pick up the new follow while it stays open.
        waitUntil("on the follow page", () -> DynamicJobsTest.shown(follow).contains("今天的穿搭"));

        CareListActivity cares = openFromMyTab(main, R.id.linear_guanzhu_number, CareListActivity.class);
        RecyclerView rv = cares.findViewById(R.id.activity_income_rv);
        waitUntil("care list", () -> {
            // The list is laid out on each poll so that newly arrived rows are bound before their
            // texts are read.
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("王大力");
        });
        // Adapter position 1 is taken as the followed user's row; the next assertion checks that
        // it really is.
        View wang = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(visibleTexts(wang).contains("王大力"));
        // Unfollowing is done from the row's own button, found by its label.
        HomeGoodsJobsTest.tap(wang, "取消关注");
        waitUntil("unfollowed", () -> {
            DynamicJobsTest.layout(rv);
            return !visibleTexts(rv).contains("王大力");
        });
    }

    @Test
    public void commentByAnotherUserRaisesTheBadgeAndReadingClearsIt() throws Exception {
        MainActivity mine = login("13800000001");
        // User 1 starts with no unread comments, so the later count of 1 comes from this test
        // alone.
        waitUntil("no unread", () -> badge(mine) == 0);
        // A second login, as user 3, writes the comment on user 1's post.
        DynamicFragment feed = DynamicJobsTest.feed(login("13800000003"), 0);
        int row = DynamicJobsTest.rowOf(feed, "保温杯很好用");
        DynamicJobsTest.click(feed, row, R.id.say_something);
        ((EditText) feed.getView().findViewById(R.id.the_edit)).setText("求链接");
        feed.getView().findViewById(R.id.sure).performClick();
        // A comment shows in the row's comment list as "name: text".
        waitUntil("commented", () -> DynamicJobsTest.text(feed, row, R.id.vCommentListLayout).contains("王大力: 求链接"));

        // Logging in again as user 1 builds a fresh main screen whose badge is polled.
        MainActivity main = login("13800000001");
        waitUntil("one unread", () -> badge(main) == 1);
        View tab = ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(3), dot = main.findViewById(R.id.vPtotoView);
        // The dot must sit inside the fourth tab's horizontal bounds, right of its left edge, at
        // the very top.
        assertTrue(dot.getLeft() > tab.getLeft() && dot.getRight() <= tab.getRight() && dot.getTop() == 0); // “动态”标签右上角
        dot.performClick();
        MsgActivity msgs = next(main, MsgActivity.class);
        RecyclerView rv = msgs.findViewById(R.id.vRecyclerView);
        waitUntil("the comment listed", () -> {
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("王大力");
        });
        waitUntil("read", () -> {
            // Each poll moves the main looper on by one simulated second, so the periodic refresh
            // runs before the badge is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return badge(main) == 0;
        });
    }

    @Test
    public void blockAFriendThenUnblockFromTheBlacklist() throws Exception {
        MainActivity main = login("13800000001");
        // 好友资料（CarechildFragment 传 favoritelist 的条目：关注记录 1 = 李小红）→ “更多”里选“加入黑名单”
        CareCommonBean care = new CareCommonBean();
        care.setId("1");
        care.setTrue_name("李小红");
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", care);
        FriendDetailsActivity friend = Robolectric.buildActivity(FriendDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
        // Calls the more-menu handler directly with the option code, instead of going through the
        // sheet.
        friend.onClickOptions("5");
        waitUntil("blocked", () -> "已加入黑名单".equals(lastToast()));

        PersonCenterActivity person = openFromMyTab(main, R.id.fragment_my_setting, PersonCenterActivity.class);
        person.findViewById(R.id.black_name).performClick();
        RecyclerView rv = next(person, BlackNameActivity.class).findViewById(R.id.vRecyclerView);
        waitUntil("blacklisted", () -> {
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("李小红");
        });
        View row = HomeGoodsJobsTest.loadedRow(rv, 0, R.id.vHeadView);
        assertTrue(Stream.of(R.id.vHeadView, R.id.vName, R.id.vRemove).allMatch(id -> HomeGoodsJobsTest.whole(row.findViewById(id))));
        row.findViewById(R.id.vRemove).performClick();
        // Removal needs the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unblock counts as done only when the adapter's data is empty, not just when the name
        // is hidden.
        waitUntil("unblocked", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void messageCenterListsMessagesAndReadingOneLowersTheUnreadCount() throws Exception {
        MainActivity main = login("13800000001");
        // unreadOnMyTab returns "" while the badge is hidden, so this waits until it shows "2".
        waitUntil("two unread", () -> "2".equals(unreadOnMyTab(main)));
        MessageCenterActivity center = openFromMyTab(main, R.id.image_msg, MessageCenterActivity.class);
        RecyclerView rv = center.findViewById(R.id.fragment_message_recyclerview);
        waitUntil("messages", () -> DynamicJobsTest.texts(rv).containsAll(java.util.Arrays.asList("活动通知", "优惠券到账", "欢迎")));
        waitOutClickGuard();
        // The row's main area is clicked, not the row itself.
        row(rv, "欢迎").findViewById(R.id.item_sysmsg_main).performClick();
        assertTrue(DynamicJobsTest.texts(next(center, MyCommonProblem2Activity.class).getWindow().getDecorView()).contains("欢迎"));
        // Reading one message lowers the tab's count from 2 to 1.
        waitUntil("one unread", () -> "1".equals(unreadOnMyTab(main)));
    }

    @Test
    public void deletingMyPostRemovesItFromMyPostsAndTheFeed() throws Exception {
        // The content is URL-encoded here and again when appended below, so the query carries the
        // escaped form of the already encoded text.
        String text = java.net.URLEncoder.encode("旧照片", "UTF-8");
        get("http://api.shop.example/index.php?controller=conpeopleapi&action=dynamicadd&user_id=1&keyword=1&content="
                + java.net.URLEncoder.encode(text, "UTF-8"));
        MainActivity main = login("13800000001");
        DynamicFragment feed = DynamicJobsTest.feed(main, 0);
        waitUntil("in the feed", () -> DynamicJobsTest.shown(feed).contains("旧照片"));
        MyFabuActivity mine = openFromMyTab(main, R.id.linear_my_fabu, MyFabuActivity.class);
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        waitUntil("my posts", () -> DynamicJobsTest.texts(rv).contains("旧照片"));
        row(rv, "旧照片").findViewById(R.id.del_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Another post must still be listed, so a list that failed to load does not pass as a
        // deletion.
        waitUntil("gone", () -> !DynamicJobsTest.texts(rv).contains("旧照片") && DynamicJobsTest.texts(rv).contains("保温杯很好用"));
        // The feed opened before the deletion must drop the post too.
        waitUntil("gone from the feed", () -> !DynamicJobsTest.shown(feed).contains("旧照片") && DynamicJobsTest.shown(feed).contains("保温杯很好用"));
    }

    @Test
    public void replyAndDeleteMyReplyInMyPosts() throws Exception {
        MyFabuActivity mine = openFromMyTab(login("13800000001"), R.id.linear_my_fabu, MyFabuActivity.class);
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        View screen = mine.getWindow().getDecorView();
        // In my posts a comment reads "name : text", with a space before the colon.
        waitUntil("my posts", () -> DynamicJobsTest.texts(screen).contains("李小红 : 已下单"));
        // Each post is listed once; a duplicate row would make the count 2.
        assertEquals(1, java.util.Collections.frequency(DynamicJobsTest.texts(screen), "保温杯很好用")); // 每条只列一次
        assertTrue(!mine.findViewById(R.id.sure).isShown()); // 回复框：点了评论才出现
        RecyclerView comments = row(rv, "保温杯很好用").findViewById(R.id.recyclerView_comment);
        // Tapping a comment row opens the reply box, addressed to that comment's author.
        row(comments, "李小红 : 已下单").performClick();
        EditText edit = mine.findViewById(R.id.the_edit);
        assertTrue(edit.isShown() && mine.findViewById(R.id.sure).isShown());
        assertEquals("回复: 李小红", edit.getHint().toString());
        edit.setText("谢谢你");
        mine.findViewById(R.id.sure).performClick();
        // A reply shows as "replier 回复 author : text".
        waitUntil("replied", () -> DynamicJobsTest.texts(rv).contains("张小明 回复 李小红 : 谢谢你"));

        // The list is looked up again, since the rows were rebound after the reply. A long click
        // on my own reply offers deletion.
        row(row(rv, "保温杯很好用").findViewById(R.id.recyclerView_comment), "张小明 回复 李小红 : 谢谢你").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The comment that was replied to must remain.
        waitUntil("deleted", () -> !DynamicJobsTest.texts(rv).contains("张小明 回复 李小红 : 谢谢你")
                && DynamicJobsTest.texts(rv).contains("李小红 : 已下单"));
    }

    @Test
    public void aReplyWithAPercentSignShowsAsTyped() throws Exception {
        MyFabuActivity mine = openFromMyTab(login("13800000001"), R.id.linear_my_fabu, MyFabuActivity.class);
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        waitUntil("my posts", () -> DynamicJobsTest.texts(rv).contains("李小红 : 已下单"));
        row(row(rv, "保温杯很好用").findViewById(R.id.recyclerView_comment), "李小红 : 已下单").performClick();
        ((EditText) mine.findViewById(R.id.the_edit)).setText("好评100%");
        mine.findViewById(R.id.sure).performClick();
        waitUntil("replied", () -> DynamicJobsTest.texts(rv).contains("张小明 回复 李小红 : 好评100%"));
    }

    @Test
    public void friendRemarkFromTheMoreMenuShowsOnTheProfile() throws Exception {
        login("13800000001");
        FriendDetailsActivity friend = friend("1", true);
        more(friend, "修改备注");
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.dialog_edit_phone)).setText("小红姐");
        edit.findViewById(R.id.dialog_ok).performClick();
        waitUntil("remark", () -> DynamicJobsTest.texts(friend.getWindow().getDecorView()).contains("备注：小红姐　　性别：女"));
        // A fresh page built from a newly fetched record shows the remark too, so it is kept on
        // the backend.
        assertTrue(DynamicJobsTest.texts(friend("1", true).getWindow().getDecorView()).contains("备注：小红姐　　性别：女"));
    }

    @Test
    public void theFriendPageButtonsBlockRemarkAndUnfollow() throws Exception {
        // 王大力 关注 李小红，再在好友资料页上用按钮操作（最后取消关注，别的测试的数据不变）
        get("http://care-api.example/index.php?controller=conpeopleapi&action=favorite&user_id=3&fauser_id=2");
        login("13800000003");
        String list = get("http://care-api.example/index.php?controller=conpeopleapi&action=favoritelist&user_id=3"
                + "&filter_type=1&is_special=0&follow_type=0&level=0&page=1&pagesize=10");
        // The first record of user 3's follow list is taken as the follow just made.
        FriendDetailsActivity friend = open(FastJsonUtils.getObjectsList(new JSONObject(list).getString("data"), CareCommonBean.class).get(0), true);
        TextView black = friend.findViewById(R.id.black_handle);
        // Each button press goes through tap(), so the click guards have settled between the two
        // toggles.
        ShopOpenJobsTest.tap(black);
        // The button label flips to the opposite action once the call succeeds.
        waitUntil("blocked", () -> "已加入黑名单".equals(lastToast()) && "移除黑名单".contentEquals(black.getText()));
        ShopOpenJobsTest.tap(black);
        waitUntil("unblocked", () -> "已移除黑名单".equals(lastToast()) && "加入黑名单".contentEquals(black.getText()));
        ShopOpenJobsTest.tap(friend.findViewById(R.id.layout_note));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_phone).isShown());
        // The remark dialog is closed without saving; only its opening is checked.
        ShadowDialog.getLatestDialog().dismiss();
        ShopOpenJobsTest.tap(friend.findViewById(R.id.care_handle));
        // Unfollowing from this page also finishes it.
        waitUntil("unfollowed", () -> "已取消关注".equals(lastToast()) && friend.isFinishing());
    }

    @Test
    public void aNewsCommentThatFailsAfterTheListIsClosedLeavesThePageOpen() throws Exception {
        login("13800000001");
        // Built directly with dataId "1", without going through a news list.
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("dataId", "1")).setup().get();
        waitOutClickGuard();
        news.findViewById(R.id.rl_comment).performClick();
        idle();
        // The comment list dialog; the input box opens over it.
        Dialog list = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.ll_comment).performClick();
        idle();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.edit_comment)).setText("好文");
        CountDownLatch closed = new CountDownLatch(1);
        // The app's shared OkHttpUtils client is replaced by one whose interceptor waits on the
        // latch and then fails with IOException. The request therefore fails only after the list
        // has been closed.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                closed.await(); // the network drops once the comment list is closed
            } catch (InterruptedException ignored) {
            }
            throw new IOException("offline");
        }).build());
        box.findViewById(R.id.image_btn_comment_send).performClick();
        // Closed while the send is still waiting on the latch.
        list.findViewById(R.id.close_image).performClick();
        idle();
        // Released only after the close has run on the main looper, so the failure answer comes
        // after the list is gone.
        closed.countDown();
        runLeftoverWork(); // the failed request's answer runs
        assertTrue(!news.isFinishing());
    }

    @Test
    public void theMoreSheetStillWorksAfterTheScreenIsRecreated() throws Exception {
        login("13800000001");
        FriendDetailsActivity friend = friend("1", true);
        waitOutClickGuard();
        // Opens the more sheet from the title bar, then recreates the page while it is up.
        ShopOpenJobsTest.clickText(friend.findViewById(R.id.title_bar), "更多");
        idle();
        friend.recreate(); // 例如转屏
        idle();
        // The sheet is looked up again after recreation, and its remark option must still open the
        // edit dialog.
        ShopOpenJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改备注");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_phone).isShown());
    }

    @Test
    public void permissionsAndLevelSetForAFriendAreKept() throws Exception {
        login("13800000001");
        FriendDetailsActivity friend = friend("1", true);
        more(friend, "权限设置");
        PermissionSettingActivity permissions = next(friend, PermissionSettingActivity.class);
        String labels = visibleTexts(permissions.getWindow().getDecorView()).toString();
        // visibleTexts prints as a list ending in "]", so endsWith checks that these three labels
        // come last and in this order.
        assertTrue(labels, labels.endsWith("不看他的动态, 不让他看我的动态, 不同步他的商品]"));
        ((SwitchButton) permissions.findViewById(R.id.switch_button1)).setChecked(true);
        waitUntil("set", () -> "设置成功".equals(lastToast()));
        more(friend, "修改等级");
        ChangeLevelActivity level = next(friend, ChangeLevelActivity.class);
        RecyclerView levels = level.findViewById(R.id.recyclerView);
        DynamicJobsTest.layout(levels);
        // Takes the level at adapter position 3; the list is laid out first so that its holder
        // exists.
        levels.findViewHolderForAdapterPosition(3).itemView.performClick();
        level.findViewById(R.id.sure_change).performClick();
        waitUntil("level set", () -> level.isFinishing() && "等级已设置".equals(lastToast()));

        FriendDetailsActivity again = friend("1", true);
        more(again, "权限设置");
        // A page rebuilt from a newly fetched record shows the saved switch and level, so both
        // were kept.
        assertTrue(((SwitchButton) next(again, PermissionSettingActivity.class).findViewById(R.id.switch_button1)).isChecked());
        more(again, "修改等级");
        assertEquals("总代理", ((TextView) next(again, ChangeLevelActivity.class).findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void confirmingTheLevelWithoutChoosingOneKeepsIt() throws Exception {
        login("13800000001");
        FriendDetailsActivity friend = friend("1", true);
        more(friend, "修改等级");
        ChangeLevelActivity level = next(friend, ChangeLevelActivity.class);
        // The current level is read before confirming; it must be neither empty nor the ordinary
        // level.
        String kept = ((TextView) level.findViewById(R.id.level)).getText().toString();
        assertTrue(kept, !kept.isEmpty() && !"普通用户".equals(kept)); // 李小红 is not an ordinary user
        // Confirmed without a row chosen.
        level.findViewById(R.id.sure_change).performClick();
        waitUntil("level set", () -> level.isFinishing() && "等级已设置".equals(lastToast()));

        FriendDetailsActivity again = friend("1", true);
        more(again, "修改等级");
        assertEquals(kept, ((TextView) next(again, ChangeLevelActivity.class).findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void tradesWithAFriendAndTheirShop() throws Exception {
        // 张小明 之前在 李小红 的店里下过一单（红茶）
        get("http://shop.example/index.php?controller=theapi&action=cart3&user_id=1&direct_gid=2&direct_num=1&radio_address=1");
        login("13800000001");
        FriendDetailsActivity friend = friend("1", true);
        more(friend, "交易记录");
        GoodsDealRecodeActivity trades = next(friend, GoodsDealRecodeActivity.class);
        waitUntil("trades", () -> DynamicJobsTest.texts(trades.getWindow().getDecorView()).contains("红茶 250g"));
        waitOutClickGuard();
        // The shop row of the friend page starts the shop screen after an answer, so the next step
        // polls for the intent.
        friend.findViewById(R.id.layout_shop).performClick();
        waitUntil("shop", () -> shadowOf(friend).peekNextStartedActivity() != null);
        // The friend's shop id is passed under the "shopId" extra.
        assertEquals("2", nextIntent(friend, ShopReceptionActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void friendOptionsRules() throws Exception {
        login("13800000001");
        // 不是从“我的关注”打开的好友资料不能改等级
        more(friend("1", false), "修改等级");
        assertEquals("暂无修改关注人等级权限!", lastToast());
        // 别人的关注记录（王大力 关注 张小明）：后端拒绝改备注
        CareCommonBean other = new CareCommonBean();
        // A record id outside user 1's own follows; the page opens, but the backend refuses the
        // remark.
        other.setId("2");
        other.setTrue_name("张小明");
        FriendDetailsActivity stale = open(other, true);
        more(stale, "修改备注");
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.dialog_edit_phone)).setText("同事");
        edit.findViewById(R.id.dialog_ok).performClick();
        waitUntil("refused", () -> "还没有关注该用户".equals(lastToast()));
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView rv, String text) {
        // Lays the list out first, then checks each adapter position that has a holder; positions
        // without a bound holder are skipped. The first row whose visible texts include this exact
        // text wins, and an AssertionError is thrown when none does.
        DynamicJobsTest.layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && visibleTexts(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError(text + " not listed");
    }

    /** 好友资料：CarechildFragment 打开它时传的那条 favoritelist 记录（flag：是不是“我的关注”里的） */
    static FriendDetailsActivity friend(String followId, boolean flag) throws Exception {
        // User 1's follow list is fetched fresh on each call, so the record reflects what earlier
        // steps saved.
        String list = get("http://care-api.example/index.php?controller=conpeopleapi&action=favoritelist&user_id=1"
                + "&filter_type=1&is_special=0&follow_type=0&level=0&page=1&pagesize=10");
        for (CareCommonBean bean : FastJsonUtils.getObjectsList(new JSONObject(list).getString("data"), CareCommonBean.class)) {
            // Matched on the follow record's id, not on the user.
            if (bean.getId().equals(followId)) return open(bean, flag);
        }
        // Fails the test when user 1's first page of follows has no record with this id.
        throw new AssertionError("no follow " + followId);
    }

    /**
     * Puts "flag" and "bean" in the extras and runs the page through setup() to the resumed state.
     */
    static FriendDetailsActivity open(CareCommonBean bean, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", flag);
        bundle.putParcelable("bean", bean);
        return Robolectric.buildActivity(FriendDetailsActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    /** 好友资料右上角“更多”里的一项 */
    static void more(FriendDetailsActivity friend, String option) {
        // Waits out the click guard first, so two menu calls in a row are not dropped as fast
        // clicks.
        waitOutClickGuard();
        ShopOpenJobsTest.clickText(friend.findViewById(R.id.title_bar), "更多");
        idle();
        // The option is clicked by exact label in the sheet the "更多" click just showed.
        ShopOpenJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        idle();
    }

    /** The unread-message number on the "my" tab (refreshed each time the tab is shown). */
    static String unreadOnMyTab(MainActivity main) {
        // Switching to tab 0 and back to tab 4 shows the my tab again, which makes it refresh the
        // count.
        waitOutClickGuard();
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
        ((RadioButton) tabs.getChildAt(4)).setChecked(true);
        idle();
        TextView badge = main.findViewById(R.id.textview_msgNoreadNumber);
        // "" when the badge is hidden, so callers compare strings rather than parse a number.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** An answer of the backend, for what the user did before (as another user or on another day). */
    static String get(String url) throws Exception {
        // A plain GET with no status check. The whole body is read as UTF-8, and an HTTP error
        // status makes getInputStream throw IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The number on the main screen's message badge (polled each second). */
    static int badge(MainActivity main) throws Exception {
        // Reads MainActivity's private "badge_realtime" field by reflection, and then the "number"
        // int field of that object.
        Field f = MainActivity.class.getDeclaredField("badge_realtime");
        f.setAccessible(true);
        Object b = f.get(main);
        // No badge object yet counts as 0 unread.
        if (b == null) return 0;
        Field n = b.getClass().getDeclaredField("number");
        n.setAccessible(true);
        return n.getInt(b);
    }

    static <T extends android.app.Activity> T openFromMyTab(MainActivity main, int row, Class<T> type) {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        idle();
        main.findViewById(row).performClick();
        return next(main, type);
    }
}
