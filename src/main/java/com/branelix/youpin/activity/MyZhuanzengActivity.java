/*
 * Transfers part of the user's balance to another user id after a payment-password check. onCreate
 * binds the views, sets up the title bar, and shows the balance passed in the "balance" extra.
 * Submit checks the recipient id and requires a positive amount, then opens PayPwdInputActivity
 * for a result. Only result code 1 from that screen shows a progress dialog and, one second later,
 * posts the transfer form with the sender id read from shared preferences. The response hides the
 * dialog and shows a toast with either success or the server's message. On success the screen
 * closes after two seconds.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyZhuanzengActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_balance)
    TextView textview_balance;
    @BindView(R.id.edittext_userId)
    EditText edittext_userId;
    @BindView(R.id.edittext_money)
    EditText edittext_money;
    @BindView(R.id.textview_submit)
    View textview_submit;
    /**
     * Holds the balance text from the intent; initData makes it non-null.
     */
    private String balance;

    @Override
    public int getLayoutId() {
        // Supplies the layout id; onCreate binds the views without calling setContentView itself.
        return R.layout.activity_my_zhuanzeng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        titleBar.setTitle("转赠");
        // The back arrow hides the keyboard before it finishes the screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        // initData runs first, so balance is already non-null when initView shows it.
        initData();
        initView();
    }

    private void initData() {
        balance = getIntent().getStringExtra("balance");
        // A missing or empty extra becomes "", so the balance view shows blank text.
        if (TextUtils.isEmpty(balance)) {
            balance = "";
        }
    }

    private void initView() {
        textview_submit.setOnClickListener(this);
        textview_balance.setText(balance);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_submit:
                payPwdCheck();
                break;
        }
    }

    private void payPwdCheck() {
        // The recipient id is not trimmed, so a value made only of spaces passes the empty check.
        String userId = edittext_userId.getText().toString();
        String moneyStr = edittext_money.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            showToast("您还没有输入用户ID号");
            return;
        }

        // Only the amount's format and sign are checked here, and the parsed value is discarded.
        // For example, "" or "abc" makes Double.valueOf throw and shows the format toast, "0" or
        // "-3" fails the sign test, and "12.5" goes on to the password screen.
        try {
            double money = Double.valueOf(moneyStr);
            if (money <= 0) {
                showToast("您输入的余额需要大于0");
                return;
            }
        } catch (Exception e) {
            showToast("您输入的余额格式有误");
            return;
        }

        Intent intent = new Intent(context, PayPwdInputActivity.class);
        // The password screen's answer comes back in onActivityResult under this request code.
        startActivityForResult(intent, paypwdcheckPageRequestCode);
        overridePendingTransition(R.anim.push_bottom_in,
                R.anim.push_bottom_out);
    }

    /**
     * As an instance final field it is set at construction, so the use above still sees 0 even
     * though it is declared later in the source.
     */
    private final int paypwdcheckPageRequestCode = 0;

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == paypwdcheckPageRequestCode) {
            // Only 1 counts as a passed password check; any other code, including a cancel,
            // returns without sending anything.
            if (resultCode == 1) {
                // The shared progress dialog is shown only if it is not already up, so repeated
                // results do not stack dialogs.
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(context, "请求中...", true, null);
                }

                // The Handler is created on the main thread, so zhuanzeng runs there one second
                // later while the dialog is showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        zhuanzeng();
                    }
                }, 1000);

            }
        }
    }

    // 转增
    private void zhuanzeng() {
        // The sender comes from stored preferences, and the recipient from the input field.
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        Map<String, String> params = new HashMap<>();

        // Parses the field again at send time rather than reusing the value checked in
        // payPwdCheck.
        double originPrice = Double.parseDouble(edittext_money.getText().toString());
        // Rounds to at most two decimals, and Locale.US fixes the separator as '.' so that
        // Double.valueOf can parse the result. For example, 10.126 formats to "10.13" and is sent
        // as "10.13", while 5 formats to "5" and is sent as "5.0" after the string concatenation.
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        String format = df.format(originPrice);
        double price = Double.valueOf(format);

        params.put("userid", userId);
        params.put("price", "" + price);
        params.put("touserid", edittext_userId.getText().toString());
        LogUtils.e("MyZhuanzengActivity", "zhuanzeng.param " + new Gson().toJson(params));
        String url = "https://api.store.example/index.php?controller=theapi&action=member_point";
        // The request is tagged with this activity, so OkHttpUtils can cancel it by that tag.
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(this);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is hidden on both outcomes before any toast is shown.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("转赠异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("MyZhuanzengActivity.zhuanzeng", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String return_code = object.getString("return_code");
                    // Only return_code "success" is treated as a completed transfer.
                    if (TextUtils.equals(return_code, "success")) {
                        showToast("转赠成功");
                        // The delay leaves the success toast visible for a while before the screen
                        // closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);

                    } else {
                        // On failure the server's "data" text is shown, or a generic failure text
                        // if it is empty. If the key is missing, getString throws and the catch
                        // shows the exception toast instead.
                        String data = object.getString("data");
                        data = TextUtils.isEmpty(data) ? "转赠失败" : data;
                        showToast(data);
                    }
                } catch (JSONException e) {
                    showToast("转赠异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the user info and writes the returned balance into the balance view. A null data
     * object leaves the view unchanged, and a non-success code shows the server's data text or a
     * default message.
     */
    private void getUserInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String url = "https://api.store.example/index.php?controller=theapi&action=userinfo";
        OkHttpUtils.get()
                .url(url)
                .tag(this).
                params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取余额信息异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyZhuanzengActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                // The response is parsed twice: first as a JSONObject to check the
                                // code, then by Gson into MyUserInfoBean to read the balance.
                                MyUserInfoBean bean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean data = bean.getData();
                                if(data==null) {
                                    return;
                                }
                                String s2Text = data.getBalance();
                                s2Text = TextUtils.isEmpty(s2Text) ? "" : s2Text;

                                textview_balance.setText(s2Text);

                            } else {
                                String data = object.getString("data");
                                data = TextUtils.isEmpty(data) ? "获取余额信息失败" : data;
                                showToast(data);
                            }
                        } catch (JSONException e) {
                            showToast("获取余额信息异常");
                            e.printStackTrace();
                        }catch (Exception e) {
                            showToast("获取余额信息异常");
                        }
                    }
                });
    }


}
