/*
 * Collects a withdrawal request (amount, real name, bank and card number) and posts it when the
 * confirm text is tapped; cancel just closes the screen. submit requires all four fields to be
 * filled and the amount to parse as a number above zero. It then disables the confirm view while
 * the request runs. A 'success' return code shows a toast and finishes the activity. Any other
 * outcome re-enables confirm and shows the server's message or a fixed error text.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTixianActivity extends Activity {

    @BindView(R.id.edittext_money)          TextView edittext_money;
    @BindView(R.id.edittext_realName)       TextView edittext_realName;
    @BindView(R.id.edittext_bankOfDeposit)  TextView edittext_bankOfDeposit;
    @BindView(R.id.edittext_bankCardNumber)  TextView edittext_bankCardNumber;
    @BindView(R.id.tv_cancel)               TextView tvCancel;
    @BindView(R.id.textview_ok)             TextView textview_ok;

    private Context     context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_my_tixian);

        ButterKnife.bind(this);

        context = this;

        initView();
    }


    /**
     * 网络请求 request
     */
    private void getNetRequsetTemplateMethod() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        OkHttpUtils
                .get()
                .url("")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code,"success")){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xxx = data.optString("xx");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 自定义Toast提示
     */
    public void showToast(String toastText) {
        // Inflated with a null parent because the view is handed to the Toast, not placed in a
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
        toast_tv.setText(toastText);
        Toast toast = new Toast(this);
        // TOP gravity with a y offset of half the screen height puts the toast's top edge near the
        // middle of the screen. On a 1920-pixel-tall screen the offset is 960.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }



    /**
     * 控件点击事件
     */
    @OnClick({R.id.tv_cancel, R.id.textview_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes the screen without sending anything.
            case R.id.tv_cancel:            //取消
                finish();
                break;
            case R.id.textview_ok:          //确认
                submit();
                break;
        }
    }

    /**
     * 确认提现
     */
    private void submit() {
        // All four values are trimmed, so input made only of spaces counts as empty.
        String money                = edittext_money.getText().toString().trim();
        String name                 = edittext_realName.getText().toString().trim();
        String bank                 = edittext_bankOfDeposit.getText().toString().trim();
        String bankforNumber        = edittext_bankCardNumber.getText().toString().trim();
        // All four fields must be non-empty. Otherwise the else branch shows one generic
        // missing-info toast that does not name the field.
        boolean dataBoolean         = !TextUtils.isEmpty(money) &&
                                        !TextUtils.isEmpty(name) &&
                                        !TextUtils.isEmpty(bank) &&
                                        !TextUtils.isEmpty(bankforNumber);
        if (dataBoolean){
            double moneyDouble;
            try {
                // Any parse failure, such as 'abc', is caught and reported. '12.50' passes as
                // 12.5.
                moneyDouble = Double.valueOf(money);
            } catch (Exception e) {
                showToast("您输入的金额格式不对");
                return;
            }
            // Zero and negative amounts such as '0' or '-5' are refused before any request is
            // made.
            if (moneyDouble <= 0) {
                showToast("您输入的金额必须大于0");
                return;
            }
            // Disabled before the request so repeated taps cannot send the withdrawal twice. Every
            // failure path below enables it again.
            textview_ok.setEnabled(false);
            //请求参数
            HashMap<String, String> params = new HashMap<>();
            // The trimmed text is sent, not moneyDouble, so '12.50' goes out as '12.50'.
            params.put("amount",money);
            params.put("name",name);
            // Bank and card number share one 'note' parameter, joined by a comma: 'BankA' and
            // '6222' give 'BankA,6222'.
            params.put("note",bank+","+bankforNumber);
            //网络请求
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/index.php?controller=theapi&action=withdraw_act")
                    .tag(this)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            textview_ok.setEnabled(true);
                            showToast("提现异常");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("RegisterActivity.postNetRequestTemplate", response);
                            try {
                                JSONObject jsonObject   = new JSONObject(response);
                                String return_code      = jsonObject.getString("return_code");
                                // The activity finishes right after the toast, so confirm is never
                                // re-enabled after a success.
                                if (TextUtils.equals(return_code, "success")){ //提交成功
                                    showToast("提交成功");
                                    finish();
                                }else {                                             //返回码异常
                                    // getString throws when 'data' is absent. That lands in the
                                    // catch below, which shows the generic error toast instead of
                                    // the failure text.
                                    String data     = jsonObject.getString("data");
                                    String tost     = (TextUtils.isEmpty(data))?"提现失败":data;
                                    textview_ok.setEnabled(true);
                                    showToast(tost);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                textview_ok.setEnabled(true);
                                showToast("提现异常");
                            }
                        }
                    });
        }else {
            showToast("您还有相关信息未填写");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {

    }

}
