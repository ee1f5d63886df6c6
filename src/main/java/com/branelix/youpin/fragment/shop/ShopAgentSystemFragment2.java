/*
 * Lists price templates page by page in a pull-to-refresh view, and lets the user add, edit, pick
 * or delete them. The field page is the shared paging cursor. Refresh, the first load and delete
 * reset it to 1, load-more raises it, and failed or empty loads step it back. getData posts the
 * page number and merges the reply into dataList, which is handed to the adapter. A RefreshEvent
 * whose message is "agent" reloads from page 1. Item clicks follow the static flag: they either
 * post the chosen template as a PutDataEvent and close the activity, or open the template editor.
 */
package com.branelix.youpin.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopAgentSystemAddTemplateActivity;
import com.branelix.youpin.adapter.shop.ShopAgentSystemTemplateRvAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;
import com.branelix.youpin.event.PutDataEvent;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.shop.refreshview.XRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for the add button and as the adapter's listener for item, edit and
 * delete taps.
 */
public class ShopAgentSystemFragment2 extends BaseFragment implements View.OnClickListener, ShopAgentSystemTemplateRvAdapter.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach. onButtonPressed forwards to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    private Context context;
    private VaryViewHelper helper;

    private RecyclerView rv;
    /**
     * Page numbers start at 1, and getData treats page 1 as a full reload.
     */
    private int page = 1;
    private XRefreshView xRefreshView;
    /**
     * While this is false, onResume does not reload the list.
     */
    private boolean isXrvOnResumeRefresh = false;
    /**
     * The adapter receives this same list on each setDataList. Adapter positions index into it for
     * clicks, edits and deletes.
     */
    private List<ShopAgentSystemTemplateListBean> dataList = new ArrayList<>();
    private ShopAgentSystemTemplateRvAdapter adapter;

    //为true时点击条目回传所选模板并关闭页面，否则进入编辑页
    public static boolean flag = false;

    /**
     * @return A new instance of fragment ShopAgentSystemFragment2.
     */
    public static ShopAgentSystemFragment2 newInstance(String param1, String param2) {
        ShopAgentSystemFragment2 fragment = new ShopAgentSystemFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_agentsystem2;
    }

    @Override
    protected void initView() {
        super.initView();
        context = getActivity();
        LinearLayout helper_layout = mRootView.findViewById(R.id.helper_layout);
        helper = new VaryViewHelper(helper_layout);
        initView2();
        // Sets the first load to page 1 before the request goes out.
        page = 1;
        getData();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent msg) {
        // Any other message leaves the list untouched.
        if (msg.getMsg().equals("agent")) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView2() {
        createXrv();
        // The add button is routed to onClick below.
        mRootView.findViewById(R.id.ll_add).setOnClickListener(this);
        adapter = new ShopAgentSystemTemplateRvAdapter(context);
        adapter.setItemClickListener(this);
        rv.setAdapter(adapter);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Opens the editor without a "bean" extra, which is the add path, unlike the item
                // and edit taps.
                startActivity(ShopAgentSystemAddTemplateActivity.class);
                break;
        }
    }

    //列表点击
    @Override
    public void onItemClick(int position) {
        // flag is static, so its value is shared by every instance of this fragment.
        if (flag) {
            PutDataEvent data = new PutDataEvent();
            data.setBean(dataList.get(position));
            EventBus.getDefault().post(data);
            // The activity closes right after the event is posted, so the receiver must already be
            // subscribed.
            getActivity().finish();
        } else {
            // Same as onEditClick: the tapped row goes to the editor under the "bean" key.
            Intent intent = new Intent(context, ShopAgentSystemAddTemplateActivity.class);
            intent.putExtra("bean", dataList.get(position));
            startActivity(intent);
        }
    }

    //编辑
    @Override
    public void onEditClick(int position) {
        Intent intent = new Intent(context, ShopAgentSystemAddTemplateActivity.class);
        intent.putExtra("bean", dataList.get(position));
        startActivity(intent);
    }

    //删除
    @Override
    public void onDeleteClick(int position) {
        // Deletion happens only on the confirm button. The cancel callback does nothing.
        DialogUtil.showCustomDialog(getActivity(), "确定删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
            @Override
            public void ok() {
                // position is the index captured when the delete button was tapped.
                handleData(position);
            }

            @Override
            public void no() {

            }
        });
    }

    private void createXrv() {
        rv = mRootView.findViewById(R.id.rv);
        xRefreshView = mRootView.findViewById(R.id.xRefreshView);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both on. Auto load-more is off, so loading the next
        // page needs the user's gesture.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // A pull-down starts again from page 1, and the reply clears the old rows.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page is advanced before the request. If the load fails, onLoadFailed steps it
                // back, so a retry asks for the same page.
                page++;
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on resume only when the flag is set.
        if (isXrvOnResumeRefresh) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        // Only a full reload shows the loading view, so load-more keeps the current rows on
        // screen.
        if (page == 1) {
            helper.showLoadingView();
        }
        // The page number is sent as text through S_RequestParams.getData.
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=getShopPriceTemplateList").tag(this).params(S_RequestParams.getData(String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //请求失败
                onLoadFailed();
                showToast("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----数据----", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        helper.showDataView();
                        // Both indicators are stopped whether a refresh or a load-more triggered
                        // the request.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        List<ShopAgentSystemTemplateListBean> beanList = FastJsonUtils.getObjectsList(jsonObject.getString("data"), ShopAgentSystemTemplateListBean.class);
                        // An empty page steps back one page, so a later load-more asks for the
                        // same page again. For example, with page=3 empty the value returns to 2.
                        // On page 1 the old rows are cleared.
                        if (beanList == null || beanList.size() <= 0) {
                            if (page > 1) {
                                showToast("暂无更多");
                                page--;
                            } else {
                                dataList.clear();
                                adapter.setDataList(dataList);
                            }
                        } else {
                            if (page == 1) {
                                // Page 1 replaces the existing rows.
                                dataList.clear();
                            }
                            // Later pages append. For example, a second page of 10 rows after a
                            // first page of 10 gives 20 rows.
                            dataList.addAll(beanList);
                            adapter.setDataList(dataList);
                        }
                    } else {
                        // A server error is handled like a network failure: the page steps back or
                        // the error view shows, and then the server message is toasted.
                        onLoadFailed();
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Bad JSON takes the same rollback path before its toast.
                    onLoadFailed();
                    showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * Stops both indicators and undoes the page step. For example, a failed page 3 returns page to
     * 2 with the rows kept, and a failed page 1 shows the error view with page still at 1.
     */
    private void onLoadFailed() {
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
        if (page > 1) {
            page--;
        } else {
            helper.showErrorView(null);
        }
    }

    /**
     * The template id comes from dataList at position before the request is sent.
     */
    private void handleData(final int position) {
        CustomProgress.show(getActivity(), "删除中...", true, null);
        Map<String, String> p = new LinkedHashMap<>();
        p.put("id", dataList.get(position).getId());
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=delShopPriceTemplate").tag(this)
                .params(p).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //请求失败
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        showToast("删除成功");
                        // The row is removed locally, then the list reloads from page 1 so later
                        // pages line up with the server.
                        dataList.remove(position);
                        // notifyDataSetChanged redraws the list right away, before the page 1
                        // reload returns.
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getData();
                    } else {
                        // On a server error the row stays and the list is not reloaded.
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace. The dialog is already hidden
                    // and the list is unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The host receives the Uri given to onButtonPressed through this callback.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
