/*
 * Drives a login screen that offers account-and-password login and QQ or WeChat authorization, and
 * opens MainActivity once either succeeds. onCreate binds the views, starts ShareSDK, requests the
 * phone-state permission and registers the click targets; then initView restores the saved account
 * state and sets up the account-field watcher. Every click arrives in onClick, which either
 * validates the fields and calls login(), or starts a platform authorization through login(String)
 * that continues in wechatLogin. Both paths post to the server through OkHttpUtils and finish in
 * loginSuccessJumpMain. Some steps go through MyTelQuickloginActivity or RegisterActivity and come
 * back through onActivityResult by request code. The fields loginType, name and pf carry state
 * between a click and its later asynchronous callbacks.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.LoginBean;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.SystemUtil;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.thirdlogin.LoginApi;
import com.branelix.youpin.utils.thirdlogin.OnLoginListener;
import com.branelix.youpin.utils.thirdlogin.Tool;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;

/**
 * Implements View.OnClickListener so that one onClick method handles every view registered with
 * this activity, telling them apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_login_button_login)
    Button btnLogin;
    @BindView(R.id.activity_login_editText_username)
    EditText etName;
    @BindView(R.id.activity_login_editText_password)
    EditText etPassword;
    @BindView(R.id.activity_register_textView_agreement)
    TextView agreeText;
    @BindView(R.id.activity_register_imageView_agree)
    ImageView agreeImg;
    @BindView(R.id.activity_login_textView_goRegister)
    TextView goRegister;
    @BindView(R.id.activity_login_textView_goPassword)
    TextView forgetPassword;
    @BindView(R.id.login_img_qq)
    ImageView loginImgQq;
    @BindView(R.id.login_img_weixin)
    ImageView loginImgWeixin;
    /**
     * Taken from the "outLogin" intent extra, which defaults to false. When it is true, onCreate
     * shows a notice dialog once before building the rest of the screen.
     */
    private boolean outLogin;

    private int mainIndex = 0;
    private InputMethodManager imm;
    /**
     * Both are created in onCreate after ShareSDK.initSDK. Each is used only for its platform name
     * and for the client-installed check before an authorization starts.
     */
    private Platform pfWX;
    private Platform pfQQ;


    @BindView(R.id.image_account_clear)//账户清除
    View image_account_clear;
    @BindView(R.id.image_pwd_encryption)//密码加密
    ImageView image_pwd_encryption;
    @BindView(R.id.linear_jizhu_pwd)//记住密码
    View linear_jizhu_pwd;
    @BindView(R.id.image_tel_login)//手机登录
    View image_tel_login;
    @BindView(R.id.image_jizhu_pwd)
    ImageView image_jizhu_pwd;

     //密码是否隐藏
     private     boolean isPwdEncryption=true;
     //是否记住密码
     private     boolean isJizhuPwd=true;
     //登录方式
     private      String loginType;
     //第三方平台名
    private String name;
    /**
     * Set from ShareSDK.getPlatform inside wechatLogin. Its stored db supplies the token and user
     * id for the server call, so it only holds data after an authorization has completed.
     */
    private Platform pf;


    /**
     * Filled only in doSomething, once permission request 108 has been granted. It stays null if
     * the result has not arrived yet.
     */
    private String deviceId;

    /**
     * These values must match the literal case labels 0 and 1 in onActivityResult. telQuickLogin
     * and wechatLogin pass the literal 0 instead of this field, so a change here has to be made in
     * those places too.
     */
    private final int telQuickloginPageRequestCode = 0;
    private final int regPageRequestCode = 1;



    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views. Every setOnClickListener,
        // clearFocus and setText call below depends on this running first.
        ButterKnife.bind(LoginActivity.this);
        StatusBarUtil.setDarkMode(LoginActivity.this);
        StatusBarUtil.setTranslucent(LoginActivity.this,0);
        // A missing extra reads as false, so a plain launch of this screen shows no dialog.
        outLogin = getIntent().getBooleanExtra("outLogin", false);

        // Kept as a field so onTouchEvent can hide the soft keyboard without looking up the
        // service on every touch.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etName.clearFocus();
        etPassword.clearFocus();

        // ShareSDK has to be initialised before the Wechat and QQ platforms are built and before
        // any later ShareSDK.getPlatform lookup.
        ShareSDK.initSDK(LoginActivity.this);
        pfWX = new Wechat(LoginActivity.this);
        pfQQ = new QQ(LoginActivity.this);

        // Request code 108 ties this request to the @PermissionSuccess and @PermissionFail methods
        // below. A change here must be repeated in both annotations.
        PermissionGen.with(this)
                .addRequestCode(108)
                .permissions(Manifest.permission.READ_PHONE_STATE)
                .request();

        // The agreement toggle starts selected, so a user can log in without tapping it. Only the
        // account-password button checks it; the QQ and WeChat buttons do not.
        agreeImg.setSelected(true);
        agreeImg.setOnClickListener(LoginActivity.this);
        btnLogin.setOnClickListener(LoginActivity.this);
        goRegister.setOnClickListener(LoginActivity.this);
        forgetPassword.setOnClickListener(LoginActivity.this);
        loginImgWeixin.setOnClickListener(LoginActivity.this);
        loginImgQq.setOnClickListener(LoginActivity.this);
        // Both dialog callbacks are empty, so the dialog only informs the user and does not change
        // what the screen does next.
        if (outLogin) {
            DialogUtil.showTitleCustomDialog(this, "提示", "该账号已经在其他设备登录", "确定", null, new DialogUtil.MyCustomDialogListener() {
                @Override
                public void ok() {

                }

                @Override
                public void no() {

                }
            });
        }
        // Runs after the listeners above are set, so the restored account and password text is
        // already in place when initView wires the remaining views.
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to PermissionGen, which calls the annotated method whose
        // request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 108)
    public void doSomething() {
        deviceId = SystemUtil.getIMEI(LoginActivity.this);
    }

    @PermissionFail(requestCode = 108)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_device_permission));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_button_login://登陆
                // Hides the keyboard before validation, so it closes even when a check below fails
                // and returns early.
                KeyBoardUtils.hideInputForce(this);
                // The checks run in order: account, then password, then agreement, and the first
                // failure shows a toast and returns. For example, account "abc" with an empty
                // password shows the password toast and marks etPassword. TextUtils.isEmpty does
                // not trim, so a single space passes these checks.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast(getResources().getString(R.string.login_phone));
                    TextViewAnimator.setPasswordError(etName);
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast(getResources().getString(R.string.login_password));
                    TextViewAnimator.setPasswordError(etPassword);
                    return;
                }
                if (!agreeImg.isSelected()) {
                    showToast("请同意" + getResources().getString(R.string.agreement_or_clause));
                    return;
                }
                login();
                break;
            case R.id.activity_login_textView_goPassword://去找回密码页面
                // FastClickUtil.isSlowClick filters out rapid repeat taps, so a double tap does
                // not open two copies of the page. This launch sets pageType 1 and expects no
                // result back.
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.activity_login_textView_goRegister://  去门店注册页面
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("type", "2");
                    // Started for a result with request code 1. A result code of 1 brings back a
                    // "tel" extra, which onActivityResult puts into the account field.
                    startActivityForResult(intent, regPageRequestCode);
                }
                break;
            case R.id.activity_register_imageView_agree: //同意协议
                // Flips the selected state, which the login-button case reads as agreement
                // accepted or not.
                agreeImg.setSelected(!agreeImg.isSelected());
                break;

            case R.id.image_account_clear://账户清除
                clearAccount();
                break;
            case R.id.image_pwd_encryption://密码显示加密
                pwdEncryption();
                break;
            case R.id.linear_jizhu_pwd://记住密码
                jizhuPwd();
                break;
            case R.id.image_tel_login://电话快捷登录
                telQuickLogin();
                break;
            case R.id.login_img_qq:
                // loginType and name are set before the client check, so they keep the QQ values
                // even when that check fails and returns.
                loginType = "qq";
                name = pfQQ.getName();
                // If Tool.canGetUserInfo returns false, a toast is shown and nothing else runs. No
                // progress dialog is opened, so there is none to close.
                if (!Tool.canGetUserInfo(pfQQ)) {
                    showToast("请先安装QQ客户端！");
                    return;
                }
                login(name);
                break;
            case R.id.login_img_weixin:
                // The same flow as QQ, but using the WeChat platform instance. login(name) sends
                // both platforms through the same wechatLogin call.
                loginType = "wechat";
                name = pfWX.getName();
                if (!Tool.canGetUserInfo(pfWX)) {
                    showToast("请安装微信客户端");
                    return;
                }
                login(name);
                break;
        }
    }


    /**
     * @param loginInfo 门店/员工 手机号
     */
    private void goLogin(String loginInfo) {
        CustomProgress.show(LoginActivity.this,getResources().getString(R.string.loginIng), true, null);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=memberapi&action=login_act").tag(this).params(S_RequestParams.getLoginParams(loginInfo, etPassword.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
                showToast(getResources().getString(R.string.net_request_time_out));
            }

            @Override
            public void onResponse(String response, int id) {
                CustomProgress.hideProgress();
                LogUtils.e("======", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        //解析JSON
                        LoginBean bean = FastJsonUtils.parseObject(object.optString("data"), LoginBean.class);
                        if (bean != null) {
                            MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUser_id());
                            MyApplication.getInstance().getBaseSharePreference().saveUsername(etName.getText().toString());
                            MyApplication.getInstance().getBaseSharePreference().saveRealname(bean.getTrue_name());
                            MyApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getHead_ico());
                            MyApplication.getInstance().getBaseSharePreference().saveUserSex(bean.getSex());
                            MyApplication.getInstance().getBaseSharePreference().savePassword(etPassword.getText().toString());
                            isExitData();
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }


    private void login(String name) {
        // The progress dialog opened here stays up through the authorization. It closes in
        // onCancel or onFailed, or, after a successful authorization, when the request in
        // wechatLogin finishes.
        CustomProgress.show(this, "加载中", true, null);
        LoginApi api = new LoginApi();
        api.setPlatform(name);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                // Every successful authorization, whether QQ or WeChat, continues in wechatLogin
                // with the platform name that LoginApi reports.
                wechatLogin(platform);
                return true;
            }

            @Override
            public boolean onCancel() {
                // Hides the dialog only if it is showing, so a callback arriving after the dialog
                // was already dismissed does no harm.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                return false;
            }

            @Override
            public boolean onFailed() {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                return false;
            }
        });
        // Starts the authorization. The listener callbacks above arrive later, after the user
        // responds on the platform side.
        api.login(this);
    }

    private void isExitData() {
        OkHttpUtils.get().url("https://shop.example/index.php?controller=shopapi&action=getShopExistStatus").tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        String existStatus = object.getJSONObject("data").optString("exist_status");
                        MyApplication.getInstance().getBaseSharePreference().saveHasShop(existStatus);
                        MyApplication.getInstance().getBaseSharePreference().saveShopId(object.getJSONObject("data").optString("seller_id"));
                        MyApplication.getInstance().getBaseSharePreference().saveIsOutTime(object.getJSONObject("data").optString("is_expires"));
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        showToast(getResources().getString(R.string.login_success));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void thirdlogin(String name) {
        pf = ShareSDK.getPlatform(name);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=memberapi&action=getOauthStatus").tag(this)
                .params(S_RequestParams.getThirdLoginParams(loginType,
                        pf.getDb().getUserName(),
                        pf.getDb().getUserId(),
                        pf.getDb().getUserIcon(),
                        pf.getDb().getUserGender(),
                        pf.getDb().get("unionid"))
                )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("====第三方登录===", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                //解析JSON
                                JSONObject jsonObject = object.getJSONObject("data");
                                if (!TextUtils.equals("1", jsonObject.optString("auth_status"))) {

                                    showToast(object.getString("message"));
                                    Intent intent = new Intent(LoginActivity.this, BindActivity.class);
                                    intent.putExtra("id", jsonObject.optString("id"));//第三方唯一ID
                                    intent.putExtra("nickname", pf.getDb().getUserName());
                                    intent.putExtra("avatar", pf.getDb().getUserIcon());
                                    intent.putExtra("sex", pf.getDb().getUserGender());
                                    intent.putExtra("loginType", loginType);
                                    startActivity(intent);
                                } else {
                                    LoginBean bean = FastJsonUtils.parseObject(object.optString("data"), LoginBean.class);
                                    if (bean != null) {
                                        MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUser_id());
                                        MyApplication.getInstance().getBaseSharePreference().saveUsername(bean.getMobile());
                                        MyApplication.getInstance().getBaseSharePreference().saveRealname(bean.getTrue_name());
                                        MyApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getHead_ico());
                                        MyApplication.getInstance().getBaseSharePreference().saveUserSex(bean.getSex());
                                        MyApplication.getInstance().getBaseSharePreference().savePassword(bean.getPassword());
                                        isExitData();
                                    }
                                }
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode){
            case 0:
                if(resultCode==1){
                    loginSuccessJumpMain();
                }
                break;
            case 1:
                if(resultCode==1){

                    // Expects data to be non-null whenever the register page returns result code
                    // 1.
                    String tel = data.getStringExtra("tel");
                    etName.setText(tel);
                }
                break;
            case 1001:
                if(resultCode==1002){
                    finish();
                }
                break;
        }

    }


    /**
     * Registers the four views that onCreate does not wire, then restores the saved state, and
     * only then attaches the account watcher.
     */
    private void initView() {


        image_account_clear.setOnClickListener(this);
        image_pwd_encryption.setOnClickListener(this);
        linear_jizhu_pwd.setOnClickListener(this);
        image_tel_login.setOnClickListener(this);

        // Has to run before accountInputListenerInit. The setText calls in the restore step happen
        // before any watcher exists, and the first visibility check in accountInputListenerInit
        // then sees the restored account.
        isJizhuPwdStateInit();
        accountInputListenerInit();

    }


    /**
     * Keeps the clear button's visibility in step with the account field. Because of trim, an
     * account of "  " counts as empty and hides the button. At start-up the button is only ever
     * made visible here; when the field is empty it keeps its layout visibility.
     */
    private void accountInputListenerInit(){
        if(!etName.getText().toString().trim().equals("")){
            image_account_clear.setVisibility(View.VISIBLE);
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than the charSequence argument. Either way it sees
                // the text after the change, since onTextChanged runs once the edit has been
                // applied.
                if(etName.getText().toString().trim().equals("")){
                    image_account_clear.setVisibility(View.GONE);
                }else {
                    image_account_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**清除账户
     *
     */
    private void clearAccount() {
        // Setting empty text fires the account watcher, and that watcher is what hides the clear
        // button.
        etName.setText("");
    }

    /** 密码加密
     *
     */
    private void pwdEncryption() {
        // isPwdEncryption starts as true, so the first tap shows the password as plain text with
        // the open-eye icon, and a second tap masks it again. Both branches keep TYPE_CLASS_TEXT
        // and swap only the password variation.
        isPwdEncryption=!isPwdEncryption;
        if(!isPwdEncryption){
            etPassword.setInputType(TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            image_pwd_encryption.setImageResource(R.drawable.my_login_open_eye);

        }else {
            etPassword.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);
            image_pwd_encryption.setImageResource(R.drawable.my_login_close_eye);

        }

    }

    /**是否记住密码状态初始化
     *
     */
    private void isJizhuPwdStateInit() {
        // The saved flag replaces the default value of true on the field. When the flag is set,
        // both fields are filled from the saved username and password. When it is not set, the
        // fields keep their layout contents and only the icon changes.
        isJizhuPwd=MyApplication.getInstance().getBaseSharePreference().readIsJizhuPwd();
        if(isJizhuPwd){
            image_jizhu_pwd.setImageResource(R.drawable.my_login_jizhupwd_check);
            String username = MyApplication.getInstance().getBaseSharePreference().readUsername();
            String password = MyApplication.getInstance().getBaseSharePreference().readPassword();
            etName.setText(username);
            etPassword.setText(password);
        }else {
            image_jizhu_pwd.setImageResource(R.drawable.my_login_jizhupwd_nocheck);
        }

    }

    /**记住密码
     *
     */
    private void jizhuPwd() {
        // Toggles the flag and saves it at once, so the choice is kept even if no login follows.
        isJizhuPwd=!isJizhuPwd;
        MyApplication.getInstance().getBaseSharePreference().saveIsJizhuPwd(isJizhuPwd);
        if(isJizhuPwd){
            image_jizhu_pwd.setImageResource(R.drawable.my_login_jizhupwd_check);

        }else {
            image_jizhu_pwd.setImageResource(R.drawable.my_login_jizhupwd_nocheck);
        }

    }

    /** 记住密码存储账户和密码
     *
     */
    private void jizhuPwdSaveAccountpwd() {
        // Called only after a successful login() response. The username is always saved, and the
        // password only while isJizhuPwd is true.
        String username = etName.getText().toString();
        String password = etPassword.getText().toString();
        MyApplication.getInstance().getBaseSharePreference().saveUsername(username);
        if (isJizhuPwd) {
            MyApplication.getInstance().getBaseSharePreference().savePassword(password);
        }

    }

    /**电话快捷登录
     *
     */
    private void telQuickLogin() {
        Intent telQuickLoginIntent = new Intent(LoginActivity.this, MyTelQuickloginActivity.class);
        // Uses request code 0, so a result code of 1 from that page leads onActivityResult into
        // loginSuccessJumpMain.
        startActivityForResult(telQuickLoginIntent,0);
    }

    private void login() {


        // Opens the dialog only if one is not already showing, so a second call does not stack
        // another dialog.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(LoginActivity.this,  getResources().getString(R.string.loginIng), true, null);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("login_info", etName.getText().toString());
        params.put("password", etPassword.getText().toString());
        // "remember" is sent as "1" whatever the state of isJizhuPwd; that flag only decides what
        // is saved locally once the login succeeds.
        params.put("remember", "1");

        // tag(this) files the request under this activity, which is the key OkHttpUtils uses for
        // tag-based cancellation.
        OkHttpUtils.post().url("https://store.example/index.php?controller=theapi&action=login_act").tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("登录异常");

            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // Writes the raw server response to the log.
                LogUtils.e("LoginActivity.login", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("return_code");
                    // Success depends only on return_code being "success". The account is saved
                    // before loginSuccessJumpMain finishes this activity.
                    if (TextUtils.equals(returnCode, "success")) {
                        jizhuPwdSaveAccountpwd();

                        showToast(getResources().getString(R.string.login_success));
                        loginSuccessJumpMain();
                    } else {
                        // getString throws if "data" is missing, and that case lands in the
                        // JSONException branch with the generic error toast. A present but empty
                        // "data" shows the fixed failure text instead.
                        String data = jsonObject.getString("data");
                        String res;
                        if (TextUtils.isEmpty(data)) {
                            res = "登录失败";
                        } else {
                            res = data;
                        }
                        showToast(res);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录异常");

                }
            }
        });
    }


    private void loginSuccessJumpMain(){

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("caller", "login");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    // 微信登录
    private void wechatLogin(final String platform) {
        pf = ShareSDK.getPlatform(platform);
        // The LinkedHashMap keeps the parameters in the order they are put in.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("access_token", pf.getDb().getToken());
        map.put("openid", pf.getDb().getUserId());

        OkHttpUtils.get().url("https://store.example/index.php?controller=theapi&action=oauth_login2").tag(this)
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("登录异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("LoginActivity", "wechatLogin.response=" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    String returnCode = jsonObject.getString("return_code");
                    // Three outcomes are possible. A return_code other than "success" shows the
                    // failure toast. A "title" of "1" means a binding step is needed and uses
                    // "total". Any other title, including an empty one, counts as logged in; for
                    // example, title "0" shows the success toast and jumps to MainActivity.
                    if (TextUtils.equals(returnCode, "success")) {
                        String title = jsonObject.getString("title");
                        // getString has already thrown for a missing "title", so this check only
                        // turns an empty value into "".
                        title = TextUtils.isEmpty(title) ? "" : title;
                        if (title.equals("1")) {
                            String total = jsonObject.getString("total");

                            if(TextUtils.isEmpty(total)){
                                showToast("相关信息获取失败无法登录");
                            }else {
                                // Hands the "total" value to MyTelQuickloginActivity as "oauth",
                                // with pageType 1. It uses request code 0, so a result code of 1
                                // from that page completes the login through onActivityResult.
                                Intent intent = new Intent(LoginActivity.this, MyTelQuickloginActivity.class);
                                intent.putExtra("pageType", 1);
                                intent.putExtra("oauth", total);
                                startActivityForResult(intent,0);
                            }

                        } else {
                            showToast(getResources().getString(R.string.login_success));
                            loginSuccessJumpMain();
                        }
                    } else {
                        showToast("登录失败");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录异常");
                }catch (Exception e){

                    showToast("请重新登录");
                }
            }
        });

    }


    /**
     * 服务协议
     *
     * @param view
     */
    public void userPrivacyAgreementClick(View view) {
        startActivity(new Intent(LoginActivity.this, UserPrivacyAgreementActivity.class));

    }

}
