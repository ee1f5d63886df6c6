/*
 * Second registration step: the user picks a password, which can be shown or hidden, and the phone
 * number and code from the first step are passed on with it to RegisterThirdActivity. The next
 * button stays disabled until the password has at least six characters. Its click still runs
 * Validation.isPassword before leaving.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.EaseTitleBar;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.icon_pwd)
    ImageView iconPwd;
    @BindView(R.id.activity_register_editText_password)
    EditText password;//密码
    @BindView(R.id.button_two)
    Button button;
    /**
     * False while the password is hidden; each press of the visibility control flips it after the
     * input type has changed.
     */
    private boolean flag;
    private String code;//验证码
    private String phone;//手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.loginPassword));
        titleBar.leftBack(this);
        // Both extras come from RegisterFirstActivity after the code was confirmed; this screen
        // only forwards them.
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");

        // Disabled at the start because the watcher has not yet run for the empty field.
        button.setEnabled(false);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                // Six is only a length gate: "abcdef" enables the button, and the click then
                // applies Validation.isPassword.
                if (pwd.length() >= 6) {
                    button.setEnabled(true);
                    button.setBackgroundResource(R.drawable.button_bg);
                } else {
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });
    }

    @OnClick({R.id.button_two, R.id.password_visible})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.password_visible://显示隐藏密码
                if (flag) {
                    //隐藏密码
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so after each switch the
                    // selection is put back at the end of the text.
                    Selection.setSelection(password.getText(), password.length());
                    // Only the hide branch sets the icon; the show branch leaves whichever icon is
                    // current.
                    iconPwd.setImageResource(R.drawable.icon_chakan);
                } else {
                    //显示密码
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Selection.setSelection(password.getText(), password.length());
                }
                flag =!flag;
                break;
            case R.id.button_two:
                KeyBoardUtils.hideInputForce(this);
                if (TextUtils.isEmpty(password.getText().toString())) {
                    showToast(getResources().getString(R.string.login_password));
                    TextViewAnimator.setPasswordError(password);
                    return;
                }
                if(!Validation.isPassword(password.getText().toString())){
                    showToast(getResources().getString(R.string.error_password));
                    TextViewAnimator.setPasswordError(password);
                    return;
                }
                Intent intent = new Intent(this, RegisterThirdActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("code",code);
                intent.putExtra("password",password.getText().toString());
                startActivity(intent);
                // finish keeps back navigation from returning to this step.
                finish();
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
