/*
 * Lets a shop create or edit an agent price-markup template with a name and four markup values,
 * previews each resulting price against a base of 100, and posts the template to a server.
 * onCreate binds the views first, then reads an optional parcelable "bean" from the intent. If the
 * bean is there, the screen edits it: the id and type are kept, the tab switch is hidden and the
 * fields are filled in. Otherwise both tabs can be clicked to choose fixed-amount ("0") or
 * percentage ("1") mode. The type string and tabCheckItemIndex are kept in step, and every edit of
 * a money field recomputes the four previews through bottomMoneyUiCreate. Saving checks that all
 * five inputs are non-empty, then handleData posts them; on a success code it closes the screen
 * and broadcasts a RefreshEvent.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopAgentSystemAddTemplateActivity extends BaseActivity implements View.OnClickListener {

    private View ll_tab1, ll_tab2;
    private View v_tab1Underline, v_tab2Underline;

    private EditText template_name;//模板名称
    private EditText et_inputMoney1, et_inputMoney2, et_inputMoney3, et_inputMoney4;
    private TextView tv_inputMoney1_right, tv_inputMoney2_right, tv_inputMoney3_right, tv_inputMoney4_right;
    private TextView tv_money1, tv_money2, tv_money3, tv_money4;

    private TextView save_data;

    /**
     * Base price the previews are built on; nothing here changes it. Fixed mode shows base +
     * input, and percentage mode shows base + base/100 × input.
     */
    private int moneyCalculationBaseNumber = 100;//钱的计算基数

    /**
     * Read only by bottomMoneyUiCreate to pick the formula, so it must be set through
     * createTabDataAndUi before the previews are recomputed.
     */
    private int tabCheckItemIndex = 0;//当前选中的tab索引
    private ShopAgentSystemTemplateListBean bean;//列表传过来的对象
    /**
     * Stays null when adding, and is passed to the save request as it is either way.
     */
    private String templateId;//模板id
    private LinearLayout switch_layout;//切换tab布局，默认显示，如果有对象传递需要进行隐藏
    /**
     * Sent to the server as the template type; its default "0" matches the initial tab index 0.
     */
    private String type = "0";
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EaseTitleBar title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        title_bar.leftBack(this);
        title_bar.setTitle("代理系统");

        // Must run before setData, because setData writes into these views. The text watchers are
        // also installed here, so the setText calls in setData already trigger preview updates.
        initView();

        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            templateId = bean.getId();
            type = bean.getTemp_type();
            // In edit mode no tab click listeners are attached, so the loaded type can't be
            // switched.
            setData();
            switch_layout.setVisibility(View.GONE);
        } else {//添加
            switch_layout.setVisibility(View.VISIBLE);
            ll_tab1.setOnClickListener(this);
            ll_tab2.setOnClickListener(this);
        }
    }

    private void setData() {
        // Any type other than "0" is shown as the percentage tab.
        if (TextUtils.equals("0", type)) {
            // Sets the tab index before the fields are filled, so the watcher-driven previews use
            // the right formula.
            createTabDataAndUi(0);//模拟点击第一个
            bottomMoneyUiCreate();//底部价格刷新
        } else {
            createTabDataAndUi(1);//模拟点击第二个
            bottomMoneyUiCreate();//底部价格刷新
        }

        template_name.setText(bean.getName());
        et_inputMoney1.setText(bean.getPrice_rate_one());
        et_inputMoney2.setText(bean.getPrice_rate_two());
        et_inputMoney3.setText(bean.getPrice_rate_three());
        et_inputMoney4.setText(bean.getPrice_rate_four());

        // Writes the previews as base + value, unguarded. With base 100 this equals the percentage
        // formula too, since 100/100.0 × v is v. For example, "5" gives "105.0".
        tv_money1.setText((moneyCalculationBaseNumber + Double.parseDouble(bean.getPrice_rate_one())) + "");
        tv_money2.setText((moneyCalculationBaseNumber + Double.parseDouble(bean.getPrice_rate_two())) + "");
        tv_money3.setText((moneyCalculationBaseNumber + Double.parseDouble(bean.getPrice_rate_three())) + "");
        tv_money4.setText((moneyCalculationBaseNumber + Double.parseDouble(bean.getPrice_rate_four())) + "");

    }

    private void initView() {

        ll_tab1 = findViewById(R.id.ll_tab1);
        ll_tab2 = findViewById(R.id.ll_tab2);
        v_tab1Underline = findViewById(R.id.v_tab1Underline);
        v_tab2Underline = findViewById(R.id.v_tab2Underline);
        save_data = (TextView) findViewById(R.id.save_data);
        switch_layout = (LinearLayout) findViewById(R.id.switch_layout);

        template_name = (EditText) findViewById(R.id.template_name);
        et_inputMoney1 = (EditText) findViewById(R.id.et_inputMoney1);
        et_inputMoney2 = (EditText) findViewById(R.id.et_inputMoney2);
        et_inputMoney3 = (EditText) findViewById(R.id.et_inputMoney3);
        et_inputMoney4 = (EditText) findViewById(R.id.et_inputMoney4);
        tv_inputMoney1_right = (TextView) findViewById(R.id.tv_inputMoney1_right);
        tv_inputMoney2_right = (TextView) findViewById(R.id.tv_inputMoney2_right);
        tv_inputMoney3_right = (TextView) findViewById(R.id.tv_inputMoney3_right);
        tv_inputMoney4_right = (TextView) findViewById(R.id.tv_inputMoney4_right);
        tv_money1 = (TextView) findViewById(R.id.tv_money1);
        tv_money2 = (TextView) findViewById(R.id.tv_money2);
        tv_money3 = (TextView) findViewById(R.id.tv_money3);
        tv_money4 = (TextView) findViewById(R.id.tv_money4);

        save_data.setOnClickListener(this);

        // Clears focus on the name field after the views are bound.
        template_name.clearFocus();

        moneyEtListener();//价格输入框监听
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab1://tab1
                // The type string and tab index change together, so the type that is saved always
                // matches the formula the previews show.
                type = "0";
                createTabDataAndUi(0);
                bottomMoneyUiCreate();
                break;
            case R.id.ll_tab2://tab2
                type = "1";
                createTabDataAndUi(1);
                bottomMoneyUiCreate();
                break;
            case R.id.save_data://保存
                // The checks run in field order, and only the first empty field is reported. They
                // test emptiness only, so a non-numeric value reaches the server as typed.
                if (TextUtils.isEmpty(template_name.getText().toString())) {
                    showToast("请填写模板名称");
                    return;
                }
                if (TextUtils.isEmpty(et_inputMoney1.getText().toString())) {
                    showToast("请填写普通用户加价价格");
                    return;
                }
                if (TextUtils.isEmpty(et_inputMoney2.getText().toString())) {
                    showToast("请填写一级代理加价价格");
                    return;
                }
                if (TextUtils.isEmpty(et_inputMoney3.getText().toString())) {
                    showToast("请填写二级代理加价价格");
                    return;
                }
                if (TextUtils.isEmpty(et_inputMoney4.getText().toString())) {
                    showToast("请填写三级代理加价价格");
                    return;
                }
                // Only reached once the name and all four amounts are non-empty.
                handleData();//处理
                break;
            default:
                break;
        }
    }


    /**
     * @param index 0:左边选中，1：右边选中
     */
    private void createTabDataAndUi(int index) {
        // Stored so the caller's next bottomMoneyUiCreate picks fixed or percentage maths. Only
        // index 0 counts as fixed, and any other value selects percentage.
        tabCheckItemIndex = index;
        if (index == 0) {
            v_tab1Underline.setBackgroundResource(R.color.shopAgentSystemAddTemplateTabCheckUnderlineColor);
            v_tab2Underline.setBackgroundResource(R.color.shopAgentSystemAddTemplateTabCheckNotUnderlineColor);
            tv_inputMoney1_right.setText("元");
            tv_inputMoney2_right.setText("元");
            tv_inputMoney3_right.setText("元");
            tv_inputMoney4_right.setText("元");
        } else {
            v_tab1Underline.setBackgroundResource(R.color.shopAgentSystemAddTemplateTabCheckNotUnderlineColor);
            v_tab2Underline.setBackgroundResource(R.color.shopAgentSystemAddTemplateTabCheckUnderlineColor);
            tv_inputMoney1_right.setText("%");
            tv_inputMoney2_right.setText("%");
            tv_inputMoney3_right.setText("%");
            tv_inputMoney4_right.setText("%");
        }
    }

    /**
     * 底部钱数据的UI创建
     */
    private void bottomMoneyUiCreate() {
        String inputMoneyStr1 = et_inputMoney1.getText().toString();
        String inputMoneyStr2 = et_inputMoney2.getText().toString();
        String inputMoneyStr3 = et_inputMoney3.getText().toString();
        String inputMoneyStr4 = et_inputMoney4.getText().toString();
        // The int base plus the double is added before the string concatenation, so an input of
        // "20" shows "120.0". Empty or non-numeric input throws, and the catch shows the bare base
        // "100".
        if (tabCheckItemIndex == 0) {//固定金额
            try {
                tv_money1.setText(moneyCalculationBaseNumber + Double.parseDouble(inputMoneyStr1) + "");
            } catch (Exception e) {
                tv_money1.setText(moneyCalculationBaseNumber + "");
            }
            try {
                tv_money2.setText(moneyCalculationBaseNumber + Double.parseDouble(inputMoneyStr2) + "");
            } catch (Exception e) {
                tv_money2.setText(moneyCalculationBaseNumber + "");
            }
            try {
                tv_money3.setText(moneyCalculationBaseNumber + Double.parseDouble(inputMoneyStr3) + "");
            } catch (Exception e) {
                tv_money3.setText(moneyCalculationBaseNumber + "");
            }
            try {
                tv_money4.setText(moneyCalculationBaseNumber + Double.parseDouble(inputMoneyStr4) + "");
            } catch (Exception e) {
                tv_money4.setText(moneyCalculationBaseNumber + "");
            }
        } else {
            try {
                // Percentage of the base: with input "15", 100 / 100.0 × 15 = 15.0, so the preview
                // shows "115.0". An empty or unparsable field falls back to "100".
                double v = moneyCalculationBaseNumber / 100.0 * Double.valueOf(inputMoneyStr1);
                tv_money1.setText(moneyCalculationBaseNumber + v + "");
            } catch (Exception e) {
                tv_money1.setText(moneyCalculationBaseNumber + "");
            }
            try {
                double v = moneyCalculationBaseNumber / 100.0 * Double.valueOf(inputMoneyStr2);
                tv_money2.setText(moneyCalculationBaseNumber + v + "");
            } catch (Exception e) {
                tv_money2.setText(moneyCalculationBaseNumber + "");
            }
            try {
                double v = moneyCalculationBaseNumber / 100.0 * Double.valueOf(inputMoneyStr3);
                tv_money3.setText(moneyCalculationBaseNumber + v + "");
            } catch (Exception e) {
                tv_money3.setText(moneyCalculationBaseNumber + "");
            }
            try {
                double v = moneyCalculationBaseNumber / 100.0 * Double.valueOf(inputMoneyStr4);
                tv_money4.setText(moneyCalculationBaseNumber + v + "");
            } catch (Exception e) {
                tv_money4.setText(moneyCalculationBaseNumber + "");
            }
        }
    }

    /**
     * Installs one watcher per amount field, and each recomputes all four previews on every
     * keystroke. The before and after callbacks are left empty.
     */
    private void moneyEtListener() {
        et_inputMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bottomMoneyUiCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_inputMoney2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bottomMoneyUiCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_inputMoney3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bottomMoneyUiCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_inputMoney4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bottomMoneyUiCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void handleData() {
        // The progress dialog is shown before the request and hidden in both callbacks, but only
        // if it is still showing.
        CustomProgress.show(context, "加载中...", true, null);

        String url = "https://shop.example/index.php?controller=shopapi&action=saveShopPriceTemplate";
        OkHttpUtils
                .post()
                .url(url)
                .params(S_RequestParams.addTemplate(templateId, template_name.getText().toString(), type, et_inputMoney1.getText().toString(), et_inputMoney2.getText().toString(), et_inputMoney3.getText().toString(), et_inputMoney4.getText().toString()))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("保存失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            // Success requires error_code to equal the string "0"; any other code
                            // shows the server's message field. A missing key or non-JSON body
                            // lands in the JSONException branch.
                            if (TextUtils.equals(json.getString("error_code"), "0")) {
                                showToast("保存成功!");
                                // Closes this screen and then posts RefreshEvent("agent"), so
                                // subscribers can reload the template list.
                                ShopAgentSystemAddTemplateActivity.this.finish();
                                EventBus.getDefault().post(new RefreshEvent("agent"));
                            } else {
                                showToast(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The server may have saved the template even though its reply
                            // couldn't be read, so the user is told to refresh and check.
                            showToast("保存结果未知，请刷新列表确认");
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_agentsystem_addtemplate;
    }
}
