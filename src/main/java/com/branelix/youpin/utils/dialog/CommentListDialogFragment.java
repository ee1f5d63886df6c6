/*
 * A bottom-sheet dialog that lists the comments of one item, identified by the dataId argument,
 * with pull-to-refresh, paged loading, liking, deleting and posting. getListData fetches one page
 * at a time using the page field. It appends results to the adapter and switches the helper
 * between loading, error, empty and data views. The fragment is also the CommentDataCallback for a
 * reused CommentDialogFragment: the TextView here holds the draft, and sendComment posts it
 * through goComment. goComment inserts the new comment at the top and announces it on EventBus.
 * Every request is tagged with this fragment.
 */
package com.branelix.youpin.utils.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CommentAdapter;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CommentBean;
import com.branelix.youpin.event.CommentEvent;
import com.branelix.youpin.interfaces.CommentDataCallback;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListDialogFragment extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CommentDataCallback {

    private Dialog mDialog;

    /**
     * The 1-based page number sent with each list request. It is reset to 1 on refresh, raised
     * before a load-more request, and lowered again when a page comes back empty.
     */
    private int page = 1;

    private RecyclerView recyclerView;

    private CommentAdapter madapter;

    /**
     * Holds the draft comment text, which commentDialogFragment reads and writes through
     * getCommentText and setCommentText.
     */
    private TextView editText;

    /**
     * Created once per dialog build and shown again each time the comment bar is tapped.
     */
    private CommentDialogFragment commentDialogFragment;

    private String dataID;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ImageView close_image;

    private LinearLayout layout_helper;
    private VaryViewHelper helper;
    private LinearLayout ll_comment;

    /**
     * Set in onCreateDialog. hideKeyboard depends on it, so it must not run before the dialog is
     * built.
     */
    protected InputMethodManager manager;

    protected void hideKeyboard() {
        // Hides the keyboard only when the activity window's soft input mode is not the hidden
        // state and some view has focus. The window token comes from that focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {//如果软键盘已经显示，则隐藏
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Supplies the adapter's footer layout and the child view it shows while loading, after a
     * failure, and when no pages remain.
     */
    public LoadMoreView getLoadMoreView() {
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_load_more_data;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.layout_load_more_data_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.layout_load_more_data_failed;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.layout_load_more_data_end;
            }
        };
    }

    Toast toastStart = null;

    /**
     * Does nothing once the fragment has no activity. One Toast is kept and reused, with a freshly
     * inflated view on each call. It is placed from the top at half the screen height, e.g. 960 px
     * down on a 1920 px screen.
     */
    public void showToast(String content) {
        if (getActivity() != null) {
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            View root = inflater.inflate(R.layout.toast, null);
            TextView messages = root.findViewById(R.id.toast_tv);
            messages.setText(content);
            if (toastStart == null) {
                toastStart = new Toast(getActivity());
            }
            int toastHeight = UIUtils.getScreenHeight();
            toastStart.setGravity(Gravity.TOP, 0, toastHeight / 2);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(root);
            toastStart.show();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments, dataID stays null and is still sent with every request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataID = bundle.getString("dataId");
        }
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

        mDialog.setContentView(R.layout.dialog_fragment_comment_list_layout);
        mDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = mDialog.getWindow();
        // 设置窗口停靠地方
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM; // dialog在屏幕底部
        // 宽度充满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口弹出动画
        lp.windowAnimations = R.style.AnimBottom;
        // 设置窗口Style
        dialogWindow.setAttributes(lp);

        layout_helper = mDialog.findViewById(R.id.layout_helper);
        close_image = mDialog.findViewById(R.id.close_image);
        editText = mDialog.findViewById(R.id.editText);
        mSwipeRefreshLayout = mDialog.findViewById(R.id.dialog_Refresh);
        recyclerView = mDialog.findViewById(R.id.dialog_RecyclerView);
        ll_comment = mDialog.findViewById(R.id.ll_comment);

        helper = new VaryViewHelper(layout_helper);
        close_image.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        commentDialogFragment = new CommentDialogFragment();
        // The editor uses this fragment as its callback, so its draft lives in editText and its
        // sends go through goComment.
        commentDialogFragment.setDialogFragmentDataCallback(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // This replaces the helper built on layout_helper, so the loading, error, empty and data
        // views switch inside the refresh layout.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling and load-more stay off until the request finishes, so neither can start
                // another request while page 1 reloads. The list is emptied first so the fresh
                // first page is appended to nothing. Action -2 skips the full-screen loading view
                // because the refresh spinner is already showing.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                getListData(-2);
            }
        });

        madapter = new CommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        madapter.setLoadMoreView(getLoadMoreView()); // 添加一个LoadingView
        // Load-more calls onLoadMoreRequested when the footer scrolls into view.
        madapter.setOnLoadMoreListener(this, recyclerView); // 自动加载更多
        madapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); // 加载进入动画
        recyclerView.setAdapter(madapter);
        // Starts from an empty list on page 1. Action -1 shows the loading view for this first
        // fetch.
        madapter.getData().clear();
        madapter.notifyDataSetChanged();
        page = 1;
        // 加载数据
        getListData(-1);

        // 设置相应的item点击事件
        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.comment_delete:  // 删除
                        DialogUtil.showCustomDialog(getActivity(), getResources().getString(R.string.news_delete_comment) + "?",
                                getResources().getString(R.string.sure), getResources().getString(R.string.my_call_cancel), new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        // The position, comment id and row view are captured when
                                        // the confirm dialog's ok runs, and goDelete uses them for
                                        // the animation and removal.
                                        goDelete(position, madapter.getItem(position).getId(), madapter.getViewByPosition(position, R.id.rootLayout));
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                        break;
                    case R.id.prise_layout: // 点赞
                        // 改变资讯赞赏信息的赞赏状态
                        if (TextUtils.equals("1", madapter.getItem(position).getIsPraiseComment())) {
                            madapter.getItem(position).setIsPraiseComment("0");
                            madapter.getItem(position).setZambiaCount((Integer.parseInt(madapter.getItem(position).getZambiaCount()) - 1) + "");
                        } else {
                            madapter.getItem(position).setIsPraiseComment("1");
                            madapter.getItem(position).setZambiaCount((Integer.parseInt(madapter.getItem(position).getZambiaCount()) + 1) + "");
                            // 请求服务器 点赞 操作
                            if (!TextUtils.isEmpty(madapter.getItem(position).getId())) {
                                goPrise(madapter.getItem(position).getId());
                            }
                        }
                        // 刷新状态
                        madapter.notifyItemChanged(position);
                        break;
                }
            }
        });

        return mDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every close, so a keyboard left up by the editor does not stay over the page.
        hideKeyboard();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        hideKeyboard();
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.ll_comment:
                // The same editor instance is shown each time under one tag. It reads its draft
                // from editText when its dialog is built.
                commentDialogFragment.show(getActivity().getSupportFragmentManager(), "CommentMyDialogFragment");
                break;
        }
    }

    // 获取评论列表数据
    private void getListData(final int action) {
        // Action -1 is the first load or an empty-view retry, and it shows the loading view.
        // Action -2 is used for refresh, load-more and error retry, which keep the current view
        // until the reply arrives.
        if (-1 == action) { // 首次加载时显示加载中视图
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://news.example/index.php?/newsList/selectNewsComment.do")
                .tag(this)
                .params(S_RequestParams.getNewsCommentData(dataID, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view's retry refetches the current page with action -2.
                        // Refresh and load-more are re-enabled so the user can retry either way.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getListData(-2);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====评论列表=====", response);
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("ecode");
                            if (TextUtils.equals(resultCode, "200")) {
                                List<CommentBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("data"), CommentBean.class);
                                // A non-empty page is appended, and the footer is reset so the
                                // next scroll can request more.
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    madapter.addData(list);
                                    madapter.loadMoreComplete();
                                } else { // 数据为空
                                    // An empty page undoes the increment made by
                                    // onLoadMoreRequested. On the first page, page drops from 1 to
                                    // 0 and the empty view appears; its retry resets to page 1 and
                                    // reloads with the loading view. On a later page, e.g. 3 back
                                    // to 2, the footer shows the end state instead.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                madapter.getData().clear();
                                                getListData(-1);
                                            }
                                        });
                                    } else {
                                        madapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // Any other ecode shows the server's msg. A missing ecode, data or
                                // msg key throws JSONException, which is only printed.
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after every reply, parsed or not, so the refresh spinner stops
                        // and pulling and load-more are allowed again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }
                });
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded items is taken as one short page, so no request is sent. For
        // example, 7 items ends the list, while 10 moves on to page 2.
        if (madapter.getData().size() < 10) { // 小于10条不会再加载了
            madapter.loadMoreEnd(false);
        } else {
            page++;
            getListData(-2);
        }
    }

    @Override
    public String getCommentText() {
        // The editor reads this when its dialog is built and writes it back on dismiss or cancel.
        return editText.getText().toString();
    }

    @Override
    public void setCommentText(String commentText) {
        this.editText.setText(commentText);
    }

    /*
     *  发送评论
     */
    @Override
    public void sendComment(String content) {
        // Called by the editor on send. The editor dismisses itself right after, before the reply
        // arrives.
        goComment(content);
    }

    /*
     * 发表评论
     *
     * @param content
     */
    private final void goComment(final String content) {
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=commentreplyadd")
                .tag(this)
                .params(S_RequestParams.goComment(dataID, content))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getResources throws once the fragment is detached, so the timeout toast
                        // is skipped then.
                        if (isAdded()) // 弹框已关掉时不再取资源
                            showToast(getResources().getString(R.string.net_request_time_out) + "!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====comment=====", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string for a missing key, so a reply
                            // without ecode goes to the msg branch.
                            String resultCode = jsonObject.optString("ecode");
                            if (TextUtils.equals(resultCode, "200")) {
                                // On success the new comment is built locally rather than
                                // reloading the list. It uses the stored avatar and real name, the
                                // sent text, the id returned in data, and the current time.
                                CommentBean bean = new CommentBean();
                                bean.setHeadPhoto(MyApplication.getInstance().getBaseSharePreference().readAvatar());
                                bean.setNickName(MyApplication.getInstance().getBaseSharePreference().readRealname());
                                bean.setContent(content);
                                bean.setId(jsonObject.optString("data"));
                                bean.setCreateTime(DateMethod.getSystemTime("yyyy-MM-dd HH:mm:ss"));
                                madapter.addData(0, bean); // 在首部添加一条数据

                                recyclerView.scrollToPosition(0);
                                // Clears the draft after the editor has already saved the sent
                                // text back on dismiss, so the next open starts empty. On failure
                                // the draft stays.
                                editText.setText("");
                                // Asks other listeners showing this item's comments to refresh.
                                EventBus.getDefault().post(new CommentEvent("refresh")); // 刷新资讯评论列表
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 点赞
     *
     * @param id
     */
    private final void goPrise(String id) {
        // The reply is only logged and errors are ignored, so the local like state set before this
        // call stays unchanged either way.
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=thumbup")
                .tag(this)
                .params(S_RequestParams.goPriseNews(dataID, id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("____________", response);
                    }
                });
    }

    /*
     * 删除评论
     */
    private void goDelete(final int position, String id, final View view) {
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=delcomment")
                .tag(this)
                .params(S_RequestParams.goPriseNews(dataID, id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ecode = jsonObject.getString("ecode");
                            if (ecode.equals("200")) {
                                // On success the row slides right by 200 px and then off to the
                                // left by its own width over 500 ms. The entry is removed only
                                // when the animation ends.
                                ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 200.0f, -view.getWidth());
                                oa1.setDuration(500);
                                oa1.start();
                                oa1.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The translation is reset before removal because the list
                                        // reuses row views, and a reused row would otherwise
                                        // appear shifted.
                                        view.setTranslationX(0.0f);
                                        madapter.remove(position);
                                    }
                                });
                            } else {
                                // A rejected delete leaves the row in place and shows the server's
                                // msg.
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
