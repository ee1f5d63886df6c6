/*
 * Fragment that lists topics matching a query. The query comes from the "searchInfo" argument set
 * by newInstance and is read in initView, which then sets up a vertical list with an empty view
 * and runs the first request. search() swaps in a new query and requests again. Each reply
 * replaces the adapter's data. Tapping a topic posts a SelectTopicEvent with its word and finishes
 * the host activity.
 */
package com.branelix.youpin.v2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.v2.adapter.SearchTopicAdapter;
import com.branelix.youpin.v2.entity.SearchTopicEntity;
import com.branelix.youpin.v2.event.SelectTopicEvent;
import com.branelix.youpin.v2.inter.ISearch;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SearchTopicFragment extends BaseFragment implements ISearch {

    /**
     * Stores the query in the arguments so initView can read it, even after the fragment is
     * recreated.
     */
    public static Fragment newInstance(String searchInfo) {
        SearchTopicFragment searchTopicFragment = new SearchTopicFragment();
        Bundle args = new Bundle();
        args.putString("searchInfo", searchInfo);
        searchTopicFragment.setArguments(args);
        return searchTopicFragment;
    }

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;

    /**
     * Created with the fragment and reused for every search, so each reply only swaps its data.
     */
    private SearchTopicAdapter searchTopicAdapter = new SearchTopicAdapter(null);
    private String searchInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_topic;
    }

    @Override
    protected void initView() {
        super.initView();

        searchInfo = getArguments().getString("searchInfo");

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        vRecyclerView.setAdapter(searchTopicAdapter);
        // The empty layout shows while no topics are loaded, including before the first reply.
        searchTopicAdapter.setEmptyView(R.layout.empty_view2, vRecyclerView);

        searchTopic();

        searchTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new SelectTopicEvent(searchTopicAdapter.getItem(position).getWord()));
                getActivity().finish();
            }
        });
    }

    /**
     * Requests page 1 with up to 100 results for the current query and user id. A failure prints
     * the trace and shows a toast, and the list keeps its previous data.
     */
    private void searchTopic() {
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=server2&action=searchh")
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
                        SearchTopicEntity searchTopicEntity = JSONObject.parseObject(response, SearchTopicEntity.class);
                        List<SearchTopicEntity.DataBean> data = searchTopicEntity.getData();
                        searchTopicAdapter.setNewData(data);
                    }
                });
    }

    /**
     * Replaces the query and reruns the request without clearing the current results first.
     */
    @Override
    public void search(String keyWord) {
        searchInfo = keyWord;
        searchTopic();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

}
