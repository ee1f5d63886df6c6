/*
 * Runs one screen for both account registration and password reset, with the mode taken from the
 * "pageType" intent extra. A tap on the code button checks the phone number, then getTelCode
 * requests an SMS code. getTelCode keeps the response's Set-Cookie values in getTelCodeCookie and
 * starts a 60-second MyCount countdown on the button. A tap on submit runs the field checks in
 * order, then calls reg or forgetPwd, and each sends that saved cookie back in a Cookie header.
 * Only getTelCode fills the cookie, so a submit made without first requesting a code in this
 * activity instance sends an empty cookie.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_register_editText_username)   EditText phone;//注册手机号
    @BindView(R.id.activity_register_editText_password)   EditText et_password;//注册密码
    @BindView(R.id.activity_register_editText_password_again)   EditText passwordAgain;//再次注册密码
    @BindView(R.id.activity_register_editText_validate)   EditText et_validate;//验证码
    @BindView(R.id.activity_register_button_getValidate)   TextView bt_validate;//获取验证码按钮
    @BindView(R.id.invite_code)   EditText inviteCode;

    @BindView(R.id.activity_register_button_register)   Button activity_register_button_register;
    @BindView(R.id.activity_register_imageView_agree)   ImageView iv_agree;
    
    @BindView(R.id.activity_register_img_delete)   ImageView deleteName;



    /**
     * Read from the intent in initData. Submit only branches on 0 and 1, so any other value passes
     * every check and then sends no request.
     */
    private int pageType = 0;//0：注册  1:忘记密码
    /**
     * Created again by timer() after each successful code request and cancelled in onDestroy, so
     * no tick updates views after the activity is gone.
     */
    private MyCount mc;
    @BindView(R.id.title_bar)   EaseTitleBar titleBar; //头部标题
    @BindView(R.id.image_account_clear)   View image_account_clear;

    @BindView(R.id.right_now_login)   LinearLayout rightNowLogin;//已有账号，立即登录

    @Override
    public int getLayoutId () {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view is touched, and the lines below use titleBar, iv_agree
        // and the other views.
        ButterKnife.bind(this);

        StatusBarUtil.setDarkMode(RegisterActivity.this);
        StatusBarUtil.setTranslucent(RegisterActivity.this, 0);
        titleBar.setTitle("注册");
        titleBar.leftBack(this);
        // The agreement box starts selected, so the agreement check on submit passes unless the
        // user unchecks it.
        iv_agree.setSelected(true);
        // initData must run before initView, because initView reads pageType to relabel the submit
        // button.
        initData();
        initView();
    }

    @Override
    protected void onDestroy () {
        // mc stays null until the first successful code request, so the check is needed before
        // cancel.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    @OnClick ({R.id.activity_register_user_delete,R.id.activity_register_button_getValidate, R.id.activity_register_button_register,  R.id.activity_register_imageView_agree, R.id.activity_register_textView_agreement, R.id.activity_register_textView_goLogin})
    public void onClick (View v) {
        switch (v.getId()) {

            case R.id.activity_register_user_delete:
                phone.setText("");
                deleteName.setVisibility(View.GONE);
                break;

            case R.id.activity_register_button_getValidate://验证码
                // The keyboard is hidden first so that the validation toasts and field animation
                // are not covered.
                KeyBoardUtils.hideInputForce(this);
                // The check uses the untrimmed text, while getTelCode sends the trimmed number.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                // Runs only after both phone checks pass. getTelCode makes the button unclickable
                // until the request fails or the countdown ends.
                getTelCode();

                break;

            case R.id.activity_register_button_register://完成
                // Checks run as phone present, phone format, code, password, repeat, equality,
                // then agreement. The first failure shows a toast, marks that field with
                // setPasswordError and returns, so each tap reports only one problem.
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (TextUtils.isEmpty(et_validate.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }

                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    showToast("请输入密码！");
                    TextViewAnimator.setPasswordError(et_password);
                    return;
                }
                if (TextUtils.isEmpty(passwordAgain.getText().toString())) {
                    showToast("请再次输入密码！");
                    TextViewAnimator.setPasswordError(passwordAgain);
                    return;
                }
                // TextUtils.equals compares the exact text without trimming, so "abc" and "abc "
                // count as a mismatch.
                if (!TextUtils.equals(passwordAgain.getText().toString(), et_password.getText().toString())) {
                    showToast("两次密码输入不一致！");
                    TextViewAnimator.setPasswordError(passwordAgain);
                    return;
                }
                // The agreement failure shows only a toast and marks no field.
                if (!iv_agree.isSelected()) {
                    showToast("请先阅读并接受《服务协议及隐私条款》！");
                    return;
                }
                // Mode 0 calls the registration endpoint through reg. Mode 1 calls the
                // password-change endpoint through forgetPwd.
                if (pageType == 0){
                    reg();
                } else if (pageType == 1){
                    forgetPwd();
                }
                break;

            case R.id.activity_register_imageView_agree://同意协议
                // Flips the selected state, which is the agreement flag checked on submit.
                if (iv_agree.isSelected()) {
                    iv_agree.setSelected(false);
                } else {
                    iv_agree.setSelected(true);
                }
                break;

            case R.id.activity_register_textView_agreement:
                // Opens the agreement page, passing its title and url as extras.
                Intent intentWeb = new Intent(RegisterActivity.this, CommonWebActivity.class);
                intentWeb.putExtra("title", "服务协议及隐私条款");
                intentWeb.putExtra("url", "https://app.example/index.php?api.php?m=h5&mid=8&id=1&f=userAgreement");
                startActivity(intentWeb);
                break;

            case R.id.activity_register_textView_goLogin://立即登录
                // Closes this screen without setting a result.
                finish();
                break;
            case R.id.image_account_clear:
                // Clearing the text fires the phone watcher, which then hides this clear icon.
                clearAccount();
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground, so it does not stay open over
        // the next screen.
        hideKeyboard();
    }

    /**
     * 获取验证码
     */
    private void sendValidate () {
        // The button stays unclickable until onError or a non-zero error_code. On success it stays
        // disabled while the countdown runs.
        bt_validate.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);

        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this)
                .params(S_RequestParams.getMessageCode(phone.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                bt_validate.setClickable(true);
            }

            @Override
            public void onResponse (String data, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject json = new JSONObject(data);
                    String error_code = json.getString("error_code");
                    // An error_code of "0" means the code was sent and starts the countdown. Any
                    // other code re-enables the phone field and the button.
                    if(TextUtils.equals(error_code,"0")){
                        showToast("验证码已发送!");

                        //验证码的倒计时
                        timer();
                    }else {
                        phone.setEnabled(true);
                        bt_validate.setClickable(true);
                        showToast("获取验证码失败!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计时器
     */
    private void timer () {


                // Runs 60 * 1000 ms with a tick every 1000 ms.
                mc = new MyCount(60 * 1000, 1000);
                mc.start();


    }

    /**
     * Inner class, so its callbacks update the outer activity's views directly. The button stays
     * unclickable for the whole countdown.
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时时间
         * @param countDownInterval 定制时间间隔
         */
        public MyCount (long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕
         */
        @Override
        public void onFinish () {
            // Resets the button label and makes it clickable again. Also re-enables the phone
            // field, so a new code can be requested.
            bt_validate.setSelected(false);
            bt_validate.setText("重发验证码");
            bt_validate.setClickable(true);
            phone.setEnabled(true);
        }

        /**
         * 倒计时间隔回调
         */
        @Override
        public void onTick (long millisUntilFinished) {
            // Integer division shows whole seconds, so 42,850 ms left becomes "42 s".
            bt_validate.setText((millisUntilFinished / 1000) + " s");
        }
    }

    /**
     * 注册
     */
    private void goRegister () {
        // The progress dialog is hidden in both callbacks, so it closes whether the request
        // succeeds or fails.
        CustomProgress.show(this, "注册中...", true, null);

        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=memberapi&action=regist")
                .tag(this)
                .params(S_RequestParams.goRegister(phone.getText().toString(), et_password.getText().toString(), et_validate.getText().toString(), inviteCode.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse (String data, int id) {
                CustomProgress.hideProgress();
                LogUtils.e("=============", data);

                try {
                    JSONObject json = new JSONObject(data);
                    String error_code = json.getString("error_code");
                    // An error_code of "0" shows a success toast and closes the screen. Otherwise
                    // the server's "message" text is shown.
                    if (TextUtils.equals(error_code, "0")) {
                        showToast("注册成功！请去登录！");
                        finish();
                    } else {
                        String msg = json.getString("message");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /** 1 initData() ********************************************************************** */
    private void initData () {
        // Defaults to 0, which is registration, when the extra is missing.
        this.pageType = this.getIntent().getIntExtra("pageType", 0);
    }

    /** 2 initView() ********************************************************************** */
    private void initView () {
        if (pageType == 1) {
            // Only the button text changes in reset mode. The title bar keeps the text set in
            // onCreate.
            activity_register_button_register.setText("确认");
        }
        // Needed because image_account_clear is not one of the @OnClick ids.
        image_account_clear.setOnClickListener(this);

        /*实时监听输入账号*/
        accountInputListenerInit();
    }


    /* 实时监听输入账号，控制清除按钮的显示 */
    private void accountInputListenerInit () {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // Trims before the check, so input that is only spaces still hides the clear icon.
                if (phone.getText().toString().trim().equals("")) {
                    image_account_clear.setVisibility(View.GONE);
                } else {
                    image_account_clear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged (Editable s) {

            }
        });
    }

    private void clearAccount () {
        // The text watcher reacts to this change and hides image_account_clear.
        phone.setText("");
    }

    /**
     * 获取验证码
     */
    private String getTelCodeCookie = "";
    private void getTelCode () {
        // Disabled at once so repeated taps cannot start overlapping code requests.
        bt_validate.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);

        Map<String, String> params = new LinkedHashMap<>();
        // Sends the trimmed number, unlike the untrimmed text that was validated.
        params.put("mobile", phone.getText().toString().trim());

        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=simple&action=_sendMobileCode")
                .tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                bt_validate.setClickable(true);
                showToast("err");
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws IOException {
                // Each Set-Cookie value is cut at its first ';' to drop the attributes, and the
                // parts are joined with ';'. For example, "sid=ab; path=/" and "lang=cn;
                // expires=x" become "sid=ab;lang=cn".
                List<String> cookies = response.headers().values("Set-Cookie");
                // With no header present the loop runs zero times, which leaves the cookie empty.
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                // 保存cookie，供注册和忘记密码请求使用
                getTelCodeCookie = "";
                for (int i = 0; i < cookies.size(); i++) {
                    String cookieString = cookies.get(i).indexOf(";") < 0 ? cookies.get(i) : cookies.get(i).substring(0, cookies.get(i).indexOf(";"));
                    getTelCodeCookie += "" + cookieString + ((i < cookies.size() - 1) ? (";") : (""));
                }

                // The base class turns the body into the string passed to onResponse, so the
                // cookies are read without using up the body.
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse (String data, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("RegisterActivity", "getTelCode.response="+data);


                try {
                    // Success here means a return_code of "1". Any other code or a JSON parse
                    // error falls through to the failure path below.
                    JSONObject obj = new JSONObject(data);
                    String rtcode = obj.getString("return_code");
                    if (TextUtils.equals("1", rtcode)) {
                        // Starts the countdown and returns early, leaving the button unclickable
                        // until MyCount.onFinish.
                        timer();
                        showToast("发送成功");
                        return;
                    }
                } catch (JSONException e) {
                }

                // Shared failure path that makes the phone field and the button usable again.
                phone.setEnabled(true);
                bt_validate.setClickable(true);
                showToast("发送失败");
            }
        });

    }

    /**
     * 注册
     */
    private void reg () {

        Map<String, String> params = new LinkedHashMap<>();
        final String mobile = phone.getText().toString().trim();
        final String pwd = et_password.getText().toString();
        String code = et_validate.getText().toString();
        params.put("mobile", mobile);
        params.put("password", pwd);
        // This endpoint takes the code under "verify_code". forgetPwd sends it as "mobile_code".
        params.put("verify_code", code);

        // 日志中隐藏密码
        Map<String, String> logParams = new LinkedHashMap<>(params);
        logParams.put("password", "***");
        LogUtils.e("RegisterActivity","reg.param:"+new Gson().toJson(logParams));
        // Checks first so that a second tap does not stack another progress dialog on an open one.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, "请求中...", true, null);
        }
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=regist")
                .tag(this)
                .params(params)
                .addHeader("Cookie", getTelCodeCookie)
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("注册异常");
            }

            @Override
            public void onResponse (String data, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("RegisterActivity", "reg.response="+data);

                try {
                    JSONObject obj = new JSONObject(data);
                    String rtcode = obj.getString("return_code");
                    // This endpoint signals success with the text "success" in return_code, not
                    // "1".
                    if (TextUtils.equals("success", rtcode)) {
                        showToast("注册成功");

                        Intent intent = new Intent();
                        intent.putExtra("tel", mobile);
                        intent.putExtra("pwd", pwd);
                        // Result code 1 passes the phone and password to the activity that started
                        // this one for a result, before finish closes it.
                        setResult(1, intent);

                        finish();
                    } else {
                        // optString gives "" when "data" is missing, and the empty check then
                        // falls back to a generic message.
                        String err = obj.optString("data");
                        if (TextUtils.isEmpty(err)){
                            err = "注册失败";
                        }
                        showToast(err);
                    }

                } catch (JSONException e) {
                    // A body that does not parse, or one without return_code, ends here and shows
                    // the error toast.
                    e.printStackTrace();
                    showToast("注册异常");
                }

            }

        });
    }

    /**
     * 忘记密码
     */
    private void forgetPwd () {


        Map<String, String> params = new LinkedHashMap<>();
        final String mobile = phone.getText().toString().trim();
        final String pwd = et_password.getText().toString();
        String code = et_validate.getText().toString();
        params.put("mobile", mobile);
        params.put("password", pwd);
        // The password-change endpoint takes the SMS code under "mobile_code".
        params.put("mobile_code", code);

        // 日志中隐藏密码
        Map<String, String> logParams = new LinkedHashMap<>(params);
        logParams.put("password", "***");
        LogUtils.e("RegisterActivity","forgetPwd.param:"+new Gson().toJson(logParams));
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, "请求中...", true, null);
        }
        // Uses the same logging, progress and cookie steps as reg but calls the password-change
        // endpoint.
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=password_edit")
                .tag(this)
                .params(params)
                .addHeader("Cookie", getTelCodeCookie)
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("请求异常");
            }

            @Override
            public void onResponse (String data, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("RegisterActivity", "forgetPwd.response="+data);

                try {
                    JSONObject obj = new JSONObject(data);
                    String rtcode = obj.getString("return_code");
                    // Even a "success" return_code can carry error text. A "data" message
                    // containing "错误" is shown and the screen stays open, and anything else closes
                    // it.
                    if (TextUtils.equals("success", rtcode)) {
                        String msg = obj.optString("data");
                        if (msg == null){
                            msg = "";
                        }
                        if (msg.contains("错误")){
                            showToast(msg);

                        } else {
                            showToast("成功");

                            finish();
                        }
                    } else {
                        // A failure without a "data" message falls back to the generic "请求失败"
                        // toast.
                        String err = obj.optString("data");
                        if (TextUtils.isEmpty(err)){
                            err = "请求失败";
                        }
                        showToast(err);
                    }

                } catch (JSONException e) {
                    // Parse errors show the same toast as network errors.
                    e.printStackTrace();
                    showToast("请求异常");
                }

            }

        });
    }


    private void postNetRequestTemplate () {

        // Sends a POST with an empty parameter map.
        Map<String, String> params = new HashMap<>();






        OkHttpUtils
                .post()
                .url("")
                .tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                showToast("err");
            }

            @Override
            public void onResponse (String data, int id) {
                LogUtils.e("RegisterActivity.postNetRequestTemplate", data);


                try {
                    // getString throws when "data" is missing, which leads to the catch block and
                    // the "err" toast.
                    JSONObject obj = new JSONObject(data);
                    String rtcode = obj.getString("return_code");
                    if (TextUtils.equals("success", rtcode)) {
                        //成功

                    } else {
                        String err = obj.getString("data");
                        if (TextUtils.isEmpty(err)){
                            err = "err";
                        }
                        showToast(err);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("err");
                }

            }

        });
    }

    private void getNetRequestTemplate () {

        // Sends a GET with an empty parameter map.
        Map<String, String> params = new LinkedHashMap<>();


        OkHttpUtils
                .get()
                .url("")
                .tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError (Call call, Exception e, int id) {
                showToast("err");
            }

            @Override
            public void onResponse (String data, int id) {
                LogUtils.e("RegisterActivity", "getNetRequestTemplate.response="+data);


                try {
                    JSONObject obj = new JSONObject(data);
                    String rtcode = obj.getString("return_code");
                    if (TextUtils.equals("success", rtcode)) {
                        //成功
                        JSONObject info = obj.getJSONObject("data");
                        // optString gives "" when the key "xx" is missing instead of throwing.
                        String iid = info.optString("xx");

                    } else {
                        showToast("err");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("err");
                }

            }

        });
    }

}
