/*
 * Collects a withdrawal request (real name, phone, bank card and amount), checks it, and posts it
 * to the server. The submit button checks the name, the card and the amount field, then shows a
 * confirm dialog whose text comes from BankCardUtils for the card. Confirming runs submit(), which
 * also checks the phone and parses the amount before posting a single "note" field that joins
 * phone and card. The balance label starts from the "money" intent extra; getData can refresh it
 * from the server. handleData posts the form to a separate endpoint and opens the withdrawal list
 * on success.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.BankCardUtils;
import com.branelix.youpin.utils.BankTextWatcher;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.MyTextWatcher;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositMoneyActivity extends BaseActivity{

    /**
     * Balance string read by getData from the server's totalBalance.
     */
    private String money;
    /**
     * Card digits that the validity check and the bank-name dialog read.
     */
    private String cardNumber;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_money)
    TextView theMoney;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_bank)
    EditText editBank;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.submit_appeal)
    Button submitAppeal;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("提现");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it doesn't stay up over the previous
                // screen.
                hideKeyboard();
                finish();
            }
        });

        // The helper wraps helperLayout, which getData covers with loading or error views.
        helper = new VaryViewHelper(helperLayout);

        // String concatenation turns a missing extra into the text "¥ null".
        theMoney.setText("¥ " + getIntent().getStringExtra("money"));
        editBank.addTextChangedListener(new BankTextWatcher(editBank));
        editMoney.addTextChangedListener(new MyTextWatcher(editMoney));
        submitAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The name is checked after trimming, so a name of only spaces is rejected.
                if(TextUtils.isEmpty(editName.getText().toString().trim())){
                    showToast("请填写真实姓名");
                    return;
                }

                String card = editBank.getText().toString();
                if(TextUtils.isEmpty(card)) {
                    showToast(getResources().getString(R.string.bank_empty));
                    return;
                }
                // When the typed card has spaces, they are stripped into cardNumber, the value
                // used for validation and the dialog.
                if(card.contains(" ")){
                    cardNumber = card.replace(" ","").trim();
                }

                if(!Validation.checkBankCard(cardNumber)){
                    showToast(getResources().getString(R.string.bank_error));
                    return;
                }

                String money = editMoney.getText().toString();
                if(TextUtils.isEmpty(money)){
                    showToast("请输入提现金额");
                    return;
                }

                // The dialog title is the bank name that BankCardUtils derives from the card, and
                // null is passed as the cancel-button text. Posting happens only on ok.
                DialogUtil.showCustomDialog(DepositMoneyActivity.this,
                        BankCardUtils.getDetailNameOfBank(cardNumber),
                        getResources().getString(R.string.sure),
                        null,
                        new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                submit();
                            }

                            @Override
                            public void no() {

                            }
                        });

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_money;
    }

    /**
     * Sends amount, name, card text as typed (spaces kept), phone and pay_type through
     * S_RequestParams. On success it opens the withdrawal list and closes this screen.
     */
    private void handleData(String pay_type){
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=memberapi&action=applyWithdraw")
                .tag(this)
                .params(S_RequestParams.getMyMoney(editMoney.getText().toString(),
                        editName.getText().toString(),
                        editBank.getText().toString(),
                        editPhone.getText().toString(),
                        pay_type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed request only hides the progress dialog; the user gets no
                        // message.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----",response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jobj = new JSONObject(response);
                            if(TextUtils.equals(jobj.getString("error_code"),"0")){
                                showToast("提现申请已提交!");
                                startActivity(DepositListActivity.class);
                                finish();
                            }else{
                                showToast(jobj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Covers helperLayout with the loading view and, on success, shows the data view and writes
     * totalBalance into both the field and the label.
     */
    private void getData(){
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=memberapi&action=withdrawPage")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view gets no retry listener here.
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jobj = new JSONObject(response);
                            if(TextUtils.equals(jobj.getString("error_code"),"0")){
                                helper.showDataView();
                                JSONObject data = jobj.getJSONObject("data");
                                money = data.getString("totalBalance");
                                theMoney.setText("¥ " + money);

                            }else{
                                // On a non-zero error code the loading view stays up and only a
                                // toast appears.
                                showToast(jobj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 申请提现
     */
    private void submit(){
        // Runs after the dialog is confirmed; the name, card and amount checks in the click
        // listener have already passed.
        final String stel = editPhone.getText().toString().trim();

        // Stops when the trimmed phone is empty.
        if (!TextUtils.isEmpty(stel) == false) {
            showToast("您还有相关信息未填写");
            return;
        }
        final String smoney = editMoney.getText().toString().trim();
        double dmoney;
        try {
            // Double.valueOf throws NumberFormatException for empty or non-numeric text such as
            // "abc", which is reported as a missing amount.
            dmoney = Double.valueOf(smoney);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // Rejects zero and negative amounts, for example "0" or "-5".
        if (dmoney<=0) {
            showToast("您输入的金额需要大于0");
            return;
        }

        // Opens the progress dialog only if one isn't already open, so a second tap doesn't stack
        // dialogs.
        if (CustomProgress.dialogIshowing() == false) {
            CustomProgress.show(DepositMoneyActivity.this, "加载中...", true, null);
        }
        Map<String, String> params = new HashMap<>();
        // Formatting the double gives Java's Double text, so "50" is sent as "50.0" and "1e2" as
        // "100.0".
        params.put("amount", String.format("%s",dmoney));
        params.put("name", editName.getText().toString().trim());
        // The note joins phone and card with a comma after dropping the card's spaces. For
        // example, phone "123" and card "4567 89" give "123,456789".
        params.put("note", String.format("%s,%s",stel,editBank.getText().toString().trim().replace(" ","")));
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=theapi&action=withdraw_act")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("提现异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("DepositMoneyActivity.submit", s);
                        try {
                            JSONObject jobj = new JSONObject(s);
                            // This endpoint reports success by return_code "success", not
                            // error_code "0", and on failure carries its message in "data".
                            if(TextUtils.equals(jobj.getString("return_code"),"success")){
                                showToast("提交成功");
                                finish();
                            }else{
                                String msg = jobj.getString("data");
                                // An empty "data" string falls back to a generic failure message.
                                if(TextUtils.isEmpty(msg)){
                                    msg = "提现失败";
                                }
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("提现异常");
                        }
                    }
                });
    }

}
