package com.branelix.youpin.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CareListActivity;
import com.branelix.youpin.activity.FriendDetailsActivity;
import com.branelix.youpin.activity.MsgActivity;
import com.branelix.youpin.activity.MyFabuActivity;
import com.branelix.youpin.activity.PersonCenterActivity;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.v2.activity.BlackNameActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import co.lujun.androidtagview.TagContainerLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Publishing, following, messages, blacklist, search of users and topics, friends, rewards. */
public class SocialJobsTest extends AppTest {

    @Test
    public void publishWithPictureAndTopicShowsInFeedAndMyPosts() throws Exception {
        MainActivity main = login("13800000001");
        ReleaseDynamicActivity release = DynamicJobsTest.openRelease(main);
        ((EditText) release.findViewById(R.id.dynamic_release_dynamic_et_content)).setText("周末去爬山");
        DynamicJobsTest.pickPicture(release);
        ((TagContainerLayout) release.findViewById(R.id.vTagGroup)).getTagView(0).performClick();
        release.findViewById(R.id.dynamic_release_dynamic_btn_publish).performClick();
        waitUntil("published", () -> "发布动态成功!".equals(lastToast()));

        DynamicFragment feed = DynamicJobsTest.feed(main, 0);
        waitUntil("in the feed", () -> DynamicJobsTest.shown(feed).contains("周末去爬山"));
        MyFabuActivity mine = openFromMyTab(main, R.id.linear_my_fabu, MyFabuActivity.class);
        DynamicFragment posts = (DynamicFragment) mine.getSupportFragmentManager().findFragmentById(R.id.vRootFragment);
        waitUntil("in my posts", () -> DynamicJobsTest.shown(posts).contains("周末去爬山"));
    }

    @Test
    public void followFromTheFeedShowsOnTheFollowPageAndCareList() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = DynamicJobsTest.feed(main, 0);
        DynamicFragment follow = DynamicJobsTest.feed(main, 1);
        assertTrue(!DynamicJobsTest.shown(follow).contains("今天的穿搭"));
        DynamicJobsTest.feed(main, 0);
        DynamicJobsTest.click(feed, DynamicJobsTest.rowOf(feed, "今天的穿搭"), R.id.care_btn);
        waitUntil("followed", () -> "关注成功".equals(lastToast()));
        waitUntil("on the follow page", () -> DynamicJobsTest.shown(follow).contains("今天的穿搭"));

        CareListActivity cares = openFromMyTab(main, R.id.linear_guanzhu_number, CareListActivity.class);
        RecyclerView rv = cares.findViewById(R.id.activity_income_rv);
        waitUntil("care list", () -> {
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("王大力");
        });
    }

    @Test
    public void commentByAnotherUserRaisesTheBadgeAndReadingClearsIt() throws Exception {
        MainActivity mine = login("13800000001");
        waitUntil("no unread", () -> badge(mine) == 0);
        DynamicFragment feed = DynamicJobsTest.feed(login("13800000003"), 0);
        int row = DynamicJobsTest.rowOf(feed, "保温杯很好用");
        DynamicJobsTest.click(feed, row, R.id.say_something);
        ((EditText) feed.getView().findViewById(R.id.the_edit)).setText("求链接");
        feed.getView().findViewById(R.id.sure).performClick();
        waitUntil("commented", () -> DynamicJobsTest.text(feed, row, R.id.vCommentListLayout).contains("王大力: 求链接"));

        MainActivity main = login("13800000001");
        waitUntil("one unread", () -> badge(main) == 1);
        MsgActivity msgs = Robolectric.buildActivity(MsgActivity.class).setup().get(); // 消息页：代码里没有入口
        RecyclerView rv = msgs.findViewById(R.id.vRecyclerView);
        waitUntil("the comment listed", () -> {
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("王大力");
        });
        waitUntil("read", () -> {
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
        friend.onClickOptions("5");
        waitUntil("blocked", () -> "已加入黑名单".equals(lastToast()));

        PersonCenterActivity person = openFromMyTab(main, R.id.fragment_my_setting, PersonCenterActivity.class);
        person.findViewById(R.id.black_name).performClick();
        RecyclerView rv = next(person, BlackNameActivity.class).findViewById(R.id.vRecyclerView);
        waitUntil("blacklisted", () -> {
            DynamicJobsTest.layout(rv);
            return visibleTexts(rv).contains("李小红");
        });
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vRemove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("unblocked", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
    }

    /** The number on the main screen's message badge (polled each second). */
    static int badge(MainActivity main) throws Exception {
        Field f = MainActivity.class.getDeclaredField("badge_realtime");
        f.setAccessible(true);
        Object b = f.get(main);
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
