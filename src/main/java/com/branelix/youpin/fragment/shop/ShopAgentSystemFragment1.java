/*
 * Shows an agent-level pricing form made of three amount fields, a fixed non-scrolling list of
 * four agent tiers and a save button. When the view is built, it fills the tier list locally and
 * fetches the stored level settings. Those settings fill the three fields and set proxyId. Saving
 * checks that all three fields are non-empty, then posts their text together with proxyId. proxyId
 * holds whatever the last usable fetch set, and it is null until then.
 */
package com.branelix.youpin.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.shop.ShopAgentSystemAgentRvAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopAgentSystemAgentListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on BaseFragment to inflate the layout from setLayoutId and to call initView with
 * mRootView ready, since every view lookup here goes through mRootView.
 */
public class ShopAgentSystemFragment1 extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private Context context;
    private VaryViewHelper varyViewHelper;

    private EditText edit1, edit2, edit3;
    private RecyclerView rv;
    private TextView save_text;

    /**
     * Assigned only in the fetch's success path and sent back unchanged by saveData.
     */
    private String proxyId;//多个级别代理的ID

    /**
     * @return A new instance of fragment ShopAgentSystemFragment1.
     */
    public static ShopAgentSystemFragment1 newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle and are read back in getArgumentData.
        ShopAgentSystemFragment1 fragment = new ShopAgentSystemFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        // With no arguments set, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_agentsystem1;
    }

    @Override
    protected void initView() {
        super.initView();
        // The hosting activity serves as the context for the layout manager and the adapter, so it
        // must be set before createXrv and getDataList run.
        context = getActivity();

        LinearLayout helper_layout = mRootView.findViewById(R.id.helper_layout);
        varyViewHelper = new VaryViewHelper(helper_layout);

        edit1 = mRootView.findViewById(R.id.edit1);
        edit2 = mRootView.findViewById(R.id.edit2);
        edit3 = mRootView.findViewById(R.id.edit3);
        save_text = mRootView.findViewById(R.id.save_text);

        edit1.clearFocus();
        edit2.clearFocus();
        edit3.clearFocus();

        //创建Rv
        createXrv();
        //获取列表数据
        getDataList();
        //获取代理级别
        getData();

        // Validation runs in the order edit1, edit2, edit3 and returns at the first empty field,
        // so at most one toast shows. Only emptiness is checked, so any non-empty text is posted
        // as typed.
        save_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit1.getText().toString())) {
                    showToast("请填写会员代理金额");
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString())) {
                    showToast("请填写核心代理金额");
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString())) {
                    showToast("请填写总代理金额");
                    return;
                }
                saveData();
            }
        });
    }

    private void createXrv() {
        // rv has to be found here before getDataList runs, because getDataList sets the adapter on
        // it.
        rv = mRootView.findViewById(R.id.rv);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is switched off on the manager, so the list does not scroll by itself.
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获取代理身份列表
     */
    private void getDataList() {
        // The four tiers are built locally with only a title set, and the adapter shows them in
        // this fixed order. Positions 1 to 3 match the tiers that the three amount fields and
        // their toasts refer to.
        ShopAgentSystemAgentListBean bean0 = new ShopAgentSystemAgentListBean();
        bean0.setTitle("普通会员");
        ShopAgentSystemAgentListBean bean1 = new ShopAgentSystemAgentListBean();
        bean1.setTitle("会员代理");
        ShopAgentSystemAgentListBean bean2 = new ShopAgentSystemAgentListBean();
        bean2.setTitle("核心代理");
        ShopAgentSystemAgentListBean bean3 = new ShopAgentSystemAgentListBean();
        bean3.setTitle("总代理");

        List<ShopAgentSystemAgentListBean> dataList = new ArrayList<>();
        dataList.add(bean0);
        dataList.add(bean1);
        dataList.add(bean2);
        dataList.add(bean3);

        ShopAgentSystemAgentRvAdapter adapter = new ShopAgentSystemAgentRvAdapter(context, dataList);
        rv.setAdapter(adapter);

        adapter.setItemClickListener(new ShopAgentSystemAgentRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * 获取代理级别
     */
    private void getData() {
        // The loading view stays up until one of the two callbacks replaces it.
        varyViewHelper.showLoadingView();

        OkHttpUtils.get().url("https://shop.example/index.php?controller=shopapi&action=getShopAgentlevel").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //请求失败
                varyViewHelper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                // The data view is shown before parsing, so an error code or unparsable JSON still
                // leaves the form visible, with either a toast or nothing.
                varyViewHelper.showDataView();
                LogUtils.e("=====proxy====", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString turns a numeric error_code into text, so both 0 and "0" from the
                    // server compare equal to "0" here.
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        // Only object-shaped data is used. If the data text contains a '['
                        // anywhere, for example an empty array, the fields and proxyId stay as
                        // they were.
                        if (!jsonObject.getString("data").contains("[")) {
                            ShopAgentSystemAgentListBean bean = FastJsonUtils.parseObject(jsonObject.getString("data"), ShopAgentSystemAgentListBean.class);
                            proxyId = bean.getId();
                            setData(bean);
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

    private void setData(ShopAgentSystemAgentListBean bean) {
        // agent_two, agent_three and agent_four fill edit1, edit2 and edit3 in that order, which
        // lines them up with tiers 1 to 3. Tier 0 has no amount field.
        edit1.setText(bean.getAgent_two());
        edit2.setText(bean.getAgent_three());
        edit3.setText(bean.getAgent_four());
    }

    private void saveData() {
        // The progress dialog is hidden by either callback, and a failed save shows a message.
        CustomProgress.show(getActivity(), "保存中...", true, null);
        // The parameters are read from the fields at click time, so edits made after the fetch are
        // what gets sent.
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=saveShopAgentlevel").tag(this)
                .params(S_RequestParams.setProxyLevel(proxyId, edit1.getText().toString(), edit2.getText().toString(),
                        edit3.getText().toString())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //请求失败
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                // The dialog is hidden only if it is still showing, so nothing fails when it is
                // already gone.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // As in the fetch, success means an error_code equal to "0". Anything else
                    // shows the server's message.
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        showToast("保存成功");
                    } else
                        showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace. The dialog is already hidden
                    // and no toast appears.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
