package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.activity.ReleaseDynamicChooseActivity;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.photo.activity.TestPicActivity;
import com.branelix.youpin.v2.DynamicPageFragmentV2;
import com.branelix.youpin.v2.event.SelectTopicEvent;

import co.lujun.androidtagview.TagContainerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The dynamic tab: like, comment, reply, topic filter; publishing without a topic. */
public class DynamicJobsTest extends AppTest {

    @Test
    public void publishWithoutTopicIsRefused() throws Exception {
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
        click(feed, row, R.id.praise_view);
        waitUntil("liked", () -> "1".equals(text(feed, row, R.id.vGoodCount)));

        click(feed, row, R.id.say_something);
        ((EditText) feed.getView().findViewById(R.id.the_edit)).setText("很好看");
        feed.getView().findViewById(R.id.sure).performClick();
        waitUntil("commented", () -> "1".equals(text(feed, row, R.id.vCommentCount)));
        assertTrue(text(feed, row, R.id.vCommentListLayout).contains("张小明: 很好看"));

        // 回复 李小红 在我的动态“保温杯很好用”下的评论“已下单”：点评论文字
        int mine = rowOf(feed, "保温杯很好用");
        android.text.Spanned comments = (android.text.Spanned) ((android.widget.TextView) holder(feed, mine)
                .findViewById(R.id.vCommentListLayout)).getText();
        android.text.style.ClickableSpan[] spans = comments.getSpans(0, comments.length(), android.text.style.ClickableSpan.class);
        spans[1].onClick(null); // 第一条的“: 已下单”
        EditText edit = feed.getView().findViewById(R.id.the_edit);
        assertEquals("回复 李小红", edit.getHint().toString());
        edit.setText("谢谢");
        feed.getView().findViewById(R.id.sure).performClick();
        waitUntil("replied", () -> text(feed, mine, R.id.vCommentListLayout).contains("张小明 回复 李小红: 谢谢"));
    }

    @Test
    public void pickingATopicFiltersTheRecommendFeed() throws Exception {
        MainActivity main = login("13800000001");
        DynamicFragment feed = feed(main, 0);
        assertTrue(shown(feed).contains("新到的红茶"));
        EventBus.getDefault().post(new SelectTopicEvent("今日穿搭"));
        waitUntil("filtered", () -> shown(feed).contains("今天的穿搭") && !shown(feed).contains("新到的红茶"));
    }

    // ---------- helpers ----------

    static ReleaseDynamicActivity openRelease(MainActivity main) throws Exception {
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        ((RadioButton) tabs.getChildAt(2)).setChecked(true);
        idle();
        ReleaseDynamicActivity release = next(main, ReleaseDynamicActivity.class);
        TagContainerLayout tags = release.findViewById(R.id.vTagGroup);
        waitUntil("topics", () -> tags.getTags().size() == 3);
        return release;
    }

    /** 加图片：选择器（拍照/相册）→ 相册 → 选好的图片路径回到发布页 */
    static void pickPicture(ReleaseDynamicActivity release) throws Exception {
        layout(release.getWindow().getDecorView());
        View add = ((RecyclerView) release.findViewById(R.id.activity_release_dynamic_rv)).getChildAt(0);
        add.findViewById(R.id.fiv).performClick();
        Intent choose = nextIntent(release, ReleaseDynamicChooseActivity.class);
        shadowOf(release).receiveResult(choose, 2, null);
        Intent album = nextIntent(release, TestPicActivity.class);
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
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DynamicPageFragmentV2)) continue;
            ((androidx.viewpager.widget.ViewPager) f.getView().findViewById(R.id.vViewPager)).setCurrentItem(page);
            idle();
            List<Fragment> all = new ArrayList<>(f.getChildFragmentManager().getFragments());
            all.addAll(main.getSupportFragmentManager().getFragments());
            for (Fragment c : all) {
                if (c instanceof DynamicFragment && (page == 0) == "recommend".equals(c.getArguments().getString("type"))) {
                    DynamicFragment d = (DynamicFragment) c;
                    waitUntil("feed", () -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(d).getAdapter()).getData().isEmpty());
                    return d;
                }
            }
        }
        throw new AssertionError("dynamic page not shown");
    }

    static RecyclerView list(DynamicFragment f) {
        return f.getView().findViewById(R.id.mRecyclerView);
    }

    static void layout(View root) {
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
        return list(f).findViewHolderForAdapterPosition(row).itemView;
    }

    static int rowOf(DynamicFragment f, String content) throws Exception {
        RecyclerView rv = list(f);
        for (int i = 0; i < ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            if (visibleTexts(holder(f, i)).contains(content)) return i;
        }
        throw new AssertionError(content + " not in the feed");
    }

    static void click(DynamicFragment f, int row, int id) {
        holder(f, row).findViewById(id).performClick();
        idle();
    }

    static String text(DynamicFragment f, int row, int id) {
        return ((android.widget.TextView) holder(f, row).findViewById(id)).getText().toString();
    }
}
