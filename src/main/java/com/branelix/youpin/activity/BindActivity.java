/*
 * Links the account identified by the id, loginType, avatar and sex extras to a phone number: the
 * user requests a verification code, then submits phone, code and password. Requesting a code
 * locks the code button and, on success, starts a 60-second MyCount countdown that relabels the
 * button each second and unlocks it at the end. Submitting posts the bind request; on error_code
 * "0" the returned user is saved to shared preferences, then a shop-status request runs. Only
 * success of that second request saves the shop values, opens MainActivity and finishes this
 * screen, because isExitData is called only from goBinding's success path.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.LoginBean;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_find_password_editText_username)
    EditText phone;
    @BindView(R.id.activity_find_password_editText_validate)
    EditText code;
    @BindView(R.id.activity_find_password_editText_password)
    EditText password;
    @BindView(R.id.activity_find_password_button_getValidate)
    Button getCode;
    @BindView(R.id.activity_find_password_button_commit)
    Button button;
    /**
     * These four come from the starting intent's extras, are read once in onCreate and are passed
     * unchanged to the bind request; a missing extra is null.
     */
    private String id;
    private String loginType;
    private String avatar;
    private String sex;
    /**
     * Current countdown. It is set only by timer() after a successful code request and cancelled
     * in onDestroy so its callbacks stop touching this screen's views.
     */
    private MyCount mc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        id = getIntent().getStringExtra("id");
        loginType = getIntent().getStringExtra("loginType");
        avatar = getIntent().getStringExtra("avatar");
        sex = getIntent().getStringExtra("sex");
        // TextUtils.equals tolerates null, so a missing loginType gets the second title.
        if (TextUtils.equals("qq", loginType)) {
            titleBar.setTitle("绑定QQ");
        } else {
            titleBar.setTitle("绑定微信");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // mc stays null until a code request has succeeded.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both buttons check the phone first, empty before format, so an empty field gets the "enter
     * phone" toast rather than the format toast. Each failed check marks the field with
     * TextViewAnimator.setPasswordError and returns without sending anything.
     */
    @OnClick({R.id.activity_find_password_button_commit, R.id.activity_find_password_button_getValidate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_find_password_button_commit:
                if ("".equals(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if ("".equals(code.getText().toString())) {
                    showToast("请输入验证码！");
                    TextViewAnimator.setPasswordError(code);
                    return;
                }
                if (!Validation.isCaptcha(code.getText().toString())) {
                    showToast("验证码格式不正确！");
                    TextViewAnimator.setPasswordError(code);
                    return;
                }
                // The request fires only when FastClickUtil.isSlowClick returns true; otherwise a
                // valid tap is dropped without a message.
                if (FastClickUtil.isSlowClick()) {
                    goBinding();
                }

                break;
            // Requesting a code needs only a valid phone number; the code and password fields are
            // not checked on this path.
            case R.id.activity_find_password_button_getValidate:
                if ("".equals(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (FastClickUtil.isSlowClick()) {
                    sendValidate();
                }
                break;
        }
    }

    /**
     * The code button stays non-clickable from here until a network error, a non-zero error_code
     * or an unparsable body re-enables it. On success it stays locked, and the countdown's
     * onFinish unlocks it after 60 seconds.
     */
    private void sendValidate() {
        getCode.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.get().url("https://api.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this)
                .params(S_RequestParams.findMessageCode(phone.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        getCode.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when error_code is absent, which lands in the catch
                            // and unlocks the button. For example {"error_code":"0"} starts the
                            // timer, and {"error_code":"1"} shows the failure toast.
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                showToast("验证码已发送!");
                                timer();
                            } else {
                                phone.setEnabled(true);
                                getCode.setClickable(true);
                                showToast("获取验证码失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getCode.setClickable(true);
                        }
                    }
                });

    }

    private void timer() {
        // 60000 ms in total with 1000 ms ticks, so onTick runs about once a second and onFinish
        // runs once at the end.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    /**
     * Sends the intent extras together with the typed phone, code and password. A network error
     * only hides the progress dialog, so the user can tap commit again.
     */
    private void goBinding() {
        CustomProgress.show(this, "请求中...", true, null);
        OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=bind_exists_user")
                .tag(this)
                .params(S_RequestParams.BindPhone(loginType, id, avatar, sex, phone.getText().toString(), code.getText().toString(), password.getText().toString()))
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
                        LogUtils.e("-------------", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // Only a non-null LoginBean parsed from data goes further; if
                                // parsing yields null, the user stays on this screen with no
                                // message.
                                final LoginBean bean = FastJsonUtils.parseObject(jsonObject.optString("data"), LoginBean.class);
                                if (bean != null) {
                                    // The user fields are stored before isExitData runs, so they
                                    // are already in preferences when MainActivity starts from its
                                    // callback.
                                    MyApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUser_id());//存用户id
                                    MyApplication.getInstance().getBaseSharePreference().saveUsername(phone.getText().toString());//存手机号
                                    MyApplication.getInstance().getBaseSharePreference().saveRealname(bean.getTrue_name());//存真实姓名
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getHead_ico());//存头像
                                    MyApplication.getInstance().getBaseSharePreference().saveUserSex(bean.getSex());//存性别
                                    MyApplication.getInstance().getBaseSharePreference().savePassword(password.getText().toString());//存密码
                                    isExitData();
                                }
                            } else {
                                // If message is missing, getString throws and the catch below logs
                                // it without a toast.
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the shop status with no parameters. Only error_code "0" with a data object saves the
     * has-shop, shop id and expiry values and moves on to MainActivity; absent fields inside data
     * are saved as empty strings by optString. Any other code, or a missing data object
     * (getJSONObject throws), leaves this screen open silently, while a network error shows a
     * toast.
     */
    private void isExitData() {
        OkHttpUtils.get().url("https://api.example/index.php?controller=shopapi&action=getShopExistStatus")
                .tag(this)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                String exist_status = jsonObject.getJSONObject("data").optString("exist_status");
                                MyApplication.getInstance().getBaseSharePreference().saveHasShop(exist_status);//是否有数据
                                MyApplication.getInstance().getBaseSharePreference().saveShopId(jsonObject.getJSONObject("data").optString("seller_id"));//店铺Id
                                MyApplication.getInstance().getBaseSharePreference().saveIsOutTime(jsonObject.getJSONObject("data").optString("is_expires"));//是否过期
                                Intent intent = new Intent(BindActivity.this, MainActivity.class);
                                // setFlags replaces all existing flags, so it has to come before
                                // the two addFlags calls or it would wipe them.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//应用的主activity如果不存在就重启，如果存在就会从页面栈中找到最近的重用，之上的都清空
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                showToast(getResources().getString(R.string.login_success));
                                // finish() removes this screen after MainActivity has been
                                // launched, so back does not return to the binding form.
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求失败!");
                    }
                });
    }


    /**
     * Countdown tied to getCode. onTick shows the seconds left; onFinish clears the selected
     * state, sets the resend label, makes the button clickable and re-enables the phone field.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCode.setSelected(false);
            getCode.setText("重发验证码");
            getCode.setClickable(true);
            phone.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59,400 ms left gives 59 and shows "59s".
            getCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
