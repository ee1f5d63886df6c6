/*
 * Shows the recharge amount chosen on the previous screen and asks the server for payment
 * parameters when the pay button is tapped. onCreate binds the views, sets up the title bar, then
 * runs initData before initView, because initView displays the money value that initData reads
 * from the intent. The layout comes from getLayoutId for BaseActivity. payGetWechatParam sends the
 * amount parsed back out of the displayed text rather than from the money field, then reads the
 * reply. A reply starting with the payment scheme prefix is logged, a JSON reply that is not a
 * success shows its message, and network or parse errors show a generic toast.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRechargePayActivity extends BaseActivity implements View.OnClickListener {


    private Context context;

    /**
     * Stays 0 when the intent has no "money" extra, because getDoubleExtra falls back to its
     * default.
     */
    private double money;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_money)
    TextView textviewMoney;
    @BindView(R.id.textview_pay)
    TextView textview_pay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context =this;
        titleBar.setTitle("选择付款方式");
        titleBar.leftBack(this);
        initData();
        initView();
    }



    private void initView() {
        // Appending a double uses its string form, so 50 shows as "¥50.0" and 12.34 as "¥12.34".
        textviewMoney.setText("¥"+money);
        textview_pay.setOnClickListener(this);
    }

    private void initData() {
        money =getIntent().getDoubleExtra("money",0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recharge_pay;
    }


    @Override
    public void onClick(View view) {
        // Only the pay view is registered with this listener, so other ids fall through with no
        // action.
        switch (view.getId()) {
            case R.id.textview_pay://微信支付
                payGetWechatParam();
                break;
        }
    }

    private void postNetRequestTemplateMethod() {

        OkHttpUtils.post().url("").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("MyRechargePayActivity.postNetRequestTemplateMethod",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String string = dataObj.getString("xx");
                    }
                } catch (JSONException j) {
                    j.printStackTrace();
                }
            }
        });
    }
    //支付
    private void payGetWechatParam(){
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_id", "14");
        // Strips the currency sign from the shown text, so "¥50.0" is sent as recharge=50.0.
        params.put("recharge", textviewMoney.getText().toString().trim().replace("¥",""));
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url("https://shop.example/index.php?controller=theapi&action=pay_new").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("支付异常");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("MyRechargePayActivity.payGetWechatParam",response);
                try {
                    // Trimming stops leading whitespace from defeating the prefix check.
                    String trim = response.trim();
                    if(trim.startsWith("weixinPay://") && trim.length()>12){
                        LogUtils.e("MyRechargePayActivity.payGetWechatParam.ok",trim.substring(12));
                    }else {
                        // Any reply without the prefix is parsed as JSON, and text that is not
                        // JSON throws into the JSONException branch.
                        JSONObject jsonObject =new JSONObject(trim);
                        // A success reply produces no toast and no further action.
                        if (!TextUtils.equals(jsonObject.getString("return_code"),"success")){
                            // getString throws when return_message is absent, which leads to the
                            // generic toast; an empty message is replaced with the fallback text.
                            String return_message = jsonObject.getString("return_message");
                            showToast(TextUtils.isEmpty(return_message)?"支付失败":return_message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付异常");
                }catch (Exception ex){
                    showToast("支付异常");
                }
            }
        });
    }
}
