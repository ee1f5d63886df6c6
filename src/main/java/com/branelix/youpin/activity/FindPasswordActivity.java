/*
 * Runs a phone-verified password reset: the user enters a phone number, requests an SMS code, then
 * submits that code with a new password typed twice. onClick checks the input in a fixed order and
 * hands off to sendValidate or goFindPassword. Each of those shows a progress dialog, makes one
 * HTTP call and reads error_code from the JSON reply. A successful code request starts MyCount,
 * which keeps the code button unclickable and shows the remaining seconds until it is released
 * again. The title passed in as the "type" extra decides where a successful reset leads.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     *  用户名
     */
    @BindView(R.id.activity_find_password_editText_username)
    EditText et_username;
    /**
     *  用户名出现的删除图标
     */
    @BindView(R.id.activity_find_password_img_delete)
    ImageView img_delete;
    /**
     *  验证码
     */
    @BindView(R.id.activity_find_password_editText_validate)
    EditText et_validate;
    /**
     *  获取验证码按钮
     */
    @BindView(R.id.activity_find_password_button_getValidate)
    Button bt_validate;
    /**
     *  登录密码
     */
    @BindView(R.id.activity_find_password_editText_password)
    EditText et_password;
    /**
     *  再次输入密码
     */
    @BindView(R.id.activity_register_editText_password_again)
    EditText againPassword;
    /**
     *  提交按钮
     */
    @BindView(R.id.activity_find_password_button_commit)
    Button bt_commit;
    /**
     *  传递过来的标题
     */
    private String type = "修改密码";

    /**
     * Fetched in onCreate and used by onClick and onTouchEvent to hide the soft keyboard, so
     * neither of them can work before onCreate has run.
     */
    private InputMethodManager imm;//键盘显示与隐藏

    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before titleBar or any other bound field is used, since they are
        // null until then.
        ButterKnife.bind(this);
        titleBar.leftBack(this);

        // Replaces the default title with the caller's extra; goFindPassword reads the same value
        // later, and only the exact text "找回密码" sends a successful reset back to the previous
        // screen.
        type = getIntent().getStringExtra("type");
        titleBar.setTitle(type);//标题

        // Pre-fills the phone field with the user phone stored in shared preferences.
        et_username.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onDestroy() {
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.activity_find_password_button_commit,R.id.activity_find_password_button_getValidate,
              R.id.activity_find_password_img_delete})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_find_password_img_delete:
                // Clearing the phone field also hides the delete icon and greys the code button's
                // text.
                et_username.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case R.id.activity_find_password_button_getValidate:
                // Every request path first hides the keyboard, using the window token of the
                // focused view.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Checks run in order and stop at the first failure, which shows a toast and
                // animates the field at fault; for example, an empty phone never reaches the
                // format check.
                if ("".equals(et_username.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                }
                if (!Validation.isPhoneNum(et_username.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                }
                bt_commit.setSelected(true);
                // sendValidate runs only when FastClickUtil.isSlowClick() returns true; otherwise
                // the tap is dropped with no message.
                if (FastClickUtil.isSlowClick()) {
                    sendValidate();
                }
                break;
            case R.id.activity_find_password_button_commit:
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if ("".equals(et_username.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                }
                if (!Validation.isPhoneNum(et_username.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(et_username);
                    return;
                }
                // The code must be non-empty and pass Validation.isCaptcha; after that the
                // password must be non-empty and pass Validation.isPassword.
                if ("".equals(et_validate.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }
                if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast("验证码格式不正确！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }
                if ("".equals(et_password.getText().toString())) {
                    showToast("请输入密码！");
                    TextViewAnimator.setPasswordError(et_password);
                    return;
                }
                if (!Validation.isPassword(et_password.getText().toString())) {
                    showToast("密码格式不正确！");
                    TextViewAnimator.setPasswordError(et_password);
                    return;
                }
                // The confirmation is compared with the password by exact string equality, and
                // these two checks show a toast but animate no field.
                if("".equals(againPassword.getText().toString())){
                    showToast("请再次输入密码！");
                    return;
                }
                if(!(againPassword.getText().toString()).equals(et_password.getText().toString())){
                    showToast("两次输入密码不一致！");
                    return;
                }
                // Uses the same click-rate gate as the code request, so quick repeat taps do not
                // send the reset again.
                if (FastClickUtil.isSlowClick()) {
                    goFindPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     *  发送验证码
     */
    private void sendValidate() {
        // Made unclickable before the request so it cannot be tapped while waiting; it becomes
        // clickable again on a network error, on a non-zero error_code, or when the countdown
        // ends.
        bt_validate.setClickable(false);
        CustomProgress.show(FindPasswordActivity.this, "获取中...", true, null);
        OkHttpUtils
                .get()
                .url("https://api.shop.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this)
                .params(S_RequestParams.findMessageCode(et_username.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks hide the progress dialog only if it is still showing.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        bt_validate.setClickable(true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // error_code "0" means the code was sent, and only then does the
                            // countdown start, which keeps the button unclickable for its full
                            // length.
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                showToast("验证码已发送!");
                                timer();
                            } else {
                                et_username.setEnabled(true);
                                bt_validate.setClickable(true);
                                showToast("获取验证码失败!");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON or has no error_code is printed and
                            // the button is made clickable again, and no toast is shown.
                            e.printStackTrace();
                            bt_validate.setClickable(true);
                        }
                    }
                });
    }

    /**
     *  计时器
     */
    private void timer() {
        // A total of 60000 ms with a tick every 1000 ms locks the code button for 60 seconds.
        count = new MyCount(60000, 1000);
        bt_validate.setSelected(true);
        count.start();//计时
    }
    /**
     *  计时器具体
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the code button: its label becomes "重发验证码", it is clickable again, and the
            // phone field is enabled too.
            bt_validate.setSelected(false);
            bt_validate.setText("重发验证码");
            bt_validate.setClickable(true);
            et_username.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 42500 ms remaining the label reads "42s".
            bt_validate.setText(millisUntilFinished / 1000 +"s");
        }
    }
    /**
     *  找回密码
     */
    private void goFindPassword() {
        CustomProgress.show(FindPasswordActivity.this, "请求中...", true, null);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?controller=memberapi&action=password_edit")
                .tag(this)
                .params(S_RequestParams.FindPassword(et_username.getText().toString(),et_validate.getText().toString(),et_password.getText().toString()))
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
                        // The raw reply is logged before it is parsed.
                        LogUtils.e("-------------",response);

                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                //如果为true，则是从找回密码页面过来的操作
                                if(TextUtils.equals("找回密码",type)){
                                    showToast("密码已重置,请重新登录!");
                                    finish();
                                }else{
                                    Intent intent = new Intent(FindPasswordActivity.this,LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                    showToast("您已成功修改密码,请重新登录");
                                }
                            } else {
                                // On a non-zero error_code the server's "message" text is shown as
                                // it is.
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     *  单击空白处隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called only for touches that no child view consumed, so a tap on blank space while a
        // field has focus hides the keyboard and consumes the ACTION_DOWN; every other touch
        // returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }
}
