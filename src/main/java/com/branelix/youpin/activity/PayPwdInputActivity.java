/*
 * Shows a six-digit payment password screen: an on-screen keypad feeds digits into the
 * PassWordLayout, and once six digits are complete the password is sent by GET to the
 * balance_password endpoint. onCreate binds the views, then initView registers the password
 * listener and runs getUserInfo, which closes the screen and opens PersonCenterActivity when the
 * locally stored flag says no password is set. On a success reply the activity returns result code
 * 1 to its caller and closes. Otherwise it shows a toast, and an "error" reply also clears the
 * entered digits. A tap on the outer layout closes the screen without a result.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.password.PassWordLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证支付密码界面
 */

public class PayPwdInputActivity extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate. The password box gets its digits only through the
     * addPwd and removePwd calls made from onViewClicked.
     */
    @BindView(R.id.passLayout)
    PassWordLayout passLayout;
    @BindView(R.id.textview_number1)
    TextView textviewNumber1;
    @BindView(R.id.textview_number2)
    TextView textviewNumber2;
    @BindView(R.id.textview_number3)
    TextView textviewNumber3;
    @BindView(R.id.textview_number4)
    TextView textviewNumber4;
    @BindView(R.id.textview_number5)
    TextView textviewNumber5;
    @BindView(R.id.textview_number6)
    TextView textviewNumber6;
    @BindView(R.id.textview_number7)
    TextView textviewNumber7;
    @BindView(R.id.textview_number8)
    TextView textviewNumber8;
    @BindView(R.id.textview_number9)
    TextView textviewNumber9;
    @BindView(R.id.textview_number0)
    TextView textviewNumber0;
    @BindView(R.id.textview_del)
    TextView textviewDel;
    @BindView(R.id.linear_bottom_module)
    LinearLayout linearBottomModule;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Set to this activity in onCreate before initView runs, so the listener callbacks and
     * CustomProgress.show have a Context to use.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypwd_input);
        // Must come after setContentView, because binding looks up the views in the layout just
        // set; every @BindView field is null until this returns.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        // Turns off clicks on the password box itself, so digits can only arrive from the keypad
        // buttons below it.
        passLayout.setClickable(false);
        passLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String psw) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            @Override
            public void onFinished(String psw) {
                Log.e("密码改变", "结束");
                // Only a full six-character password is sent for checking; a shorter string
                // reported as finished is ignored and no request is made.
                if (psw.length() == 6) {
                    checkPayPwd(psw);
                }
            }
        });
        // Runs after the listener is registered; if it finishes the activity, the keypad is never
        // used on this screen.
        getUserInfo();
    }

    /**
     * get请求网络模板
     */
    private void getNetRequsetTemplateMethod() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get().url("");
        getBuilder.tag(this)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                String xx = jsonObject.optString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示土司
     *
     * @param text
     */
    public void showToast(String text) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.toast,null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_tv);
        textView.setText(text);
        Toast toast = new Toast(this);
        // The toast uses a custom layout with TOP gravity shifted down by half the screen height,
        // so on a 1920-pixel-high screen its top edge sits 960 pixels down, near the middle.
        toast.setGravity(Gravity.TOP,0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    /* -------------------------------------------- 点击 -------------------------------------------- */

    @OnClick({R.id.textview_number1, R.id.textview_number2, R.id.textview_number3, R.id.textview_number4,
            R.id.textview_number5, R.id.textview_number6, R.id.textview_number7, R.id.textview_number8,
            R.id.textview_number9, R.id.textview_number0, R.id.textview_del, R.id.linear_bottom_module,
            R.id.rl_all})
    public void onViewClicked(View view) {
        // Dispatch is by view id only, so all thirteen bound views share this one handler. Each
        // digit key appends its digit as a string, and the delete key removes one digit.
        switch (view.getId()) {
            case R.id.textview_number1:
                passLayout.addPwd("1");
                break;
            case R.id.textview_number2:
                passLayout.addPwd("2");
                break;
            case R.id.textview_number3:
                passLayout.addPwd("3");
                break;
            case R.id.textview_number4:
                passLayout.addPwd("4");
                break;
            case R.id.textview_number5:
                passLayout.addPwd("5");
                break;
            case R.id.textview_number6:
                passLayout.addPwd("6");
                break;
            case R.id.textview_number7:
                passLayout.addPwd("7");
                break;
            case R.id.textview_number8:
                passLayout.addPwd("8");
                break;
            case R.id.textview_number9:
                passLayout.addPwd("9");
                break;
            case R.id.textview_number0:
                passLayout.addPwd("0");
                break;
            case R.id.textview_del:
                passLayout.removePwd();
                break;
            // No action here, but because the bottom container has its own click listener, taps
            // inside it are consumed by it and do not reach rl_all, which would close the screen.
            case R.id.linear_bottom_module:
                break;
            case R.id.rl_all:
                finish();
                // Called after finish so the closing screen uses the bottom push animation pair
                // instead of the default transition.
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    /* -------------------------------------------- 验证校验密码接口 -------------------------------------------- */
    private void checkPayPwd(String pwd) {
        // The entered password travels as the tpw query parameter. The progress dialog is opened
        // only when none is already showing, so a repeat call does not stack a second dialog.
        Map<String, String> parmas = new LinkedHashMap<>();
        parmas.put("tpw", pwd);//支付密码
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(context, "验证中...", true, null);
        }
        GetBuilder builder = OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=balance_password");
        // The request is tagged with this activity; the reply arrives in one of the two callbacks
        // below.
        builder.tag(this)
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks hide the dialog first, so it does not stay on screen
                        // after either a reply or a network failure.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("密码校验异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("PayPwdInputActivity","checkPayPwd.response="+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A return_code of "success" means the password was accepted: result
                            // code 1 tells the calling activity it may go on, then the screen
                            // closes with the slide animation.
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                setResult(1);
                                finish();
                                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                            } else {
                                // On any other return_code the server's data string becomes the
                                // toast text. If return_code or data is missing, getString throws
                                // JSONException and the catch below shows the generic
                                // check-failure toast.
                                String data = object.getString("data");
                                // An empty data string falls back to a generic failure message.
                                if (TextUtils.isEmpty(data)) {
                                    data = "密码校验失败";

                                }
                                //error
                                if (data.equals("error")) {
                                    // The literal "error" means a wrong password, so the digits
                                    // are cleared and the user can type a fresh six-digit attempt.
                                    data = "密码错误,请重新输入";
                                    passLayout.removeAllPwd();
                                }
                                showToast(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("密码校验异常");
                        }
                    }
                });
    }
    /* -------------------------------------------- 获取用户信息 -------------------------------------------- */

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // 读取本地是否已设置支付密码
        boolean isSetPwd = MyApplication.getInstance().getBaseSharePreference().readIsSetPassword();
        // Reads only the locally saved flag, with no network call. When it is false the user is
        // sent to PersonCenterActivity and this screen finishes, so checkPayPwd is never reached.
        if (!isSetPwd) {
            showToast("您还没有设置支付密码,请先设置支付密码");
            startActivity(new Intent(context, PersonCenterActivity.class));
            finish();
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            return;
        }
    }

}
