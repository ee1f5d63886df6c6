/*
 * Shows a customer-service help screen with two tappable rows that offer to dial an online-consult
 * number or a hotline number, and two lists of help topics. onCreate sets up the title bar.
 * initData then finds the call rows and wraps the scroll view in a VaryViewHelper, and initView
 * sets up both lists and starts the only network request. The response fills onlineTel and hotTel
 * and builds one adapter per list; until it arrives, tapping a call row does nothing. Tapping a
 * topic opens a detail screen with that topic's id and name.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.activity.ServiceRulesDetailsActivity;
import com.branelix.youpin.adapter.shop.ShopContactKeFuRegRvAdapter;
import com.branelix.youpin.adapter.shop.ShopContactKeFuShopRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.HelperBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopContactKeFuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone numbers taken from the help-list response. Both stay null until a response with
     * error_code "0" arrives, and each click branch checks for empty before showing its dialog.
     */
    private String onlineTel,hotTel;
    private Activity context;
    private RecyclerView rv, rv2;
    private ScrollView scrollView;
    /**
     * Switches the scroll view between loading, error and data states; it is created in initData
     * and used by getData.
     */
    private VaryViewHelper helper;
    private LinearLayout online, hot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("咨询客服");
        // initData must run before initView, because initView calls getData, which uses helper at
        // once; the reverse order would dereference a null helper.
        initData();
        initView();
    }

    private void initData() {
        online = (LinearLayout) findViewById(R.id.online_call);
        hot = (LinearLayout) findViewById(R.id.hot_call);
        online.setOnClickListener(this);
        hot.setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        helper = new VaryViewHelper(scrollView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.online_call:
                if (!TextUtils.isEmpty(onlineTel)) {
                    // The confirmation dialog shows the number itself as its message; only the ok
                    // callback acts.
                    DialogUtil.showCustomDialog(this, onlineTel, getResources().getString(R.string.my_call), getResources().getString(R.string.my_call_cancel), new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call, so this path needs no call permission.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + onlineTel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void no() {
                        }
                    });
                }
                break;
            case R.id.hot_call:
                if (!TextUtils.isEmpty(hotTel)) {
                    DialogUtil.showCustomDialog(this, hotTel, getResources().getString(R.string.my_call), getResources().getString(R.string.my_call_cancel), new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + hotTel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void no() {
                        }
                    });
                }
                break;


        }
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        // A layout manager can be attached to only one RecyclerView, so each list gets its own
        // instance.
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
        manager.setScrollEnabled(false);
        rv.setLayoutManager(manager);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        NoScrollLinearLayoutManager manager2 = new NoScrollLinearLayoutManager(context);
        manager2.setScrollEnabled(false);
        rv2.setLayoutManager(manager2);
        getData();
    }

    private void getData() {
        // The loading view stays up while the request is in flight. onError replaces it with the
        // error view, and onResponse switches to the data view before the body is parsed.
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=getHelpList")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown for any response body, whatever its error_code.
                        // When the code is not "0", both lists stay without adapters and both
                        // numbers stay null.
                        helper.showDataView();
                        try {
                            JSONObject j = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a body
                            // without error_code takes the same path as a non-zero code instead of
                            // throwing.
                            if (j.optString("error_code").equals("0")) {
                                // The data object is parsed as a HelperBean that holds both phone
                                // numbers and the two topic lists.
                                HelperBean bean = FastJsonUtils.parseObject(j.optString("data"), HelperBean.class);
                                onlineTel=bean.getOnline_consult();
                                hotTel=bean.getHot_tel();
                                // Each list is filled only when its part of the response is
                                // present; a missing list leaves that RecyclerView without an
                                // adapter.
                                if (bean.getRegisterHelpList() != null) {
                                    ShopContactKeFuRegRvAdapter rvAdapter = new ShopContactKeFuRegRvAdapter(context, bean.getRegisterHelpList());
                                    rv.setAdapter(rvAdapter);
                                    rvAdapter.setItemClickListener(new ShopContactKeFuRegRvAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent in = new Intent(ShopContactKeFuActivity.this, ServiceRulesDetailsActivity.class);
                                            // The detail screen receives the topic under the
                                            // extras "id" and "title".
                                            in.putExtra("id", bean.getRegisterHelpList().get(position).getId());
                                            in.putExtra("title", bean.getRegisterHelpList().get(position).getName());
                                            startActivity(in);
                                        }
                                    });
                                }
                                // Shop topics follow the same pattern in the second list, with
                                // their own adapter type.
                                if (bean.getShopHelpList() != null) {
                                    ShopContactKeFuShopRvAdapter rvAdapter = new ShopContactKeFuShopRvAdapter(context, bean.getShopHelpList());
                                    rv2.setAdapter(rvAdapter);
                                    rvAdapter.setItemClickListener(new ShopContactKeFuShopRvAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            Intent in = new Intent(ShopContactKeFuActivity.this, ServiceRulesDetailsActivity.class);
                                            in.putExtra("id", bean.getShopHelpList().get(position).getId());
                                            in.putExtra("title", bean.getShopHelpList().get(position).getName());
                                            startActivity(in);
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            // JSON errors are only logged, so the screen stays in the data view
                            // with empty lists.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; it must contain title_bar, online_call, hot_call,
        // scrollView, rv and rv2, since all of them are looked up and used without null checks.
        return R.layout.shop_activity_contact_kefu;
    }
}
