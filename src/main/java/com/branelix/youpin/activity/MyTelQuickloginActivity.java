/*
 * Lets a user sign in with a phone number and an SMS code or, when started with a non-zero
 * pageType, bind an existing account to an oauth value passed in the intent. Tapping the get-code
 * text validates the number and calls getTelCode. On success, getTelCode keeps the server's
 * Set-Cookie values in getTelCodeCookie and starts a 60-second MyCount countdown. Tapping login
 * validates the number and the code, then calls login or wechatFirstLogin, and both replay that
 * cookie as a header. A successful login or bind sets result code 1 and finishes after one second.
 * The register screen can hand a number back through onActivityResult.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTelQuickloginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)           EaseTitleBar            titleBar;       //带返回箭头标题栏
    @BindView(R.id.textview_reg)        TextView                textviewReg;    //注册
    @BindView(R.id.edittext_tel)        EditText                edittextTel;    //手机号
    @BindView(R.id.edittext_tel_code)   EditText                edittextTelCode;//手机验证码
    @BindView(R.id.textview_gettelcode) TextView                textviewGettelcode; //获取验证码
    @BindView(R.id.btn_login)           Button                  btnLogin;       //登录
    @BindView(R.id.textview_accountpwd_login)   TextView        textviewAccountpwdLogin;    //账号登录
    @BindView(R.id.textview_pageTitle)  TextView                textview_pageTitle;

    private Context     context;
    private int         pageType;       //快捷登录页面类型(0:正常登录,1:绑定账号页面)
    /**
     * Rebuilt from the Set-Cookie headers of each getTelCode response as name=value pairs joined
     * by ';'. login and wechatFirstLogin send it as their Cookie header, and it keeps its initial
     * value if no code was ever requested.
     */
    private String      getTelCodeCookie                        = "";   //获取验证码时返回的cookie
    private final int   regPageRequestCode                     = 0;    //注册页面请求code
    /**
     * Null until a code is sent successfully. Each success creates a new timer here, and onDestroy
     * cancels the current one.
     */
    private MyCount     myCount;                                        //验证码定时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before initView and any click handling, because both read the bound
        // views.
        ButterKnife.bind(this);
        context = this;

        titleBar.setTitle("模板页面");
        titleBar.leftBack(this);


        initData();
        initView();
    }

    private void initData() {
        // A missing extra defaults to 0, the plain phone login. onViewClicked sends every other
        // value to the bind request.
        pageType                    = getIntent().getIntExtra("pageType", 0);
    }


    private void initView() {
        // Only 0 and 1 set a heading. Any other pageType keeps whatever text the layout gives
        // textview_pageTitle.
        if (pageType == 0) {
            textview_pageTitle.setText("手机快捷登录");
        } else if (pageType == 1) {
            textview_pageTitle.setText("绑定原账号");
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:            //登录
                break;
        }
    }

    /**
     * 网络请求模板
     */
    private void postNetRequestTemplateMethod() {
        OkHttpUtils
                .post()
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
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                jsonObject.getJSONObject("data").getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * 控件点击事件
     */
    @OnClick({R.id.textview_reg, R.id.textview_accountpwd_login, R.id.btn_login, R.id.textview_gettelcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_reg:         //注册
                Intent intent_reg = new Intent(this, RegisterActivity.class);
                // The register screen's answer comes back through onActivityResult under this same
                // request code.
                startActivityForResult(intent_reg, regPageRequestCode);
                break;
            case R.id.textview_gettelcode:              //获取验证码
                KeyBoardUtils.hideInputForce(this);
                // The checks run in order, empty before format, so each tap shows at most one
                // toast and one field animation. The request fires only when both checks pass.
                if (TextUtils.isEmpty(edittextTel.getText().toString())) {     //手机号为空
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(edittextTel);
                } else if (!Validation.isPhoneNum(edittextTel.getText().toString())) {  //手机号格式不对
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(edittextTel);
                } else {
                    getTelCode();
                }
                break;
            case R.id.textview_accountpwd_login:        //账号登录
                // Closes this screen without setting a result and returns to whichever screen
                // started it.
                finish();
                break;
            case R.id.btn_login:            //登录
                // 回收键盘
                KeyBoardUtils.hideInputForce(this);

                // These are the same phone checks as for the get-code tap, followed by a check
                // that the code field is not empty.
                if (TextUtils.isEmpty(edittextTel.getText().toString())) {     //手机号为空
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(edittextTel);
                } else if (!Validation.isPhoneNum(edittextTel.getText().toString())) {  //手机号格式不对
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(edittextTel);
                } else if (TextUtils.isEmpty(edittextTelCode.getText().toString())) {       //验证码为空
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(edittextTelCode);
                } else {
                    // pageType 0 logs in directly. Every other value binds to the account named by
                    // the intent's oauth extra.
                    if (pageType == 0) {
                        login();
                    } else {
                        wechatFirstLogin();
                    }
                }
                break;
        }
    }


    /**
     * 获取验证码 request
     */
    private void getTelCode() {
        //按钮点击无效化
        textviewGettelcode.setClickable(false);
        //显示自定义加载框
        CustomProgress.show(this, "获取中...", true, null);
        //请求参数
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The get-code text was made unclickable above. It stays that way until a failure path or
        // MyCount.onFinish restores it, so it cannot start a second request during the countdown.
        params.put("mobile", edittextTel.getText().toString().trim());
        //网络请求
        OkHttpUtils
                .get()
                .url("https://api.shop.example/index.php?controller=simple&action=_sendMobileCode")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        //按钮点击变成有效状态
                        textviewGettelcode.setClickable(true);
                        //显示提示信息
                        showToast("err");
                    }

                    // Overridden because this hook receives the raw OkHttp response, where the
                    // Set-Cookie headers are readable. It then delegates, so the body still
                    // reaches onResponse as a string.
                    @Override
                    public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException {
                        //获得cookie数据
                        List<String> cookies = response.headers().values("Set-Cookie");
                        // A null list is treated as no cookies, which leaves getTelCodeCookie
                        // empty.
                        if (cookies == null) cookies = new ArrayList<>();
                        // Cleared first so that cookies from an earlier code request never carry
                        // over.
                        getTelCodeCookie = "";
                        for (int i = 0; i < cookies.size(); i++) {
                            String session      = cookies.get(i);
                            String sessionId    = cookies.get(i);
                            //没有属性的cookie不含分号，取整个值
                            int end             = sessionId.indexOf(";");
                            // Only the part before the first ';' is kept. For 'sid=abc; path=/',
                            // end is 7 and the kept part is 'sid=abc'.
                            sessionId           = end < 0 ? session : session.substring(0, end);

                            // A ';' goes between entries but not after the last one. Headers 'a=1;
                            // Path=/' and 'b=2' give 'a=1;b=2'.
                            getTelCodeCookie    = getTelCodeCookie + "" + sessionId + ((i < cookies.size() - 1) ? ";" : "");
                        }
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("RegisterActivity", "getTelCode.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            // This endpoint reports success as '1', unlike the 'success' code that
                            // login and bind check. On success the get-code text stays
                            // unclickable, because MyCount.onFinish is what makes it clickable
                            // again.
                            if (TextUtils.equals(return_code, "1")) {       /*返回码正常*/
                                //定时器
                                timer();
                                //显示提示信息
                                showToast("发送成功");
                            } else {                                        //返回码异常
                                //手机号可点击
                                edittextTel.setEnabled(true);
                                //按钮点击变成有效状态
                                textviewGettelcode.setClickable(true);
                                //显示提示信息
                                showToast("发送失败");
                            }
                        } catch (JSONException je) {                        //报文解析失败
                            //手机号可点击
                            edittextTel.setEnabled(true);
                            //按钮点击变成有效状态
                            textviewGettelcode.setClickable(true);
                            //显示提示信息
                            showToast("发送失败");
                        }
                    }
                });
    }

    /**
     * 验证码定时
     */
    class MyCount extends CountDownTimer {
        /**
         * An inner class, so its callbacks can reach the activity's views. timer() builds it with
         * a 60000 ms total and 1000 ms ticks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At the end of the countdown the get-code text becomes a clickable resend control and the
         * number field is enabled again.
         */
        @Override
        public void onFinish() {//计时结束
            //获取验证码按钮
            textviewGettelcode.setSelected(false);
            textviewGettelcode.setText("重发验证码");
            textviewGettelcode.setClickable(true);
            //手机号可点击
            edittextTel.setEnabled(true);

        }

        /**
         * Shows whole seconds left, using integer division: 42500 ms remaining displays as '42 s'.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时中
            //获取验证码按钮
            textviewGettelcode.setText(millisUntilFinished / 1000 + " s");
        }
    }

    //定时器
    private void timer() {
        // Runs 60 seconds in 1-second steps. The timer is kept in myCount so that onDestroy can
        // cancel it.
        myCount = new MyCount(60000, 1000);
        myCount.start();
    }

    /**
     * 登录 request
     */
    private void login() {
        //显示自定义加载框
        CustomProgress.show(this, getResources().getString(R.string.loginIng), true, null);
        //请求参数
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("mobile", edittextTel.getText().toString().trim());
        // The code is sent untrimmed, while the number is trimmed. The Cookie header below replays
        // the cookies that getTelCode captured from the code request.
        params.put("mobile_code", edittextTelCode.getText().toString());
        //网络请求
        OkHttpUtils
                .get()
                .url("https://api.shop.example/index.php?controller=theapi&action=mobile_login")
                .tag(this)
                .params(params)
                .addHeader("Cookie", getTelCodeCookie)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        //显示提示信息
                        showToast("登录异常");
                    }

                    @Override
                    public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException {

                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("MyTelQuickloginActivity", "login.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            // Unlike getTelCode, this endpoint reports success as 'success'.
                            if (TextUtils.equals(return_code, "success")) {       /*返回码正常*/
                                //显示提示信息
                                showToast(getResources().getString(R.string.login_success));
                                //定义新的Handler
                                android.os.Handler warranty = new android.os.Handler();
                                //1秒后执行Runnable中的run方法
                                warranty.postDelayed(new Runnable() {
                                    public void run() {
                                        setResult(1);
                                        finish();
                                    }
                                }, 1000);
                            } else {                                                                            //返回码异常
                                // optString gives an empty string when 'data' is absent, so the
                                // fallback text covers both a missing and an empty message.
                                String data = jsonObject.optString("data");
                                String toastText = (TextUtils.isEmpty(data)) ? "登录失败" : data;
                                //显示提示信息
                                showToast(toastText);
                            }
                        } catch (JSONException je) {                            //json解析失败
                            je.printStackTrace();
                            showToast("验证码错误或检查您的网络情况");
                        }
                    }
                });
    }


    /**
     * 微信快速登录，首次登录绑定账号
     */
    private void wechatFirstLogin() {
        // Passed straight through as the oauth parameter. If the extra is missing, getStringExtra
        // returns null.
        String oauth = getIntent().getStringExtra("oauth");
        //请求参数
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("mobile", edittextTel.getText().toString().trim());
        params.put("code", edittextTelCode.getText().toString());
        params.put("oauth", oauth);
        //显示自定义加载框
        if (!CustomProgress.dialogIshowing()) {
            // Checked first, unlike login, which shows its dialog without checking.
            CustomProgress.show(context, getResources().getString(R.string.loginIng), true, null);
        }
        //网络请求
        OkHttpUtils
                .get()
                .url("https://api.shop.example/index.php?controller=theapi&action=bind_exists_user")
                .tag(this)
                .params(params)
                .addHeader("Cookie",getTelCodeCookie)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        //显示提示信息
                        showToast("登录异常");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //隐藏自定义加载框
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("MyTelQuickloginActivity", "wechatFirstLogin.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {       /*返回码正常*/
                                //显示提示信息
                                showToast(getResources().getString(R.string.login_success));
                                //定义新的Handler
                                android.os.Handler warranty = new android.os.Handler();
                                //1秒后执行Runnable中的run方法
                                warranty.postDelayed(new Runnable() {
                                    public void run() {
                                        setResult(1);
                                        finish();
                                    }
                                }, 1000);
                            } else {                                                                            //返回码异常
                                // Uses the same fallback rule as login: the server's 'data' text,
                                // or a fixed failure text when it is empty.
                                String data = jsonObject.optString("data");
                                String toastText = (TextUtils.isEmpty(data)) ? "登录失败" : data;
                                //显示提示信息
                                showToast(toastText);
                            }
                        } catch (JSONException je) {                            //json解析失败
                            je.printStackTrace();
                            // A body that is not valid JSON gets the same toast as a network error
                            // here, not the code-error text that login shows.
                            showToast("登录异常");
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only regPageRequestCode is handled. It can be a case label because the field is a final
        // int set to a constant.
        switch (requestCode) {
            case regPageRequestCode:
                // Result code 1 from the register screen carries the new number under 'tel', and
                // that number replaces the number field's text.
                if (resultCode == 1) {//注册返回手机号自动填充
                    String tel = data.getStringExtra("tel");
                    edittextTel.setText(tel);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // myCount is null if no code was ever sent. Cancelling stops onTick and onFinish from
        // writing to this screen's views after it is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tel_quicklogin;
    }
}
