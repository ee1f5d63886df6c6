/*
 * Lets the user set a new six-digit payment password after phone verification. It receives a phone
 * number and verification code from the launching intent, takes the password twice in two
 * code-entry widgets, and on submit checks both are present and equal before posting password,
 * phone and code to the server. A progress dialog covers the request; a success reply closes the
 * screen, any other reply shows the server's message.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.tuo.customview.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.newIcv)
    VerificationCodeView newIcv;
    @BindView(R.id.icv)
    VerificationCodeView icv;
    @BindView(R.id.sure_setting)
    Button sureSetting;
    @BindView(R.id.forget_pay_password)
    TextView tv;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pay_text_again)
    TextView payTextAgain;
    /**
     * Read from the first entry widget on each submit and sent by resetPassword; only set after
     * the checks in onClick begin.
     */
    private String password;
    private String surePassword;
    /**
     * phone and code come from the launching intent and are sent unchanged with the new password;
     * they are null when the extras are absent.
     */
    private String phone;
    private String code;

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground so it does not stay open
     * over the next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // PayPasswordCodeActivity puts these two extras before starting this screen.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        titleBar.setTitle(getResources().getString(R.string.pay_password));
        titleBar.leftBack(this);
        tv.setOnClickListener(this);
        sureSetting.setOnClickListener(this);
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                // Focus moves to the confirmation entry only once the first entry holds exactly
                // six characters.
                if (icv.getInputContent().length() == 6) {
                    newIcv.requestFocus();
                }

            }

            @Override
            public void deleteContent() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    /**
     * Shows a blocking progress dialog, then posts password, phone and code; both callbacks hide
     * the dialog first so it never stays up after a reply or failure.
     */
    private void resetPassword() {
        CustomProgress.show(PayPasswordActivity.this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post().params(S_RequestParams.resetPayPasswrod(password, phone, code)).
                url("https://api.example/index.php?controller=theapi&action=edit_balance_password").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the dialog; no message is shown and the entries
                // keep their content.
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();

                try {
                    JSONObject data = new JSONObject(response);
                    // optString yields an empty string when the key is missing, so a reply without
                    // error_code goes to the message branch.
                    String error = data.optString("error_code");
                    if (error.equals("0")) {
                        finish();
                        showToast(getResources().getString(R.string.pay_password_success));
                    } else {
                        showToast(data.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, so the user sees the dialog
                    // close with no message.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pay_password:
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.sure_setting:
                // Checks run in order: first entry empty or shorter than six, second entry empty,
                // then mismatch. For
                // example "123456" against "123465" passes both empty checks, shows the mismatch
                // message and clears both entries so the user starts over.
                hideKeyboard();
                password = icv.getInputContent();
                surePassword = newIcv.getInputContent();
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    showToast(getResources().getString(R.string.input_paypassword));
                } else if (TextUtils.isEmpty(surePassword)) {
                    showToast(getResources().getString(R.string.input_paypassword_again));
                } else if (!TextUtils.equals(password, surePassword)) {
                    showToast(getResources().getString(R.string.password_no_pair));
                    icv.clearInputContent();
                    newIcv.clearInputContent();
                } else {
                    resetPassword();
                }
                break;
            default:
                break;
        }
    }
}
