/*
 * Fragment that lists users matching a query and lets each one be followed or opened. As with the
 * topic list, the query comes from the "searchInfo" argument, initView runs the first request for
 * page 1 with up to 100 results, and search() reruns it with a new query. A tap on an item's
 * follow button sends a favorite request and updates that row from the reply. A tap on the user
 * area opens MyFabuActivity for that user.
 */
package com.branelix.youpin.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.MyFabuActivity;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.v2.adapter.SearchUserItemAdapter;
import com.branelix.youpin.v2.entity.SearchUserEntity;
import com.branelix.youpin.v2.event.FollowEvent;
import com.branelix.youpin.v2.inter.ISearch;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserListFragment extends BaseFragment implements ISearch {

    /**
     * Puts the query into the arguments that initView reads.
     */
    public static Fragment newInstance(String searchInfo) {
        SearchUserListFragment searchTopicFragment = new SearchUserListFragment();
        Bundle args = new Bundle();
        args.putString("searchInfo", searchInfo);
        searchTopicFragment.setArguments(args);
        return searchTopicFragment;
    }

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    /**
     * Shared by every search: replies replace its data, and follow replies change single items in
     * place by position.
     */
    SearchUserItemAdapter searchUserItemAdapter = new SearchUserItemAdapter(null);
    private String searchInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.search_user_list;
    }

    @Override
    protected void initView() {
        super.initView();

        searchInfo = getArguments().getString("searchInfo");

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        vRecyclerView.setAdapter(searchUserItemAdapter);
        searchUserItemAdapter.setEmptyView(R.layout.empty_view2, vRecyclerView);
        searchUser();

        // Child clicks are dispatched by view id, so only care_btn and vUserInfo do anything;
        // other ids fall through the switch.
        searchUserItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.care_btn:
                        // The position is kept and used again when the reply arrives, to update
                        // the same row.
                        String favoriteId = searchUserItemAdapter.getData().get(position).getId();
                        careData(favoriteId, position);
                        break;
                    case R.id.vUserInfo:
                        SearchUserEntity.DataBean dataBean = searchUserItemAdapter.getItem(position);
                        String userId = dataBean.getId();
                        // Passes the user's id and true name as the "userId" and "userName"
                        // extras.
                        Intent intent = new Intent(getActivity(), MyFabuActivity.class);
                        intent.putExtra("userId", userId);
                        intent.putExtra("userName", searchUserItemAdapter.getItem(position).getTrue_name());
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    /**
     * Shows a progress dialog, sends the favorite request for the given user id, then hides the
     * dialog on both success and failure. Tagging the request with this fragment lets OkHttpUtils
     * cancel it by that tag.
     */
    private void careData(String id, final int position) {
        CustomProgress.show(getActivity(), "请求中...", true, null);
        OkHttpUtils
                .get()
                .url("https://api.example/index.php?controller=conpeopleapi&action=favorite")
                .tag(this)
                .params(S_RequestParams.careUserShop(id, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure just closes the dialog; no toast is shown and the row
                        // keeps its state.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // The reply is read with org.json here, unlike the fastjson parsing in
                        // searchUser. A return_code of "1" marks the row followed, "2" marks it
                        // unfollowed, and anything else shows return_message. For example, "2"
                        // sets favorite to 0 and redraws only that row.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("return_code").equals("1")) {
                                searchUserItemAdapter.getData().get(position).setFavorite(1);
                                searchUserItemAdapter.notifyItemChanged(position);
                                showToast("关注成功");
                            } else if (jsonObject.optString("return_code").equals("2")) {
                                searchUserItemAdapter.getData().get(position).setFavorite(0);
                                searchUserItemAdapter.notifyItemChanged(position);
                                showToast("取消关注成功");
                            } else {
                                showToast(jsonObject.optString("return_message"));
                            }

                            // Posted for every reply that parses, including ones that only show
                            // return_message; a body that is not JSON is logged and posts nothing.
                            EventBus.getDefault().post(new FollowEvent());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same request shape as the topic search, but for users. The reply is parsed with fastjson and
     * replaces the list, while a failure shows a toast and keeps the old rows.
     */
    private void searchUser() {
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=server2&action=searchu")
                .addParams("user_id",
                        MyApplication.getInstance().getBaseSharePreference().readUserId()
                )
                .addParams("title", searchInfo)
                .addParams("page", "1")
                .addParams("pagesize", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SearchUserEntity searchTopicEntity = com.alibaba.fastjson.JSONObject.parseObject(response, SearchUserEntity.class);
                        List<SearchUserEntity.DataBean> data = searchTopicEntity.getData();
                        searchUserItemAdapter.setNewData(data);
                    }
                });
    }

    /**
     * Replaces the query and fetches again; the previous results stay until the reply arrives.
     */
    @Override
    public void search(String keyWord) {
        searchInfo = keyWord;
        searchUser();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
