/*
 * Collects a real name and ID-card number as the last registration step, then runs a chain of POST
 * requests. The chain checks that the ID is not already registered, verifies the name against the
 * ID, registers with the phone, password and code taken from the intent, and then sends push data.
 * Each step starts the next only when the JSON reply's ecode is "200". Two text watchers share
 * flag1 and flag2 to decide when the register button is enabled. A successful registration opens
 * MainActivity in a fresh task and closes this screen.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.EditTextUtils;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.SystemUtil;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick is reached through the ButterKnife binding for the two clear icons and the register
 * button, and tells them apart by view id.
 */
public class RegisterThirdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.name_icon)
    TextView nameIcon;
    @BindView(R.id.register_username)
    EditText realName;
    @BindView(R.id.activity_register_user_delete)
    ImageView deleteName;
    @BindView(R.id.phone_icon)
    TextView phoneIcon;
    @BindView(R.id.register_userId)
    EditText realId;
    @BindView(R.id.activity_register_img_delete)
    ImageView img_delete;
    @BindView(R.id.button_register)
    Button buttonRegister;
    /**
     * password, phone and code are read from the launching intent in onCreate and passed unchanged
     * to the register request; getStringExtra gives null for any extra the intent lacks.
     */
    private String password;
    private String phone;
    private String type = "2";
    private String code;

    //标志状态
    private boolean flag1;
    /**
     * flag1 is true while the name field is non-empty, and flag2 is true while the ID field is
     * non-empty and passes validation. Each watcher updates its own flag and then reads both, so
     * the button always follows the latest state of the two fields.
     */
    private boolean flag2;//真实姓名，身份证号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this bind, so it must come before titleBar and the
        // inputs are used below.
        ButterKnife.bind(this);

        //获取Bundle对象传来的数据
        titleBar.setTitle(getResources().getString(R.string.autonym));
        titleBar.leftBack(this);
        Intent intent3 = getIntent();
        password = intent3.getStringExtra("password");
        phone = intent3.getStringExtra("phone");
        code = intent3.getStringExtra("code");

        // The button starts disabled because both flags start false, and only the watchers can
        // enable it.
        buttonRegister.setEnabled(false);

        //限制真实姓名和身份证号可输入的字符
        EditTextUtils.setEditTextInhibitInputSpeChat(realName);
        EditTextUtils.setEditTextIntCha(realId);

        //真实姓名，身份证号输入框的变化监听
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check reads the whole current text after every change, so a paste or a
                // multi-character delete is handled the same as a single keystroke.
                if (!TextUtils.isEmpty(realName.getText().toString())) {
                    deleteName.setVisibility(View.VISIBLE);
                    flag1 = true;
                } else {
                    flag1 = false;
                    deleteName.setVisibility(View.GONE);
                }
                // For example, name "A" plus a valid ID makes both flags true, so the button is
                // enabled with button_bg. Clearing the name drops flag1, and the button turns gray
                // and disabled again.
                if (flag2 == true && flag1 == true) {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg);
                } else {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundResource(R.drawable.button_bg_gray);
                }
            }
        });
        realId.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int
                                                  after) {
                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int
                                                  count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              if (!TextUtils.isEmpty(realId.getText().toString())) {
                                                  img_delete.setVisibility(View.VISIBLE);
                                                  // The full text is validated on every edit, so a
                                                  // partly typed number keeps flag2 false until the
                                                  // whole ID passes.
                                                  if (Validation.IDCardValidate(s.toString())) {
                                                      flag2 = true;
                                                  } else {
                                                      flag2 = false;
                                                  }
                                              } else {
                                                  img_delete.setVisibility(View.GONE);
                                                  flag2 = false;
                                              }
                                              if (flag2 == true && flag1 == true) {
                                                  buttonRegister.setEnabled(true);
                                                  buttonRegister.setBackgroundResource(R.drawable.button_bg);
                                              } else {
                                                  buttonRegister.setEnabled(false);
                                                  buttonRegister.setBackgroundResource(R.drawable.button_bg_gray);
                                              }
                                          }
                                      }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_three;
    }

    @Override
    @OnClick({R.id.activity_register_user_delete, R.id.activity_register_img_delete, R.id.button_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_register:
                //隐藏键盘
                KeyBoardUtils.hideInputForce(this);
                // An empty name stops here with a toast and the error animation on the name field,
                // and no request is sent.
                if (TextUtils.isEmpty(realName.getText().toString())) {
                    showToast(getResources().getString(R.string.input_real_name));
                    TextViewAnimator.setPasswordError(realName);
                    return;
                } else if (Validation.IDCardValidate(realId.toString())) {
                    showToast(getResources().getString(R.string.error_cardID));
                    TextViewAnimator.setPasswordError(realName);
                    return;
                } else {
                    // The later steps run from network callbacks, so this call returns at once and
                    // the click handler finishes before any reply arrives.
                    HasAlreadyRegister();
                }
                break;
            case R.id.activity_register_user_delete://真实姓名
                // Setting empty text fires the watcher, which clears flag1 and disables the
                // button.
                realName.setText("");
                deleteName.setVisibility(View.GONE);
                break;
            case R.id.activity_register_img_delete:// 真实身份证
                // The ID watcher runs on this empty text, sets flag2 false and grays out the
                // button.
                realId.setText("");
                img_delete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * 验证身份证是否已经注册
     */
    private void HasAlreadyRegister() {
        // First call in the chain. On ecode "200" it goes on to verificationId; otherwise it shows
        // the server's msg. On a network error it hides the progress dialog and shows the
        // get_failed message.
        OkHttpUtils.post().url("https://api.shop.example/index.php?/Login/ifIdCardHasAlreadyRegister.do").tag
                (this).params(S_RequestParams.HasAlreadyRegister(realId.getText().toString(),
                "02")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String s, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String ecode = jsonObject.optString("ecode");

                    // optString returns an empty string when ecode is absent, which fails this
                    // test and leads to the msg toast. A numeric 200 is turned into the string
                    // "200" and passes.
                    if (TextUtils.equals(ecode, "200")) {
                        verificationId();
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString
                            (R.string.get_failed));
                }
            }
        });
    }


    /**
     * 实名验证
     */
    private void verificationId() {
        // The name and ID are read from the inputs at the moment this request is built.
        OkHttpUtils.post().url("https://api.shop.example/index.php?/Identification/realNameVerify.do").tag(this)
                .params(S_RequestParams.realNameVerify(realName
                        .getText().toString(), realId.getText().toString())).build().execute(new
                StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String s, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String ecode = jsonObject.optString("ecode");
                    if (TextUtils.equals(ecode, "200")) {
                        goRegister();
                    } else {
                        // Any reply other than "200" shows the fixed error_nameID text instead of
                        // the server's msg.
                        showToast(getResources().getString(R.string
                                .error_nameID));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string
                            .get_failed));
                }
            }
        });
    }


    /**
     * 注册
     */
    private void goRegister() {
        // The progress dialog is shown just before the register request, and each callback hides
        // it if it is still showing.
        CustomProgress.show(this, getResources().getString(R.string.registering), true, null);
        // The request sends the name typed here together with the phone, password and code that
        // came in through the intent.
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=memberapi&action=regist").tag
                (this).params(S_RequestParams.goRegister(realName.getText().toString(), phone,
                password, code)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast(getResources().getString(R.string.get_failed));
            }

            @Override
            public void onResponse(String s, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // The raw response is logged before parsing, so it is visible even when parsing
                // fails.
                LogUtils.e("===register===", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Unlike the earlier calls, getString throws if ecode is missing. The catch
                    // logs it and shows the get_failed message.
                    String ecode = jsonObject.getString("ecode");
                    if (TextUtils.equals(ecode, "200")) {
                        showToast(getResources().getString
                                (R.string.register_success));
                        // Push data is posted without waiting for its reply, so navigation to
                        // MainActivity goes ahead whatever that request returns.
                        putPushData();
                        Intent intent = new Intent(RegisterThirdActivity.this,
                                MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing
                        // Back in MainActivity does not return to the registration screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                .FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // getString here throws if msg is missing, which moves control to the
                        // catch and shows the get_failed toast instead.
                        showToast(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("===JSONException===", e.toString());
                    showToast(getResources().getString(R.string.get_failed));
                }
            }
        });
    }

    /**
     * 推送
     */
    private void putPushData() {
        // The request posts the value from SystemUtil.getIMEI, wrapped by
        // S_RequestParams.putPushDataData. Both callbacks are empty, so neither success nor
        // failure is reported to the user.
        OkHttpUtils.post().url("https://push.shop.example/areaUser/area/mobile/addUserMobileInfo.do")
                .tag(this).params(S_RequestParams
                .putPushDataData(SystemUtil.getIMEI(this))).build
                ().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int i) {
            }
        });
    }
}
