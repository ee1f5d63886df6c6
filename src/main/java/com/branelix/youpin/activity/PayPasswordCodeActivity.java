/*
 * Collects a phone number and a verification code before the payment password screen. Tapping the
 * send button checks the number, requests a code for it and, on success, runs a 60-second
 * countdown on that button before it can be tapped again. Tapping next needs a non-empty code and
 * passes phone and code on to PayPasswordActivity, then closes this screen. The code is not
 * checked here; it is only sent along with the new password later.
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

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码验证码
 */
public class PayPasswordCodeActivity extends BaseActivity {
    @BindView(R.id.telephone)
    EditText telephone;
    @BindView(R.id.editText_validate)
    EditText editTextValidate;
    @BindView(R.id.button_getValidate)
    Button buttonGetValidate;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private MyCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("支付密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_password_code;
    }

    @Override
    protected void onDestroy() {
        if (count != null) {
            count.cancel();
        }
        super.onDestroy();
    }

    /**
     * Click wiring for both ids lives in the binding class, which routes the clicks here.
     */
    @OnClick({R.id.button_getValidate, R.id.button_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_getValidate:
                // The empty check runs before the format check, so an empty field always gets the
                // "enter number" message and the error animation.
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(telephone.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(telephone);
                } else if (!Validation.isPhoneNum(telephone.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(telephone);
                } else {
                    sendValidate();
                }
                break;
            case R.id.button_next:
                // Only the code field is checked; the phone text is forwarded as it stands in the
                // field.
                if (TextUtils.isEmpty(editTextValidate.getText().toString())) {
                    showToast("请输入验证码");
                } else {
                    Intent intent = new Intent(this, PayPasswordActivity.class);
                    intent.putExtra("phone", telephone.getText().toString());
                    intent.putExtra("code", editTextValidate.getText().toString());
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the password screen skips
                    // it.
                    finish();
                }
                break;
        }
    }

    private void sendValidate() {
        // The button is made unclickable before the request so repeated taps cannot start parallel
        // requests; it becomes clickable again on failure or when the countdown ends.
        buttonGetValidate.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.get().url("https://api.example/index.php?controller=memberapi&action=sendAppMobileCode").tag(this).params(S_RequestParams
                .getMessageCode(telephone.getText().toString())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                buttonGetValidate.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when error_code is missing; the catch below then logs that
                    // reply and makes the button clickable again.
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        showToast("验证码已发送!");
                        timer();
                    } else {
                        telephone.setEnabled(true);
                        buttonGetValidate.setClickable(true);
                        showToast("获取验证码失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    buttonGetValidate.setClickable(true);
                }
            }
        });

    }

    /**
     * Counts down 60000 ms in 1000 ms steps; each call starts a new timer.
     */
    private void timer() {
        count = new MyCount(60000, 1000);
        count.start();
    }

    /**
     * Inner class so its callbacks can update the activity's button and phone field directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button to a tappable resend state once the 60 seconds are over.
            buttonGetValidate.setSelected(false);
            buttonGetValidate.setText("重发验证码");
            buttonGetValidate.setClickable(true);
            telephone.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms remaining shows "59 s".
            buttonGetValidate.setText(millisUntilFinished / 1000 + " s");
        }
    }
}
