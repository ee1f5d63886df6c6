/*
 * Finds users to follow and shows them in a three-column grid. The add button sends the typed
 * keyword to a search request and replaces the grid with the results. Tapping a cell follows that
 * user unless it is the signed-in user. On success the cell is marked followed and a SearchEvent
 * is posted on EventBus. getData loads a page of recommended users into the same list and adapter.
 * Every request shares the list field and the progress dialog.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.RecycleViewAddCareAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @desc    添加关注达人
 */
public class AddCareActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.refresh_data)
    TextView refreshData;
    @BindView(R.id.search_id)
    EditText searchId;
    @BindView(R.id.sure_add)
    Button sureAdd;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Page number sent by getData. It is stepped back by one when a page comes back empty, for
     * example 3 to 2.
     */
    private int page = 1;

    private RecycleViewAddCareAdapter mAdapter;
    /**
     * Backing list that both getData and getSearchData hand to the adapter. Each clears it and
     * refills it on every successful response.
     */
    private List<CareCommonBean> list;
    /**
     * Swaps the RecyclerView between loading, error and data views. Only getData uses it.
     */
    private  VaryViewHelper helper;
    /**
     * Set from the input on each add-button click and read by getSearchData.
     */
    private String keyword;          //搜索内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("添加关注");
        titleBar.leftBack(this);
        helper = new VaryViewHelper(mRecyclerView);
        searchId.clearFocus();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RecycleViewAddCareAdapter();
        mRecyclerView.setAdapter(mAdapter);
        list = new ArrayList<>();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //关注用户
                if (!MyApplication.getInstance().getBaseSharePreference().readUserId().equals(mAdapter.getData().get(position).getUser_id())) {
                    // The position is passed so the callback can update that same cell without
                    // reloading the grid.
                    careUserShop(mAdapter.getData().get(position).getUser_id(), position);
                } else {
                    showToast("自己关注自己,你是有多孤独!");
                }
            }
        });

        sureAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchId.getText().toString();
                // An empty keyword stops here, so no search request is sent.
                if (TextUtils.isEmpty(keyword)){
                    showToast("请输入手机号/ID");
                    return;
                }

                getSearchData();
            }
        });

    }


    //网络请求
    private void getData(final int loadType) {
        // loadType -1 shows the helper's loading view in place of the grid. Any other value shows
        // the progress dialog.
        if (-1 == loadType) {
            helper.showLoadingView();
        } else {
            CustomProgress.show(this, "获取中...", true, null);
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=getRecommendFollow")
                .tag(this);

        postFormBuilder.params(S_RequestParams.getRecommendData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view is shown whichever loading style was used.
                        helper.showErrorView(null);
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success here is error_code "0". getString throws JSONException on a
                            // missing key, and the catch below then just logs it.
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {

                                helper.showDataView();
                                List<CareCommonBean> bankList = FastJsonUtils.getObjectsList(jsonObject.getString("data"), CareCommonBean.class);
                                if (bankList != null && bankList.size() > 0) {
                                    list.clear();
                                    list.addAll(bankList);
                                    mAdapter.setNewData(list);
                                } else {
                                    list.clear();
                                    mAdapter.setNewData(list);
                                    page--;
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //搜索
    private void getSearchData(){
        CustomProgress.show(this, "获取中...", true, null);
        // A single search_word entry; LinkedHashMap keeps the insertion order of the form fields.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("search_word", keyword);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=searchUser")
                .tag(this);
        postFormBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast("网络错误,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                List<CareCommonBean> bankList = FastJsonUtils.getObjectsList(jsonObject.getString("data"), CareCommonBean.class);
                                if (bankList != null && bankList.size() > 0) {
                                    list.clear();
                                    list.addAll(bankList);
                                    mAdapter.setNewData(list);
                                } else {
                                    list.clear();
                                    mAdapter.setNewData(list);
                                    showToast("未找到相关用户");
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //关注方法
    private void careUserShop(String sellerId, final int position) {
        CustomProgress.show(this, "请求中...", true, null);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=favorite")
                .tag(this);
        // The follow request sends the seller id with null as the second argument.
        postFormBuilder.params(S_RequestParams.careUserShop(sellerId, null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // Updates the model in place and refreshes only this cell. The
                                // grid is not fetched again.
                                mAdapter.getData().get(position).setIs_guanzhu("yes");
                                mAdapter.notifyItemChanged(position);
                                // Posts a SearchEvent with an empty string and 1 for subscribers
                                // registered on the default bus.
                                EventBus.getDefault().post(new SearchEvent("", 1));
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care;
    }
}
