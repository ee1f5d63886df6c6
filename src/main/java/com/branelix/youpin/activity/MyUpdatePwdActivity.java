/*
 * Lets the signed-in user either reset the login password or set a six-digit payment password,
 * after proving they own the stored phone number with an SMS code. onCreate reads pageType and
 * pre-fills the stored phone. The send-code button validates the phone, requests a code and starts
 * a 60 s countdown; that request's Set-Cookie values are saved in getTelCodeCookie. The confirm
 * button validates the form and submits it with that cookie to updatePwd (pageType 0) or setPayPwd
 * (pageType 1), so a code must be requested first or the Cookie header is empty.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//修改登陆密码
public class MyUpdatePwdActivity extends Activity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edittext_tel)
    TextView edittextTel;
    @BindView(R.id.edittext_tel_code)
    EditText edittextTelCode;
    @BindView(R.id.textview_send_telcode)
    TextView textviewSendTelcode;
    @BindView(R.id.edittext_new_pwd)
    EditText edittextNewPwd;
    @BindView(R.id.edittext_confirm_new_pwd)
    EditText edittextConfirmNewPwd;
    @BindView(R.id.textview_confirm)
    TextView textviewConfirm;

    /**
     * Set to the activity itself in onCreate; used only as the owner of the progress dialog.
     */
    private Context context;
    private int pageType = 0;  // 0 登陆密码 ， 1 支付密码

    //验证码状态
    private String getTelCodeCookie = "";
    /**
     * Holds only the latest countdown started by timer(); it stays null until a code request
     * succeeds, which is why onDestroy checks it.
     */
    private MyCount timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_pwd);
        ButterKnife.bind(this);

        context = this;

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no onTick or onFinish runs against this activity's views after it
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // Any value other than 0 or 1 passes validation in onViewClicked but submits nothing and
        // requests no code.
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    private void initView() {
        // The phone field is filled from the stored login phone, so the send-code check that the
        // number matches the stored phone passes unless the user edits it.
        edittextTel.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
    }


    private void getNetRequsetTemplateMethod() {
        String url = "";
        Map<String, String> params = new LinkedHashMap<>();
        OkHttpUtils.get()
                .url(url)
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
                            if (TextUtils.equals(return_code, "success")) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                dataObj.optString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void showToast(String msg) {
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tv);
        tv.setText(msg);
        Toast toast = new Toast(this);
        // The y offset of half the screen height, counted from the top edge, puts the custom toast
        // at about mid-screen.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    @OnClick({R.id.textview_confirm, R.id.textview_send_telcode, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // All three buttons share this handler; every validation failure shows a toast, animates
        // the offending field and returns before any request is sent.
        switch (view.getId()) {
            case R.id.textview_confirm:  //确认修改密码
                //隐藏输入法
                KeyBoardUtils.hideInputForce(this);
                // The checks run in field order (phone, code, new password, confirmation), so only
                // the first problem is reported per click.
                if (TextUtils.isEmpty(edittextTel.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(edittextTel);
                    return;
                }
                if (!Validation.isPhoneNum(edittextTel.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(edittextTel);
                    return;
                }

                if (TextUtils.isEmpty(edittextTelCode.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(edittextTelCode);
                    return;
                }

                if (TextUtils.isEmpty(edittextNewPwd.getText().toString())) {
                    showToast("请输入密码！");
                    TextViewAnimator.setPasswordError(edittextNewPwd);
                    return;
                }

                if (TextUtils.isEmpty(edittextConfirmNewPwd.getText().toString())) {
                    showToast("请再次输入密码！");
                    TextViewAnimator.setPasswordError(edittextConfirmNewPwd);
                    return;
                }

                // The comparison is on the raw text, so "abc " and "abc" differ here even though
                // setPayPwd later trims the password.
                if (!TextUtils.equals(edittextNewPwd.getText().toString(), edittextConfirmNewPwd.getText().toString())) {
                    showToast("两次密码输入不一致！");
                    TextViewAnimator.setPasswordError(edittextConfirmNewPwd);
                    return;
                }
                // The same form feeds both endpoints; pageType alone decides whether the login
                // password or the payment password is changed.
                if (pageType == 0) {
                    updatePwd();
                } else if (pageType == 1) {
                    setPayPwd();
                }

                break;
            case R.id.textview_send_telcode:
                //隐藏输入法
                KeyBoardUtils.hideInputForce(this);

                if (TextUtils.isEmpty(edittextTel.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(edittextTel);
                    return;
                }
                if (!Validation.isPhoneNum(edittextTel.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(edittextTel);
                    return;
                }
                // Both modes require the trimmed phone to equal the stored login phone; they
                // differ only in which request method fetches the code.
                if (pageType == 0) {
                    if (!edittextTel.getText().toString().trim().equals(
                            MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        showToast("您输入的手机号与您登陆的手机号不一致");
                        return;
                    }
                    getTelCode();
                } else if (pageType == 1) {
                    if (!edittextTel.getText().toString().trim().equals(
                            MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        showToast("您输入的手机号与您登陆的手机号不一致");
                        return;
                    }
                    getTelCode2();
                }

                break;
            case R.id.tv_cancel:
                finish();
                // Uses the same fade pair as the success paths, so every way out of this screen
                // animates alike.
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
        }
    }


    //获取验证码
    private void getTelCode() {
        // The button stays unclickable from here until a failure re-enables it or the countdown's
        // onFinish does, which blocks duplicate code requests while one is pending.
        textviewSendTelcode.setClickable(false);
        CustomProgress.show(MyUpdatePwdActivity.this, "获取中...", true, null);

        String url = "https://api.shop.example/index.php?controller=simple&action=_sendMobileCode";
        Map<String, String> params = new LinkedHashMap<>();
        // OkHttpUtils.get() sends these params with the GET request, and the tag ties the call to
        // this activity.
        params.put("mobile", edittextTel.getText().toString().trim());
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        textviewSendTelcode.setClickable(true);
                        showToast("err");
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws IOException {
                        // 获取cookies
                        List<String> list = response.headers().values("Set-Cookie");
                        // Runs before onResponse and is the only place the raw headers are
                        // visible; the session cookie captured here is what the server uses to
                        // match the later mobile_code.
                        if (list == null) {
                            list = new ArrayList<>();
                        }


                        // Reset first so a retry never appends to cookies from an earlier request.
                        getTelCodeCookie = "";
                        for (int i = 0; i < list.size(); i++) {
                            // Keeps only each cookie's name=value part, dropping attributes after
                            // the first semicolon; for example headers "a=1; Path=/" and "b=2"
                            // join into "a=1;b=2".
                            String sCookie = list.get(i).indexOf(";") < 0 ? list.get(i) : list.get(i).substring(0, list.get(i).indexOf(";"));
                            getTelCodeCookie += ("" + sCookie + ((i < list.size() - 1) ? ";" : ""));
                        }
                        // Returns the body unchanged, so onResponse still receives the response
                        // text.
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("RegisterActivity", "getTelCode.response=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            // The code endpoint reports success with return_code "1", unlike the
                            // password endpoints, which use "success".
                            if (TextUtils.equals(return_code, "1")) {
                                timer();
                                showToast("发送成功");
                            } else {
                                // A non-"1" code or an unparsable body re-enables the button at
                                // once so the user can retry without waiting for a countdown.
                                edittextTel.setEnabled(true);
                                textviewSendTelcode.setClickable(true);
                                showToast("发送失败");
                            }
                        } catch (JSONException e) {
                            edittextTel.setEnabled(true);
                            textviewSendTelcode.setClickable(true);
                            showToast("发送失败");
                        }
                    }
                });
    }

    /**
     * 验证码60s计时
     */
    private void timer() {
        // 60000 ms in 1000 ms steps gives about sixty ticks; the button stays unclickable for the
        // whole run.
        timer = new MyCount(60000, 1000);  //自定义的定时器类
        timer.start();
    }


    // countdown timer class
    class MyCount extends CountDownTimer {
        public MyCount(long milliseconds, long countDownInterval) {
            super(milliseconds, countDownInterval);
        }

        @Override
        public void onFinish() {// after sixty seconds
            // When the countdown ends, the button is restored with resend text and becomes
            // clickable again.
            textviewSendTelcode.setSelected(false);
            textviewSendTelcode.setText("重发验证码");
            textviewSendTelcode.setClickable(true);
            edittextTel.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms remaining shows "42 s".
            textviewSendTelcode.setText((millisUntilFinished / 1000) + " s");
        }
    }

    //获取验证码2
    private void getTelCode2() {
        textviewSendTelcode.setClickable(false);
        CustomProgress.show(MyUpdatePwdActivity.this, "获取中...", true, null);
        // Here the phone number goes straight into the query string; the cookie capture and the
        // result handling mirror getTelCode.
        String url = "https://api.shop.example/index.php?controller=simple&action=_sendMobileCode&mobile=" + edittextTel.getText().toString().trim();
        LogUtils.e("MyUpdatePwdActivity", "getTelCode2.url=" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp's enqueue callbacks run on a background thread, so every view and toast
                // update is posted through the main-thread handler with a zero delay.
                handler_setPaypwd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        textviewSendTelcode.setClickable(true);
                        showToast("err");
                    }
                }, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the background thread, because it can only be
                    // consumed once, and is handed to the posted runnable as a final string.
                    final String responseStr = response.body().string();


                    // 获取cookies
                    List<String> list = response.headers().values("Set-Cookie");
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Same cookie capture as in getTelCode; whichever code request ran last
                    // decides the cookie that the confirm step sends.
                    getTelCodeCookie = "";
                    for (int i = 0; i < list.size(); i++) {
                        String sCookie = list.get(i).indexOf(";") < 0 ? list.get(i) : list.get(i).substring(0, list.get(i).indexOf(";"));
                        getTelCodeCookie += ("" + sCookie + ((i < list.size() - 1) ? ";" : ""));
                    }


                    // Result handling matches getTelCode's onResponse, now run on the main thread.
                    handler_setPaypwd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            LogUtils.e("RegisterActivity", "getTelCode.response=" + responseStr);
                            try {
                                JSONObject object = new JSONObject(responseStr);
                                String return_code = object.getString("return_code");
                                if (TextUtils.equals(return_code, "1")) {
                                    timer();
                                    showToast("发送成功");
                                } else {
                                    edittextTel.setEnabled(true);
                                    textviewSendTelcode.setClickable(true);
                                    showToast("发送失败");
                                }
                            } catch (JSONException e) {
                                edittextTel.setEnabled(true);
                                textviewSendTelcode.setClickable(true);
                                showToast("发送失败");
                            }
                        }
                    }, 0);

                }
            }
        });
    }

    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper; it is used only to post runnables, and handleMessage adds nothing beyond the
     * superclass.
     */
    private Handler handler_setPaypwd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //设置支付密码
    private void setPayPwd() {
        String payPwd = edittextNewPwd.getText().toString().trim();
        // The payment password must be exactly six characters after trimming, and Integer.valueOf
        // must accept it: "123456" passes, while "12345a" throws and shows the numeric-only toast.
        if (payPwd.length() == 6) {
            //判断是不是6个数字
            try {
                Integer.valueOf(payPwd);
            } catch (Exception e) {
                showToast("支付密码需要是数字");
                return;
            }
        } else {
            showToast("支付密码长度需要6位");
            return;
        }

        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(
                    context, "请求中...",
                    true, null);
        }

        // Encoding keeps characters such as & or = in the password from splitting the query
        // string; the same encoded text is used in the log replace below, so the masking matches
        // it exactly.
        String encodedPwd = Uri.encode(payPwd);
        String url = "https://api.shop.example/index.php?controller=theapi&action=edit_balance_password&tpw=" + encodedPwd + "&mobile=" + edittextTel.getText().toString().trim() + "&mobile_code=" + Uri.encode(edittextTelCode.getText().toString());
        // 日志中隐藏支付密码
        LogUtils.e("MyUpdatePwdActivity", "setPayPwd.url=" + url.replace("tpw=" + encodedPwd, "tpw=******"));
        OkHttpClient okHttpClient = new OkHttpClient();
        // Sends the cookie captured by getTelCode2 so the server can check mobile_code against the
        // code it issued in that session.
        Request request = new Request.Builder().get().url(url).addHeader("Cookie", getTelCodeCookie).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler_setPaypwd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("设置异常");
                    }
                }, 0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();

                    handler_setPaypwd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            LogUtils.e("MyUpdatePwdActivity", "setPayPwd.response=" + responseStr);
                            try {
                                JSONObject obj = new JSONObject(responseStr);

                                String return_code = obj.getString("return_code");
                                // A "success" return_code alone does not mean the change worked;
                                // the data text decides, and an empty data field becomes "设置失败".
                                if (TextUtils.equals(return_code, "success")) {
                                    String dataStr = obj.optString("data");
                                    if (TextUtils.isEmpty(dataStr)) {
                                        dataStr = "设置失败";
                                    }
                                    // Only a data message containing "成功" counts as done; any
                                    // other message is shown as it is and the screen stays open
                                    // for a retry.
                                    if (dataStr.contains("成功")) {
                                        showToast("设置成功");
                                        // Records locally that a payment password now exists
                                        // before closing the screen.
                                        MyApplication.getInstance().getBaseSharePreference().saveIsSetPassword(true);
                                        finish();
                                        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                                    } else {
                                        showToast(dataStr);
                                    }
                                } else {//请求失败
                                    String dataStr = obj.optString("data");
                                    if (TextUtils.isEmpty(dataStr)) {
                                        dataStr = "设置失败";
                                    }
                                    showToast(dataStr);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("设置异常");
                            }
                        }
                    }, 0);

                }
            }
        });
    }


    //修改密码
    private void updatePwd() {
        // The code, new password and phone go out as GET params, together with the cookie from
        // getTelCode, which links this request to the SMS code session.
        String url = "https://api.shop.example/index.php?controller=theapi&action=password_edit";
        Map<String, String> params = new LinkedHashMap<>();
        String phoneStr = edittextTel.getText().toString().trim();
        String pwdStr = edittextNewPwd.getText().toString();
        String telCodeStr = edittextTelCode.getText().toString();
        params.put("mobile", phoneStr);
        params.put("password", pwdStr);
        params.put("mobile_code", telCodeStr);
        // 日志中隐藏密码
        Map<String, String> logParams = new LinkedHashMap<>(params);
        logParams.put("password", "******");
        LogUtils.e("RegisterActivity", "forgetPwd.param:" + new Gson().toJson(logParams));


        // The dialog is shown only if one is not already up, and every callback path hides it
        // before it reports anything.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(
                    context, "请求中...",
                    true, null);
        }

        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .addHeader("Cookie", getTelCodeCookie)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("请求异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("MyUpdatePwdActivity", "updatePwd.response=" + response);

                        try {
                            JSONObject obj = new JSONObject(response);

                            String return_code = obj.getString("return_code");
                            // As in setPayPwd, "success" is only the transport result; here a data
                            // message containing "错误" is treated as a rejection and anything else
                            // as success.
                            if (TextUtils.equals(return_code, "success")) {
                                String dataStr = obj.optString("data");
                                if (dataStr == null) {
                                    dataStr = "";
                                }
                                if (dataStr.contains("错误")) {
                                    showToast(dataStr);
                                } else {
                                    showToast("修改成功");
                                    // Finishing is posted to the next main-loop turn, after the
                                    // success toast has been queued.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                            overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                                        }
                                    }, 0);
                                }


                            } else {//请求失败
                                // On a non-success return_code the server's data message is shown
                                // when present, otherwise the generic "请求失败".
                                String dataStr = obj.optString("data");
                                if (TextUtils.isEmpty(dataStr)) {
                                    dataStr = "请求失败";
                                }
                                showToast(dataStr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求异常");
                        }

                    }
                });
    }

    private Handler handler_setPwd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void updatePwd2() {
        String phoneStr = edittextTel.getText().toString().trim();
        String pwdStr = Uri.encode(edittextNewPwd.getText().toString());
        String telCodeStr = Uri.encode(edittextTelCode.getText().toString());

        String url = "https://api.shop.example/index.php?controller=theapi&action=password_edit" + "&password=" + pwdStr + "&mobile=" + phoneStr + "&mobile_code=" + telCodeStr;
        // 日志中隐藏密码
        LogUtils.e("MyUpdatePwdActivity", "updatePwd2.url=" + url.replace("&password=" + pwdStr, "&password=******"));

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).addHeader("Cookie", getTelCodeCookie).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler_setPwd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请求异常");
                    }
                }, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String responseStr = response.body().string();

                    handler_setPwd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("MyUpdatePwdActivity", "updatePwd2.response=" + responseStr);

                            try {
                                JSONObject obj = new JSONObject(responseStr);

                                String return_code = obj.getString("return_code");
                                if (TextUtils.equals(return_code, "success")) {
                                    String dataStr = obj.optString("data");
                                    if (dataStr == null) {
                                        dataStr = "";
                                    }
                                    if (dataStr.contains("错误")) {
                                        showToast(dataStr);
                                    } else {
                                        showToast("修改成功");
                                        finish();
                                        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                                    }

                                } else {//请求失败
                                    String dataStr = obj.optString("data");
                                    if (TextUtils.isEmpty(dataStr)) {
                                        dataStr = "请求失败";
                                    }
                                    showToast(dataStr);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("请求异常");
                            }
                        }
                    }, 0);
                }
            }
        });
    }
}
