/*
 * Lets the user pay money to another user whose details arrive as a JSON string extra, which is
 * parsed into a QrCodeBean. onCreate binds the views, then initData sets up the loading helper and
 * listeners, and initView parses the extra and calls getData to look up the payee by phone. That
 * lookup fills getMoneyUserId, which the next-step click requires. The click then runs local
 * checks and opens a pay-password dialog, whose password goes to checkPassword, and only a "200"
 * ecode from that call leads to goPay. Both getData and goPay treat an HTML response body as an
 * expired session and restart at LoginActivity.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.QrCodeBean;
import com.branelix.youpin.bean.TransferBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.MyTextWatcher;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.image_account)
    ImageView imageAccount;
    @BindView(R.id.money_account)
    TextView moneyAccount;
    @BindView(R.id.phone_account)
    TextView phoneAccount;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Payee phone taken from the parsed bean; it is compared with the logged-in user's stored
     * phone to block self-payment and is sent to the payee lookup.
     */
    private String userPhone;
    private VaryViewHelper helper;
    private String jsonString;
    /**
     * Stays null when the extra fails to parse, and in that case getData never runs.
     */
    private QrCodeBean bean;
    /**
     * Payee account id from the lookup response; it stays null until getData gets a 200 ecode with
     * non-null data, and the next-step click refuses to pay while it is empty.
     */
    private String getMoneyUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("收付钱");
        // initData must run before initView, because initView calls getData, which uses the helper
        // that initData creates.
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in a fixed order: self-payment, missing payee id, empty amount, the
            // real-name flag, then the pay-password flag. The first check that fails shows a toast
            // or dialog and ends the click.
            case R.id.next_step:
                /**
                 * 首先判断是不是同一个用户
                 * */
                if (MyApplication.getInstance().getBaseSharePreference().readUserPhone().equals(userPhone)) {
                    showToast("自己付给自己？");
                    return;
                }
                if (TextUtils.isEmpty(getMoneyUserId)) {
                    showToast("扫码有问题");
                    return;
                }
                if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
                    // 判断是否通过实名制认证
                    if (MyApplication.getInstance().getBaseSharePreference().readAuthentication().equals("0")) {
                        // Only a stored "1" opens the password dialog; otherwise the dialog sends
                        // the user to PayPasswordActivity to set a password first.
                        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1")) {
                            DialogUtil.showPayDialog(this, "付钱", new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String pass) {
                                    // The password is checked on the server before any payment
                                    // request is sent.
                                    checkPassword(pass);
                                }
                            });
                        } else {
                            DialogUtil.showCustomDialog(this, "请前往个人中心设置支付密码", "确定", null, new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    startActivity(PayPasswordActivity.class);
                                }

                                @Override
                                public void no() {
                                }
                            });
                        }
                    } else {
                        // 客户没有通过实名制认证
                        DialogUtil.showCustomDialog(this, "请前往设置填写真实姓名以及身份证信息", "确定", null, new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                startActivity(AddOtherActivity.class);
                            }

                            @Override
                            public void no() {
                            }
                        });
                    }
                } else {
                    showToast("请填写金额");
                }
                break;
        }
    }

    protected void initData() {
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        nextStep.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
    }

    protected void initView() {
        // The extra is read under the key "jsonString". When parsing yields null, only a toast is
        // shown and the payee is never fetched, so a later next-step click stops at the empty-id
        // check.
        jsonString = getIntent().getStringExtra("jsonString");
        bean = FastJsonUtils.parseObject(jsonString, QrCodeBean.class);
        if (bean != null) {
            userPhone = bean.getTel();
            getData();
        } else {
            showToast("扫码有问题");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();

    }

    /**
     * Sends the payee id and the amount text exactly as entered. The progress dialog opened in
     * checkPassword is still showing on entry and is hidden here on every outcome.
     */
    private void goPay() {
        OkHttpUtils.post().url("https://shop-server.example/index.php?/ZWH/zwhPay.do").tag(this)
                .params(S_RequestParams.QrCodePay(getMoneyUserId, moneyEdit.getText().toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("付款失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // An HTML body in place of JSON is taken as an expired login. The task stack is
                // cleared, LoginActivity opens and this screen finishes.
                if (response.contains("html")) {
                    Intent intent = new Intent(MoneyPayActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    showToast("登录超时,请重新登录");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString turns a numeric ecode into text, so "200" matches whether the
                        // server sends it as a string or as a number.
                        if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                            // 付款成功
                            Intent intent = new Intent(MoneyPayActivity.this, PayResultActivity.class);
                            // The payType "4", the amount text and a title are handed to
                            // PayResultActivity as extras.
                            intent.putExtra("payType", "4");
                            intent.putExtra("textMoney", moneyEdit.getText().toString());
                            intent.putExtra("title", "付款成功");
                            startActivity(intent);
                            finish();
                        } else {
                            // getString throws when "msg" is absent, which lands in the catch
                            // below and shows the unknown-result toast instead.
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // When the body is not valid JSON, the payment outcome is unknown, so the
                        // user is pointed to the account records rather than told the payment
                        // failed.
                        showToast("付款结果未知，请查看账户记录");
                    }
                }
            }
        });

    }


    /**
     * Shows a progress dialog that stays up into goPay when the password passes; every other path
     * hides it here.
     */
    private void checkPassword(final String pass) {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://shop-server.example/index.php?/ZWH/checkPayPassword.do").tag(this)
                .params(S_RequestParams.setPayPasswrod(pass))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("ecode").equals("200")) {
                        goPay();
                    } else {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast("验证失败，请重试");
                }
            }
        });
    }

    /**
     * Shows the loading view first. onError switches to the error view, while a non-200 ecode or
     * null data switches to the empty view.
     */
    private void getData() {
        helper.showLoadingView();
        OkHttpUtils.post().url("https://shop-server.example/index.php?controller=memberapi&action=balanceTransferAccounts").tag(this)
                .params(S_RequestParams.TransferMoney(userPhone, ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=======data======", response);
                if (response.contains("html")) {
                    Intent intent = new Intent(MoneyPayActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    showToast("登录超时,请重新登录");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                            helper.showDataView();
                            // A bean amount other than "0" is fixed: for "25" the field shows 25
                            // and is disabled. With "0" the field is cleared and left editable for
                            // the payer to type an amount.
                            if (!bean.getMoney().equals("0")) {
                                moneyEdit.setEnabled(false);
                                moneyEdit.setText(bean.getMoney());
                            } else {
                                moneyEdit.setEnabled(true);
                                moneyEdit.setText("");
                            }
                            // Payee details come from the "data" object, while the avatar URL is
                            // read from a separate "mess" object.
                            TransferBean transferBean = FastJsonUtils.parseObject(jsonObject.optString("data"), TransferBean.class);
                            if (transferBean != null) {
                                JSONObject man = jsonObject.optJSONObject("mess");
                                //加载圖片
                                Glide.with(MoneyPayActivity.this).load(man.optString("headPic")).into(imageAccount);
                                // Setting the payee id here is what allows the next-step click to
                                // proceed past its empty-id check.
                                getMoneyUserId = transferBean.getSysUserId();
                                moneyAccount.setText(transferBean.getCustName());
                                phoneAccount.setText(transferBean.getMobilePhone());
                            } else {
                                helper.showEmptyView(null);
                            }
                        } else {
                            helper.showEmptyView(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
