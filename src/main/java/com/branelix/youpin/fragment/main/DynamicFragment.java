/*
 * Shows a list of dynamics and runs the actions on each item: like, comment, follow, delete and
 * share. The type argument picks one of two endpoints for the list. getArgumentData must fill type
 * before initView runs, because initView branches on it and either fills the adapter with the
 * single bean or wires paging. After that, initData, refresh, search and the EventBus handlers all
 * lead to getData, which appends each parsed page to the adapter. The page field is shared between
 * onLoadMoreRequested and the response callbacks: it is raised before a load and lowered again on
 * failure or an empty page. The like, comment, follow and delete actions go through request and
 * then patch the adapter's items in place instead of reloading.
 */
package com.branelix.youpin.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MyFabuActivity;
import com.branelix.youpin.adapter.DynamicAdapter;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.v2.activity.GoodsMoneyListActivity;
import com.branelix.youpin.v2.event.FollowEvent;
import com.branelix.youpin.v2.event.SelectTopicEvent;
import com.branelix.youpin.v2.inter.ISearch;
import com.branelix.youpin.v2.widget.CommentListTextView;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态列表。type 决定数据来源：
 * "recommend" 推荐、"follow" 我关注的人、"userDynamic" 某人的动态（userId）、
 * "search" 按关键字搜动态、"single" 只显示一条（消息页点进来，不分页不刷新）。
 * 列表里可以点赞、评论/回复、关注、分享、删除自己的动态、看点赞打赏列表、进入发布人的动态页。
 */
public class DynamicFragment extends BaseFragment implements ISearch, BaseQuickAdapter.RequestLoadMoreListener,
        PlatformActionListener, SharePopupWindow.ShapePopupLisenter {

    /**
     * This factory sets only type, so userId, searchInfo and searchTopicDynamicId stay null unless
     * the caller adds them to the arguments; the userDynamic type needs userId supplied that way.
     */
    public static DynamicFragment newInstance(String type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Meant for the search type: searchInfo becomes the first title getData sends, and
     * search(keyword) replaces it later.
     */
    public static DynamicFragment newInstance(String type, String searchInfo) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("searchInfo", searchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bean travels as Gson JSON under "bean", and only the single branch of initView parses it
     * back; with isSingle false the feed loads normally and the bean is never shown.
     */
    public static DynamicFragment newInstance(boolean isSingle, DynamicBean bean) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", isSingle ? "single" : "recommend");
        bundle.putString("bean", new Gson().toJson(bean));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment, which then takes
     * its state from the restored arguments Bundle.
     */
    public DynamicFragment() {
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View inputLayout;
    private EditText theEdit;
    private DynamicAdapter mAdapter;
    private SharePopupWindow sharePopupWindow;
    private InputMethodManager imm;

    /**
     * Every branch compares type with TextUtils.equals, so an unknown value falls through to the
     * dynamicshow endpoint with an empty user id.
     */
    private String type;
    private String userId;
    private String searchInfo;
    private String topicId;
    /**
     * This 1-based page is sent by getData, advanced by onLoadMoreRequested, and rolled back by
     * failed or empty loads.
     */
    private int page = 1;
    //正在评论的动态位置
    private int parentPosition;
    //回复的评论人（空时是直接评论动态）
    private String replyUserId = "0";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void getArgumentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Defaults to recommend when no arguments exist, so a bare instance still loads the
        // recommended feed.
        type = bundle.getString("type", "recommend");
        userId = bundle.getString("userId");
        searchInfo = bundle.getString("searchInfo");
        // The topic filter arrives under the key searchTopicDynamicId, and onSelectTopicEvent can
        // replace it later.
        topicId = bundle.getString("searchTopicDynamicId");
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipe_refresh_layout);
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        inputLayout = mRootView.findViewById(R.id.input_layout);
        theEdit = mRootView.findViewById(R.id.the_edit);
        Button sure = mRootView.findViewById(R.id.sure);
        // showInput and the send button both use this to open and close the keyboard over theEdit.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This fragment serves as both the popup listener and the share platform callback; every
        // one of those callbacks is empty below.
        sharePopupWindow = new SharePopupWindow(getActivity(), this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DynamicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The empty view appears whenever the adapter has no items, including the gap between
        // refresh clearing the list and the next response.
        mAdapter.setEmptyView(R.layout.empty_view2, mRecyclerView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // A single dynamic gets no pull-to-refresh and no load-more listener, so it never reaches
        // getData and is shown straight from the argument JSON.
        if (TextUtils.equals(type, "single")) {
            mSwipeRefreshLayout.setEnabled(false);
            DynamicBean bean = new Gson().fromJson(getArguments().getString("bean"), DynamicBean.class);
            // Comments must be a non-null list because goToComment appends to it in place.
            if (bean.getComment() == null) {
                bean.setComment(new ArrayList<DynamicBean.CommentBean>());
            }
            List<DynamicBean> list = new ArrayList<>();
            list.add(bean);
            mAdapter.setNewData(list);
        } else {
            // Paging is wired only for the list types.
            mAdapter.setLoadMoreView(getLoadMoreView());
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemChildClick(view, position);
            }
        });
        // Tapping an existing comment opens the input as a reply to that commenter.
        mAdapter.setCommentListener(new DynamicAdapter.OnCommentListener() {
            @Override
            public void commentClick(DynamicBean item, CommentListTextView.CommentInfo mInfo, int position) {
                showInput(position);
                // This must run after showInput, which resets replyUserId to "0" and the hint to a
                // plain comment; in the other order the reply target would be lost.
                replyUserId = mInfo.getUserId();
                theEdit.setHint("回复 " + mInfo.getNickname());
            }

            @Override
            public void onNickNameClick(DynamicBean item, CommentListTextView.CommentInfo mInfo) {
                // Nickname taps are only logged.
                LogUtils.e("DynamicFragment", "onNickNameClick " + mInfo);
            }

            @Override
            public void onToNickNameClick(DynamicBean item, CommentListTextView.CommentInfo mInfo) {
                LogUtils.e("DynamicFragment", "onToNickNameClick " + mInfo);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard and input bar close on every press; empty text is simply discarded.
                imm.hideSoftInputFromWindow(theEdit.getWindowToken(), 0);
                inputLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(theEdit.getText().toString())) {
                    // This uses the position and replyUserId saved when the input opened.
                    goToComment(parentPosition, theEdit.getText().toString());
                }
                theEdit.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        // The single type was already filled in initView; fetching here would append a whole feed
        // page after its one item.
        if (!TextUtils.equals(type, "single")) {
            page = 1;
            getData();
        }
    }

    private void refresh() {
        // Load-more is turned off while the list is emptied so the adapter cannot request more
        // against an empty list; onResponse turns it back on.
        mAdapter.setEnableLoadMore(false);
        // Clearing is needed because getData always appends with addData; without it page 1 would
        // be added below the old items.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // This assumes full pages of 10. With page 2 and 17 items loaded, 17 < 20 ends paging;
        // with 20 items, page becomes 3 and another fetch starts.
        if (mAdapter.getData().size() < 10 * page) {
            mAdapter.loadMoreEnd(false);
        } else {
            page++;
            getData();
        }
    }

    @Override
    public void search(String keyword) {
        // The keyword replaces searchInfo and the list reloads from page 1; only the search type
        // sends it to the server.
        searchInfo = keyword;
        refresh();
    }

    /**
     * 发布、删除、分享到社圈、关注变化后刷新列表
     */
    @Subscribe
    public void onDynamicEvent(DynamicEvent event) {
        // Every list type reloads on these events, while the single view keeps its one item.
        if (!TextUtils.equals(type, "single")) {
            refresh();
        }
    }

    /**
     * 选了话题（搜索页）：推荐列表只显示该话题的动态
     */
    @Subscribe
    public void onSelectTopicEvent(SelectTopicEvent event) {
        // Only the recommend list reacts; getData sends the topic as keyword until another event
        // replaces it.
        if (TextUtils.equals(type, "recommend")) {
            topicId = event.getTopic();
            refresh();
        }
    }

    /**
     * careData posts this event, so a follow or unfollow in any instance reloads each registered
     * follow-type list.
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        if (TextUtils.equals(type, "follow")) {
            refresh();
        }
    }

    private void getData() {
        String url;
        Map<String, String> params;
        // Search uses its own endpoint with explicit paging of 10 and the logged-in user id; all
        // other types share the dynamicshow endpoint.
        if (TextUtils.equals(type, "search")) {
            url = "https://api.example/index.php?controller=server2&action=search";
            params = new HashMap<>();
            params.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
            // A null keyword is sent as an empty title rather than left out.
            params.put("title", searchInfo == null ? "" : searchInfo);
            params.put("page", String.valueOf(page));
            params.put("pagesize", "10");
        } else {
            url = "https://api.example/index.php?controller=conpeopleapi&action=dynamicshow";
            // Only userDynamic passes a user id; every other type passes an empty string.
            params = S_RequestParams.getDynamicData(String.valueOf(page), TextUtils.equals(type, "userDynamic") ? userId : "");
            if (TextUtils.equals(type, "follow")) {
                params.put("is_follow", "1");
            }
            // Any non-search type that has a topicId adds it, not just recommend.
            if (!TextUtils.isEmpty(topicId)) {
                params.put("keyword", topicId);
            }
        }
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求失败");
                        mSwipeRefreshLayout.setRefreshing(false);
                        // This undoes the increment from onLoadMoreRequested, so the next
                        // load-more retries the same page; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====动态列表====", response);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Load-more is re-enabled before the body is checked, so it is on even
                        // after an error code.
                        mAdapter.setEnableLoadMore(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("return_code");
                            // A missing return_code counts as success; only a present code other
                            // than "1" shows the server message and stops.
                            if (!TextUtils.isEmpty(code) && !TextUtils.equals(code, "1")) {
                                showToast(jsonObject.optString("return_message"));
                                return;
                            }
                            List<DynamicBean> list = FastJsonUtils.getObjectsList(jsonObject.optString("data"), DynamicBean.class);
                            if (list != null && list.size() > 0) {
                                for (DynamicBean bean : list) {
                                    // Null lists are replaced so the adapter and the in-place
                                    // edits in praiseData and goToComment never meet null.
                                    if (bean.getComment() == null) {
                                        bean.setComment(new ArrayList<DynamicBean.CommentBean>());
                                    }
                                    if (bean.getThumbimgs() == null) {
                                        bean.setThumbimgs(new ArrayList<DynamicBean.ThumbimgsBean>());
                                    }
                                }
                                // This appends rather than replaces; refresh has already emptied
                                // the list before page 1.
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            } else {
                                // An empty page ends paging and returns page to the last page that
                                // brought items.
                                if (page > 1) {
                                    page--;
                                }
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; the spinner has already stopped.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void itemChildClick(View view, final int position) {
        // Every item action, even opening a profile or the like list, first needs a stored user
        // id; without one the login screen opens instead.
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            startActivity(LoginActivity.class);
            return;
        }
        DynamicBean item = mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.praise_view:
            case R.id.vGoodLayout:
                praiseData(position);
                break;
            case R.id.say_something:
            case R.id.vCommentLayout:
            case R.id.vCommentView:
            case R.id.vCommentCount:
                showInput(position);
                break;
            case R.id.care_btn:
                careData(position);
                break;
            case R.id.share_praise:
            case R.id.vShare:
                showShare(position);
                break;
            case R.id.user_icon:
            case R.id.dynamic_name:
                toUserDynamic(item.getUser_id(), item.getUser_name());
                break;
            case R.id.vGoodCount:
            case R.id.vGoodCountLayout:
            case R.id.vGoodsMoneyLayout:
            case R.id.vMoneyLayout:
            case R.id.vPointCount:
            case R.id.vPointCountLayout:
                Intent intent = new Intent(getActivity(), GoodsMoneyListActivity.class);
                intent.putExtra("dynamicId", item.getId());
                // The like-count views open the list with type 0, and all money and point views
                // with type 1.
                intent.putExtra("type", view.getId() == R.id.vGoodCount || view.getId() == R.id.vGoodCountLayout ? 0 : 1);
                startActivity(intent);
                break;
            case R.id.moreFunction:
                // Only the author's own items get the delete prompt; for anyone else the tap does
                // nothing.
                if (TextUtils.equals(item.getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    DialogUtil.showCustomDialog(getActivity(), "确定要删除此条动态么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            deleteData(position);
                        }

                        @Override
                        public void no() {
                        }
                    });
                }
                break;
        }
    }

    private void toUserDynamic(String uid, String name) {
        Intent intent = new Intent(getActivity(), MyFabuActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("userName", name);
        startActivity(intent);
    }

    /**
     * Each call starts a plain comment: it saves the target position and clears any reply target
     * left from an earlier comment tap.
     */
    private void showInput(int position) {
        parentPosition = position;
        replyUserId = "0";
        theEdit.setHint("写评论");
        inputLayout.setVisibility(View.VISIBLE);
        theEdit.setFocusable(true);
        theEdit.setFocusableInTouchMode(true);
        theEdit.requestFocus();
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the send button
        // does.
        imm.showSoftInput(theEdit, InputMethodManager.SHOW_FORCED);
    }

    //点赞 / 取消点赞
    private void praiseData(final int position) {
        // The same endpoint both likes and unlikes; the reply code says which happened, and the
        // item is patched locally.
        request(false, "https://api.example/index.php?controller=conpeopleapi&action=thumbup",
                S_RequestParams.goPriseNews(mAdapter.getItem(position).getId(), ""), new Answer() {
                    @Override
                    public void onAnswer(JSONObject object) {
                        DynamicBean item = mAdapter.getItem(position);
                        String myId = MyApplication.getInstance().getBaseSharePreference().readUserId();
                        // Code "1" means the item is now liked: the count goes up and the user's
                        // own avatar goes first in the liker thumbnails.
                        if (object.optString("return_code").equals("1")) {
                            item.setIsthumb(1);
                            item.setThumbup(item.getThumbup() + 1);
                            DynamicBean.ThumbimgsBean thumb = new DynamicBean.ThumbimgsBean();
                            thumb.setUser_id(myId);
                            thumb.setHeadimg(MyApplication.getInstance().getBaseSharePreference().readAvatar());
                            item.getThumbimgs().add(0, thumb);
                        } else if (object.optString("return_code").equals("2")) {
                            item.setIsthumb(0);
                            item.setThumbup(item.getThumbup() - 1);
                            // The loop walks backwards so a removal does not shift an index not
                            // yet visited; every thumbnail with the user's id is removed, not only
                            // the first.
                            for (int i = item.getThumbimgs().size() - 1; i >= 0; i--) {
                                if (TextUtils.equals(item.getThumbimgs().get(i).getUser_id(), myId)) {
                                    item.getThumbimgs().remove(i);
                                }
                            }
                        } else {
                            showToast(object.optString("return_message"));
                            return;
                        }
                        // Adapter positions include header views, so the header count is added to
                        // the data position; any other reply code has already returned.
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    }
                });
    }

    //评论
    private void goToComment(final int position, String content) {
        // The second argument is always "0"; replyUserId is "0" for a comment on the dynamic, or
        // the tapped commenter's id for a reply.
        request(false, "https://api.example/index.php?controller=conpeopleapi&action=commentreplyadd",
                S_RequestParams.goToComment(mAdapter.getItem(position).getId(), "0", replyUserId, content), new Answer() {
                    @Override
                    public void onAnswer(JSONObject object) throws JSONException {
                        if (object.optString("return_code").equals("1")) {
                            // getString throws when data is missing, and request catches that
                            // JSONException, so nothing is added.
                            DynamicBean.CommentBean comment = FastJsonUtils.parseObject(object.getString("data"), DynamicBean.CommentBean.class);
                            DynamicBean item = mAdapter.getItem(position);
                            item.getComment().add(comment);
                            item.setCommentnum(item.getCommentnum() + 1);
                            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                        } else {
                            showToast(object.optString("return_message"));
                        }
                    }
                });
    }

    //关注 / 取消关注发布人
    private void careData(final int position) {
        request(false, "https://api.example/index.php?controller=conpeopleapi&action=favorite",
                S_RequestParams.careUserShop(mAdapter.getItem(position).getUser_id(), ""), new Answer() {
                    @Override
                    public void onAnswer(JSONObject jsonObject) {
                        String code = jsonObject.optString("return_code");
                        // Code "1" means now followed and "2" means unfollowed; any other code
                        // only shows the server message.
                        if (code.equals("1") || code.equals("2")) {
                            //同一发布人的所有动态一起改
                            String uid = mAdapter.getItem(position).getUser_id();
                            // Every loaded item by the same author is updated so the follow state
                            // agrees across the list, which is why the whole list is redrawn.
                            for (DynamicBean bean : mAdapter.getData()) {
                                if (TextUtils.equals(bean.getUser_id(), uid)) {
                                    bean.setFavorite(code.equals("1") ? 1 : 0);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            // This lets a follow-type list, in this or another instance, reload
                            // with the new set of followed authors.
                            EventBus.getDefault().post(new FollowEvent());
                            showToast(code.equals("1") ? "关注成功" : "取消关注成功");
                        } else {
                            showToast(jsonObject.optString("return_message"));
                        }
                    }
                });
    }

    private void deleteData(final int position) {
        // true selects GET for the delete call; like, comment and follow use POST.
        request(true, "https://api.example/index.php?controller=conpeopleapi&action=dynamicdel",
                S_RequestParams.deleteDynamic(mAdapter.getItem(position).getId()), new Answer() {
                    @Override
                    public void onAnswer(JSONObject object) {
                        if (object.optString("return_code").equals("1")) {
                            // The item is removed by the position captured at click time, and
                            // later items move up.
                            mAdapter.remove(position);
                        } else {
                            showToast(object.optString("return_message"));
                        }
                    }
                });
    }

    //列表里的操作（点赞、评论、关注、删除）：请求中显示进度，应答交给 answer
    private void request(boolean get, String url, Map<String, String> params, final Answer answer) {
        // Both callbacks hide the progress dialog; on a network error no message appears and
        // answer is not called.
        CustomProgress.show(getActivity(), "请求中...", true, null);
        RequestCall call = get ? OkHttpUtils.get().url(url).tag(this).params(params).build()
                : OkHttpUtils.post().url(url).tag(this).params(params).build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                CustomProgress.hideProgress();
                try {
                    // A malformed body and a JSONException thrown by answer both end here and are
                    // only printed.
                    answer.onAnswer(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each action handles the parsed reply while request owns the progress dialog and the error
     * handling; onAnswer may throw JSONException for request to catch.
     */
    private interface Answer {
        void onAnswer(JSONObject object) throws JSONException;
    }

    // 分享
    private void showShare(int position) {
        String dynamicId = mAdapter.getItem(position).getId();
        // Without an id no share link can be built, so the popup is not shown.
        if (TextUtils.isEmpty(dynamicId)) {
            showToast("动态相关信息不存在无法分享");
            return;
        }
        // The dynamic id is put into the placeholder segment of the link template.
        String shareUrl = "http://api.example/conpeopleapi/index/id/xx/page/1/userid/".replace("xx", dynamicId);
        List<String> imgs = mAdapter.getItem(position).getImgs();
        // The first image becomes the share picture; with no images, an empty path is passed to
        // getCompleteImageUrl.
        String shareIv = BaseContent.getCompleteImageUrl(imgs == null || imgs.isEmpty() ? "" : imgs.get(0));
        // The stored content is passed through the adapter's decoder before it becomes the share
        // text.
        sharePopupWindow.setShareData(shareUrl, "动态", DynamicAdapter.dynamicCommentDecode(mAdapter.getItem(position).getContent()), shareIv);
        sharePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(getActivity(), sharePopupWindow);
    }

    /**
     * The popup's ok/no callbacks and all share-result callbacks below are empty, so a share that
     * completes, fails or is cancelled gives no feedback here.
     */
    @Override
    public void ok() {
    }

    @Override
    public void no() {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
