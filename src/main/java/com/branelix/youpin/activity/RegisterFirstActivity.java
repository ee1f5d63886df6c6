/*
 * First registration step: the user types a phone number, requests an SMS code, then enters the
 * code and moves on once the server accepts it. A text watcher restyles the get-code button and
 * shows or hides the clear icon as the number changes, and onClick validates input before
 * sendValidate or checkCode posts to the server. A successful send starts the MyCount countdown,
 * which keeps the get-code button unclickable until it ends. The phoneNumber field links the two
 * requests: it is set when a code is requested, then reused by checkCode and passed to
 * RegisterSecondActivity.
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
import android.widget.TextView;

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

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_register_editText_phone)
    EditText phone;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.activity_register_editText_validate)
    EditText et_validate;
    @BindView(R.id.activity_register_button_getValidate)
    Button bt_validate;
    @BindView(R.id.activity_register_textView_agreement)
    TextView text;

    /**
     * Number accepted when a code was last requested; checkCode sends this value rather than
     * re-reading the phone field.
     */
    private String phoneNumber;
    /**
     * Countdown started after a code is sent; it stays null until then, which is why onDestroy
     * checks it.
     */
    private MyCount mc;
    /**
     * Default request type, replaced in onCreate by the "type" intent extra and sent with the code
     * request in sendValidate.
     */
    private String type = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this call, so it has to come before the title bar and
        // agreement text are used below.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.register));
        titleBar.leftBack(this);
        text.setText("《 "+getResources().getString(R.string.agreement_or_clause)+" 》");
        type = getIntent().getStringExtra("type");
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three states: a valid number gets the active button style and the clear icon; a
                // non-empty but invalid number gets the gray style with the icon; an empty field
                // gets the gray style and hides the icon. The button stays clickable in every
                // state, so onClick still validates.
                if (Validation.isPhoneNum(phone.getText().toString())) {
                    bt_validate.setBackgroundResource(R.drawable.shape_button);
                    bt_validate.setTextColor(UIUtils.getColor(R.color.background_main));
                    img_delete.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(phone.getText().toString())) {
                    bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                    img_delete.setVisibility(View.VISIBLE);
                    bt_validate.setBackgroundResource(R.drawable.shape_button_gary);
                } else {
                    img_delete.setVisibility(View.GONE);
                    bt_validate.setBackgroundResource(R.drawable.shape_button_gary);
                    bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                }
            }
        });
    }

    @OnClick({R.id.activity_register_img_delete, R.id.activity_register_button_getValidate,
            R.id.activity_register_textView_goLogin, R.id.activity_register_textView_agreement, R.id.next_button_register})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_register_img_delete:
                // Setting empty text also runs the watcher's empty branch, which additionally sets
                // the gray background.
                phone.setText("");
                img_delete.setVisibility(View.GONE);
                bt_validate.setTextColor(UIUtils.getColor(R.color.text_gray));
                break;
            case R.id.activity_register_textView_goLogin:
                finish();
                break;
            case R.id.activity_register_button_getValidate://获取验证码
                KeyBoardUtils.hideInputForce(this);
                // Empty and malformed numbers are rejected separately so each gets its own
                // message; both shake the field and return before any request.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.login_phone));
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.error_phone));
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                // The stored number is trimmed, while the checks above used the untrimmed text.
                phoneNumber = phone.getText().toString().trim();
                sendValidate(phoneNumber);
                break;
            case R.id.next_button_register:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.login_phone));
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                if (!Validation.isPhoneNum(phone.getText().toString())) {
                    showToast(getResources().getString(R.string.error_phone));
                    TextViewAnimator.setPasswordError(phone);
                    return;
                }
                // Code checks run only after both phone checks pass; Validation.isCaptcha decides
                // which code format is accepted.
                if (TextUtils.isEmpty(et_validate.getText().toString())) {
                    showToast(getResources().getString(R.string.login_code));
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }
                if (!Validation.isCaptcha(et_validate.getText().toString())) {
                    showToast(getResources().getString(R.string.error_code));
                    TextViewAnimator.setPasswordError(et_validate);
                    return;
                }
                // checkCode sends phoneNumber, which is set only in the get-code branch, so this
                // step depends on a code having been requested on this screen.
                checkCode();
                break;
                case R.id.activity_register_textView_agreement:
                    // Opens the agreement page in CommonWebActivity, passing its title and address
                    // as extras.
                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("title",getResources().getString(R.string.agreement_or_clause));
                    intent.putExtra("url","https://api.shop.example/index.php?api.php?m=h5&mid=8&id=1&f=userAgreement");
                    startActivity(intent);
                    break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_one;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever this screen leaves the foreground, including when the
        // agreement page opens.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops any further onTick or onFinish call from
        // touching bt_validate.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
    /**
     * 核实验证码
     */
    private void checkCode() {
        // The dialog is hidden in both callbacks, each guarded by dialogIshowing so a dialog that
        // is already gone is not hidden again.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        // Tagging the request with this activity allows pending calls to be cancelled by that tag.
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?/Login/checkRegisterPhoneCode.do")
                .tag(this)
                .params(S_RequestParams.checkMessageCode(phoneNumber, et_validate.getText().toString().trim()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------",response);
                        if(CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Success is the string "200" under ecode; a reply with a missing or
                            // different ecode falls to the else branch.
                            if(TextUtils.equals(object.optString("ecode"),"200")){//验证码核实成功跳转下一步
                                Intent intent = new Intent(RegisterFirstActivity.this, RegisterSecondActivity.class);
                                intent.putExtra("phone",phoneNumber);
                                intent.putExtra("code",et_validate.getText().toString().trim());
                                startActivity(intent);
                                // finish removes this step from the back stack, so going back from
                                // the next screen does not return here.
                                finish();
                            }else {
                                // A rejected code shows the server's msg text unchanged.
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON counts as a failed check.
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.check_failed));
                        }
                    }
                });
    }

    /**
     * 发送验证码
     * @param phone
     */
    private void sendValidate(final String phone) {
        // Disabling clicks before posting blocks a second code request; each failure path below
        // re-enables it, while success leaves it disabled until MyCount.onFinish.
        bt_validate.setClickable(false);
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this)
                .params(S_RequestParams.getRegisterMessageCode(phone, type))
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
                        LogUtils.e("-------",response);
                        if(CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if(TextUtils.equals(object.optString("ecode"),"200")){
                                // On success the dialog is shown again with the sent message, the
                                // countdown starts, and the clear icon is hidden.
                                CustomProgress.show(RegisterFirstActivity.this, getResources().getString(R.string.haven_send_code), true, null);
                                timer();
                                img_delete.setVisibility(View.GONE);
                            }else {
                                bt_validate.setClickable(true);
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed makes the button clickable again.
                            e.printStackTrace();
                            bt_validate.setClickable(true);
                            showToast(getResources().getString(R.string.get_failed));
                        }
                    }
                });
    }

    private void timer() {
        // This runs a 60 second countdown with 1 second ticks, so the label goes from about 59 s
        // down to 1 s. The timer is cancelled when the screen is destroyed.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    /**
     * Inner class, so it reaches bt_validate through the activity and must be cancelled before the
     * activity goes away, as onDestroy does.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // The retry label and clickability come back only here after a successful send.
            bt_validate.setTextColor(getResources().getColor(R.color.text_main));
            bt_validate.setSelected(false);
            bt_validate.setText(getResources().getString(R.string.getCode_again));
            bt_validate.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 4,999 ms left shows "4 s", and 59,400 ms shows "59 s".
            bt_validate.setText(millisUntilFinished / 1000 + " s");
            bt_validate.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }
}
