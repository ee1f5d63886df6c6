/*
 * Shows a user's posts, defaulting to the signed-in user, in a paged list with pull-to-refresh,
 * load-more, likes, comments and replies, deletion and sharing, and also embeds a DynamicFragment
 * set up from the same intent extras. getData fetches one page into MyFabuAdapter while
 * VaryViewHelper switches the screen between loading, error, empty and list views. Every action
 * request opens a CustomProgress dialog, closes it in both callbacks, and on success edits the
 * affected item in place by its adapter index. The comment input is shared state: the
 * say_something click or itemClick fills parentPosition, commentId and reUserId, and the sure
 * button later sends the typed text through goToComment using whatever those fields hold.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyFabuAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.interfaces.ListClickListener;
import com.branelix.youpin.interfaces.SoftKeyBoardListener;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的发布 和  话题相关的发布
 */
public class MyFabuActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, PlatformActionListener, SharePopupWindow.ShapePopupLisenter, ListClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.the_edit)
    EditText theEdit;
    @BindView(R.id.sure)
    Button sure;
    /**
     * Comment input row; it is made visible when the keyboard opens or a comment or reply is
     * started, and hidden again 50 ms after the keyboard closes.
     */
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    /**
     * Container handed to VaryViewHelper, which swaps it between the loading, error, empty and
     * data views.
     */
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    private MyFabuAdapter mAdapter;
    /**
     * Adapter index of the post that the next comment or reply goes to; set by the say_something
     * click or by itemClick, and read when sure is pressed.
     */
    private int parentPosition;
    private String userName;
    /**
     * commentId and reUserId are both "0" for a plain comment on a post; itemClick replaces them
     * with the tapped comment's id and author so the next submission is a reply. They keep their
     * values until the next opener sets them again.
     */
    private String userId, commentId = "0", reUserId = "0";
    /**
     * 1-based page of the list request; incremented before a load-more request and stepped back
     * when that page fails or comes back empty.
     */
    private int page = 1;
    private SharePopupWindow sharePopupWindow;
    private InputMethodManager imm;
    private VaryViewHelper helper;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fabu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        // getData(-1) further down calls helper.showLoadingView, so helper has to exist before the
        // first load starts.
        helper = new VaryViewHelper(helperLayout);//保证在最前面
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        String type = intent.getStringExtra("type");
        String searchTopicDynamicId = intent.getStringExtra("topicId");//话题id
        // A missing or blank type falls back to "userDynamic", a missing name to a fixed label,
        // and a missing userId to the id stored for the signed-in user.
        if (StringUtils.isBlank(type))
            type = "userDynamic";
        if (TextUtils.isEmpty(userName))
            userName = "我";
        if (TextUtils.isEmpty(userId))
            userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        //处理名字
        if (userName.length() == 11 && isAllNum(userName)) {//纯数字并且长度等于11才认为他是手机号码
            // Masks the middle four digits: "12345678901" becomes "123" + "****" + "8901".
            userName = userName.substring(0, 3) + "****" + userName.substring(7);
        }

        //设置标题
        titleBar.setTitle(userName + "的动态");
        titleBar.leftBack(this);
        // Embeds a DynamicFragment in vRootFragment with the type, user id and topic id; the
        // activity's own list requests below send only the page and userId.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        DynamicFragment addArticleFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("userId", userId);
        bundle.putString("searchTopicDynamicId", searchTopicDynamicId);//话题Id
        addArticleFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.vRootFragment, addArticleFragment);
        fragmentTransaction.commit();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay disabled and the list stays empty until getData's
                // callbacks re-enable them, so a refresh cannot overlap a load-more. Flag -2 shows
                // the progress dialog instead of the full-screen loading view.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        // One share popup is created here and reused by every showShare call.
        sharePopupWindow = new SharePopupWindow(this, this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyFabuAdapter();
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListClickListener(this);
        page = 1;
        // Initial load with flag -1, which shows helper's loading view in place of the list.
        getData(-1);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //监听键盘的变化，显示或隐藏输入框
        SoftKeyBoardListener keyboardWatcher = new SoftKeyBoardListener(this);
        // Only the input row's visibility follows the keyboard; on hide, the row is hidden and its
        // text cleared 50 ms later through a Handler on the main thread.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                inputLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputLayout.setVisibility(View.GONE);
                        theEdit.setText("");
                    }
                }, 50);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child views inside a post row; position is that row's index in the adapter's
                // data.
                switch (view.getId()) {
                    case R.id.praise_view:
                        praiseData(mAdapter.getData().get(position).getId(), position);
                        break;
                    case R.id.say_something:
                        parentPosition = position;
                        // Resetting both ids to "0" makes the next submission a top-level comment
                        // rather than a reply left over from an earlier itemClick.
                        commentId = "0";
                        reUserId = "0";
                        theEdit.setHint("写评论");
                        inputLayout.setVisibility(View.VISIBLE);
                        // Focus is requested and the keyboard forced open after a 50 ms pause on
                        // the calling thread; an interruption only prints the stack trace.
                        try {
                            theEdit.setFocusable(true);
                            theEdit.setFocusableInTouchMode(true);
                            theEdit.requestFocus();
                            Thread.sleep(50);
                            imm.showSoftInput(theEdit, InputMethodManager.SHOW_FORCED);// 显示软键盘
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.share_praise:
                        showShare(position, mAdapter.getData().get(position).getId());
                        break;
                    case R.id.del_btn:
                        //做两次验证
                        DialogUtil.showCustomDialog(context, "确定要删除此条动态么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                deleteData(position);
                            }

                            @Override
                            public void no() {

                            }
                        });
                        break;
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before sending; the keyBoardHide callback that follows
                // clears theEdit 50 ms later, while the text passed to goToComment is read right
                // here.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏软键盘
                }
                goToComment(parentPosition, theEdit.getText().toString());
            }
        });
    }

    /**
     * Empty overrides, so these two callbacks have no effect in this activity.
     */
    @Override
    public void ok() {

    }

    @Override
    public void no() {

    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded items in total counts as the end of the list and no request is
        // made: with 7 items, loadMoreEnd is called and swipe is re-enabled. The count checked is
        // the whole list, not the last page, so 20 items after two pages still requests page 3.
        mSwipeRefreshLayout.setEnabled(false);
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }


    /**
     * Requests page number page of userId's posts and appends them to the adapter. Flag -1 shows
     * helper's loading view; any other value shows a modal CustomProgress. Both callbacks finish
     * by re-enabling swipe and load-more, undoing what onRefresh and onLoadMoreRequested disabled.
     */
    private void getData(int flag) {
        if (-1 == flag) {
            helper.showLoadingView();
        } else {
            CustomProgress.show(context, "获取中", true, null);
        }
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=conpeopleapi&action=dynamicshow")
                .tag(this)
                .params(S_RequestParams.getDynamicData(String.valueOf(page), userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error view replaces the list and, after the first page,
                        // page is stepped back so the next load-more asks for the same page again:
                        // failing on page 3 leaves page at 2, and the next request increments it
                        // back to 3.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        helper.showErrorView(null);
                        if (page > 1) {
                            page--;
                        }
                        mAdapter.loadMoreFail();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====动态列表====", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only return_code "1" counts as success; any other code shows
                            // return_message as a toast and leaves page and the list unchanged.
                            if (TextUtils.equals(jsonObject.getString("return_code"), "1")) {
                                List<DynamicBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("data"), DynamicBean.class);
                                // A non-empty page is appended after the items already shown.
                                if (list != null && list.size() > 0) {
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page steps page back: on a first load page goes
                                    // from 1 to 0 and the empty view is shown, while an empty page
                                    // 3 sets page back to 2 and marks load-more as finished.
                                    page--;
                                    if (page == 0) {//第一页，数据为空
                                        helper.showEmptyView(null);
                                    } else {
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON steps page back like a network failure does, but
                            // shows a toast instead of the error view.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                            }
                            mAdapter.loadMoreFail();
                            showToast("数据异常");
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    //点赞
    private void praiseData(String dynamicId, final int position) {
        // Sends a like toggle for dynamicId; return_code says which way it went, and the item at
        // position is updated locally instead of reloading the list.
        CustomProgress.show(context, "请求中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=conpeopleapi&action=thumbup")
                .tag(this)
                .params(S_RequestParams.goPriseNews(dynamicId, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the dialog; the item keeps its like state.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("return_code").equals("1")) {
                                // Code "1": mark the post as liked, add one to its count and put
                                // the current user's id and avatar first in the liker list, so the
                                // row shows the new like at the front.
                                mAdapter.getData().get(position).setIsthumb(1);
                                mAdapter.getData().get(position).setThumbup(mAdapter.getData().get(position).getThumbup() + 1);
                                List<DynamicBean.ThumbimgsBean> imgsBeans = mAdapter.getData().get(position).getThumbimgs();
                                DynamicBean.ThumbimgsBean thumbimgsBean = new DynamicBean.ThumbimgsBean();
                                //把当前用户的id和头像放进去
                                thumbimgsBean.setUser_id(MyApplication.getInstance().getBaseSharePreference().readUserId());
                                thumbimgsBean.setHeadimg(MyApplication.getInstance().getBaseSharePreference().readAvatar());
                                imgsBeans.add(0, thumbimgsBean);
                                mAdapter.getData().get(position).setThumbimgs(imgsBeans);
                                mAdapter.notifyItemChanged(position);
                            } else if (object.optString("return_code").equals("2")) {//=====取消点赞
                                // Code "2": mark the post as not liked, subtract one, and remove
                                // liker entries whose user id matches the current user.
                                mAdapter.getData().get(position).setIsthumb(0);
                                mAdapter.getData().get(position).setThumbup(mAdapter.getData().get(position).getThumbup() - 1);
                                for (int i = 0; i < mAdapter.getItem(position).getThumbimgs().size(); i++) {
                                    if (TextUtils.equals(mAdapter.getItem(position).getThumbimgs().get(i).getUser_id(),
                                            MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                                        mAdapter.getItem(position).getThumbimgs().remove(i);
                                    }
                                }
                                mAdapter.notifyItemChanged(position);
                            } else {
                                showToast(object.optString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //评论
    private void goToComment(int position, String content) {
        // Posts content as a comment on the post at position; commentId and reUserId, both "0" or
        // set by itemClick, decide whether it is a reply. The post id is read when the request is
        // built, and position is used again in the callback to find the row to update.
        CustomProgress.show(context, "请求中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=conpeopleapi&action=commentreplyadd")
                .tag(this)
                .params(S_RequestParams.goToComment(mAdapter.getItem(position).getId(), commentId, reUserId, content))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // On success the returned data object is parsed as the new comment and
                            // appended to the end of the post's comment list, which is created if
                            // the post had none. Other return codes and failures leave the list as
                            // it is and show no message.
                            if (object.optString("return_code").equals("1")) {
                                DynamicBean.CommentBean comment = FastJsonUtils.parseObject(object.getString("data"), DynamicBean.CommentBean.class);
                                List<DynamicBean.CommentBean> beans = mAdapter.getItem(position).getComment();
                                if (beans == null) {
                                    beans = new ArrayList<>();
                                }
                                beans.add(comment);
                                mAdapter.getItem(position).setComment(beans);
                                mAdapter.notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void deleteData(final int position) {
        // Deletes the post at position on the server; the row is removed locally only after
        // return_code "1".
        CustomProgress.show(context, "请求中...", true, null);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=conpeopleapi&action=dynamicdel")
                .tag(this)
                .params(S_RequestParams.deleteDynamic(mAdapter.getItem(position).getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("return_code").equals("1")) {
                                mAdapter.remove(position);
                                mAdapter.notifyItemChanged(position);
                                // Subscribers on the default EventBus are told that a post was
                                // removed, with an empty payload.
                                EventBus.getDefault().post(new DynamicEvent(""));
                                //判空
                                if (mAdapter.getData().size() == 0) {//数据为空
                                    // When the last post is gone, the empty view is shown in place
                                    // of the list.
                                    helper.showEmptyView(null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void deleteComment(final int position, final int childPosition) {
        // Deletes one comment, found by the post's row and the comment's index in that post's
        // list. The request uses the same parameter helper as post deletion, given the comment's
        // id; on success only that comment is removed locally and its row redrawn.
        CustomProgress.show(context, "请求中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=conpeopleapi&action=delcomment")
                .tag(this)
                .params(S_RequestParams.deleteDynamic(mAdapter.getItem(position).getComment().get(childPosition).getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("return_code").equals("1")) {
                                mAdapter.getItem(position).getComment().remove(childPosition);
                                mAdapter.notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //点击回复
    @Override
    public void itemClick(int position, int childPosition) {
        // Starts a reply: the hint names the comment's author, and commentId and reUserId are
        // taken from that comment so the next press of sure sends a reply instead of a top-level
        // comment.
        parentPosition = position;
        theEdit.setHint("回复: " + mAdapter.getItem(position).getComment().get(childPosition).getU_name());
        inputLayout.setVisibility(View.VISIBLE);
        commentId = mAdapter.getItem(position).getComment().get(childPosition).getComment_id();
        reUserId = mAdapter.getItem(position).getComment().get(childPosition).getUser_id();
        try {
            theEdit.setFocusable(true);
            theEdit.setFocusableInTouchMode(true);
            theEdit.requestFocus();
            Thread.sleep(50);
            imm.showSoftInput(theEdit, InputMethodManager.SHOW_FORCED);// 显示软键盘
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //item长按删除评论
    @Override
    public void itemLongClick(final int position, final int childPosition) {
        // Comment deletion also needs confirmation; the indices passed on are the ones captured at
        // the long press.
        DialogUtil.showCustomDialog(context, "确定要删除此条评论么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
            @Override
            public void ok() {
                deleteComment(position, childPosition);
            }

            @Override
            public void no() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Share result callbacks; all three are empty, so share success, failure and cancel are not
     * reported to the user.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    // 分享
    private void showShare(int position, String dynamicId) {
        // A post without an id cannot be shared: a toast is shown and no popup opens.
        if (TextUtils.isEmpty(dynamicId)) {
            showToast("动态相关信息不存在无法分享");
            return;
        }
        // The link is built by putting the post id in place of the "xx" placeholder, so id 42
        // yields a path with "/id/42/" in it.
        String shareUrl = "http://api.example/conpeopleapi/index/id/xx/page/1/userid/".replace("xx", dynamicId);
        String shareTitle = "动态";
        // The post's text becomes the share description.
        String shareDesc = mAdapter.getData().get(position).getContent();
        String shareIv = BaseContent.getCompleteImageUrl("");
        sharePopupWindow.setShareData(shareUrl, shareTitle, shareDesc, shareIv);
        // The same popup instance is refilled and shown at the bottom centre of the window on each
        // call.
        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this, sharePopupWindow);
    }

    /**
     * 判断字符串是否全部为数字
     *
     * @param str
     * @return
     */
    private boolean isAllNum(String str) {
        // Parses one character at a time as an Integer; the first character that fails ends the
        // loop with false, and null or empty input returns false at once. Integer.valueOf accepts
        // any character Character.digit recognises, so non-ASCII digits also pass.
        boolean flag = true;
        if (TextUtils.isEmpty(str))
            return false;
        int i = 0;
        while (i < str.length()) {
            String temp = str.substring(i, i + 1);
            try {
                Integer.valueOf(temp);
            } catch (Exception e) {
                flag = false;
                break;
            }
            i++;
        }
        return flag;
    }


}
