/*
 * Shows the user's current points total, passed in through the intent, and offers rows that open
 * MyIntegralDetailedActivity for one category of records or for all of them. onCreate binds views
 * and sets the title bar. It then runs initData, which reads the intent, before initView, which
 * writes the value, so that order must hold. Each tappable row is bound through @OnClick to
 * onViewClicked, which picks a pageType code for the detail screen.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 个人-积分详情
 */
public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_see_all_detailed)
    TextView textviewSeeAllDetailed;

    @BindView(R.id.linear_buy_integral)
    LinearLayout linearBuyIntegral;
    @BindView(R.id.textview_buy_integral)
    TextView textviewBuyIntegral;
    @BindView(R.id.linear_shejiao_integral)
    LinearLayout linearShejiaoIntegral;
    @BindView(R.id.textview_shejiao_integral)
    TextView textviewShejiaoIntegral;
    @BindView(R.id.linear_leijiXiaofeiZengsong_integral)
    LinearLayout linearLeijiXiaofeiZengsongIntegral;
    @BindView(R.id.textview_leijiXiaofeiZengsong_integral)
    TextView textviewLeijiXiaofeiZengsongIntegral;
    @BindView(R.id.linear_type4)
    LinearLayout linear_type4;
    @BindView(R.id.textview_type4)
    TextView textview_type4;

    @BindView(R.id.textview_usercurrent_integral)
    TextView textviewUsercurrentIntegral;

    private Context context;

    /**
     * The "integralNum" extra; initData never leaves it null, because a missing or empty value
     * becomes "".
     */
    private String integralNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the title bar and text views are used, and it also wires the
        // row clicks to onViewClicked.
        ButterKnife.bind(this);
        context = this;

        titleBar.setTitle("我的格");
        titleBar.leftBack(this);
        initData();

        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        integralNum = intent.getStringExtra("integralNum");
        // getStringExtra returns null when the extra is absent, and mapping that to "" keeps
        // setText from showing a null value.
        if (TextUtils.isEmpty(integralNum)) {
            integralNum = "";
        }
    }

    private void initView() {
        textviewUsercurrentIntegral.setText(integralNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_buy_integral:
                break;

        }
    }

    private void postNetRequestTemplateMethod() {
        OkHttpUtils.post()
                .url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xx = data.getString("xx");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * pageType codes sent to MyIntegralDetailedActivity are 0 for the see-all text, 1 for
     * linear_buy_integral, 2 for linear_shejiao_integral, 3 for
     * linear_leijiXiaofeiZengsong_integral and 4 for linear_type4.
     */
    @OnClick({R.id.linear_buy_integral, R.id.linear_shejiao_integral, R.id.linear_leijiXiaofeiZengsong_integral, R.id.textview_see_all_detailed,
            R.id.linear_type4})
    public void onViewClicked(View v) {
        // Each listed id sets intent and starts the detail screen; an id with no matching case
        // starts nothing.
        Intent intent;

        switch (v.getId()) {
            case R.id.linear_buy_integral:
                intent = new Intent(context, MyIntegralDetailedActivity.class);
                intent.putExtra("pageType", 1);
                startActivity(intent);
                break;

            case R.id.linear_shejiao_integral:
                intent = new Intent(context, MyIntegralDetailedActivity.class);
                intent.putExtra("pageType", 2);
                startActivity(intent);
                break;

            case R.id.linear_type4:
                intent = new Intent(context, MyIntegralDetailedActivity.class);
                intent.putExtra("pageType", 4);
                startActivity(intent);
                break;


            case R.id.linear_leijiXiaofeiZengsong_integral: //累计消费赠送
                intent = new Intent(context, MyIntegralDetailedActivity.class);
                intent.putExtra("pageType", 3);
                startActivity(intent);
                break;

            case R.id.textview_see_all_detailed: //查看全部明细
                intent = new Intent(context, MyIntegralDetailedActivity.class);
                intent.putExtra("pageType", 0);
                startActivity(intent);
                break;
        }
    }

    /**获取用户当前积分*/
    private void getUserInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        OkHttpUtils.get()
                .url("https://shop-api.example/index.php?controller=theapi&action=userinfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取账户当前格异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyIntegralActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) { // 查询成功
                                MyUserInfoBean userInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataBean = userInfoBean.getData();
                                if (dataBean == null) return;

                                String point = dataBean.getPoint();
                                if (TextUtils.isEmpty(point)) {
                                    point = "";
                                }

                                textviewUsercurrentIntegral.setText(point);
                            } else {
                                String data = jsonObject.getString("data");
                                if (TextUtils.isEmpty(data)) data = "获取账户当前格失败";
                                showToast(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取账户当前格异常");
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
