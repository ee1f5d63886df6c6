/*
 * Phone-binding screen that validates a phone number, requests a verification code and runs a
 * 60-second countdown on the code button. All clicks arrive at onClick, through the
 * View.OnClickListener interface and through the bindings listed in @OnClick. Requesting a code
 * locks bt_validate until a failure re-enables it or the countdown's onFinish does. The countdown
 * held in mc is cancelled and cleared in onDestroy. The register branch runs the same phone checks
 * and adds empty and format checks on the code field.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_register_editText_username)
    EditText phone;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.activity_register_editText_validate)
    EditText et_validate;
    @BindView(R.id.activity_register_button_getValidate)
    Button bt_validate;
    @BindView(R.id.activity_register_button_register)
    Button button;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    /**
     * Current countdown, created only by timer() after an ecode of "200".
     */
    private MyCount mc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("绑定手机");
        titleBar.leftBack(this);
    }


    @Override
    @OnClick({R.id.activity_register_button_getValidate, R.id.activity_register_button_register, R.id.activity_register_img_delete,
            R.id.activity_register_textView_agreement, R.id.activity_register_imageView_agree, R.id.activity_register_textView_goLogin,
            R.id.activity_register_user_delete})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_register_button_getValidate:
                KeyBoardUtils.hideInputForce(this);
                // isEmpty only checks length, so a phone made only of spaces passes here and is
                // left to isPhoneNum.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phone);
                } else if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phone);
                } else {
                    sendValidate();
                }
                break;
            case R.id.activity_register_button_register:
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
                if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast("验证码格式不正确！");
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }
                break;

            // Clearing the phone also hides the delete icon and greys the code button's text;
            // clickability is left unchanged.
            case R.id.activity_register_img_delete:
                phone.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                break;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        hideKeyboard();

    }

    @Override
    protected void onDestroy() {
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
        super.onDestroy();
    }

    /**
     * ecode and msg are read with optString, so a missing key becomes an empty string and takes
     * the failure branch; only a body that is not a JSON object reaches the catch. For example
     * {"ecode":"200"} starts the timer, and {"ecode":"500","msg":"x"} toasts x and unlocks the
     * button.
     */
    private void sendValidate() {
        bt_validate.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this)
                .params(S_RequestParams.getMessageCode(phone.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        bt_validate.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's msg is shown on success and on failure alike, and is
                            // empty if absent.
                            showToast(jsonObject.optString("msg"));
                            if (TextUtils.equals(jsonObject.optString("ecode"), "200")) {
                                timer();
                            } else {
                                phone.setEnabled(true);
                                bt_validate.setClickable(true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取失败!");
                            bt_validate.setClickable(true);
                        }
                    }
                });

    }

    private void timer() {
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * onTick also switches the label to a dark color on each tick; onFinish restores text_main,
     * clears the selected state and unlocks both the button and the phone field.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bt_validate.setTextColor(getResources().getColor(R.color.text_main));
            bt_validate.setSelected(false);
            bt_validate.setText("重发验证码");
            bt_validate.setClickable(true);
            phone.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, e.g. 42,700 ms left gives 42 and shows "42 s".
            bt_validate.setText(millisUntilFinished / 1000 + " s");
            bt_validate.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }
}
