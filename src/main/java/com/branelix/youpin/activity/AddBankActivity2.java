/*
 * Collects a cardholder's name, ID number, card number, phone and SMS code, then posts a bank-card
 * bind request. On creation it binds the views, wires the click handlers and starts loading the
 * cards the user has already bound into list, which the next-step click checks for duplicates. The
 * get-code click checks the phone and calls sendValidate. On success that starts a 60-second
 * MyCount, which drives the button label until onFinish makes it clickable again. Tapping the bank
 * row fills cardBank from the card number, and the next-step checks require that label to be set
 * before AddBank runs.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.BankListBean;
import com.branelix.youpin.utils.Animator.TextViewAnimator;
import com.branelix.youpin.utils.BankCardUtils;
import com.branelix.youpin.utils.BankTextWatcher;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.KeyBoardUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc    添加银行卡
 *
 */
public class AddBankActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.card_name)
    EditText cardName;
    @BindView(R.id.name_reminder)
    ImageView nameReminder;
    @BindView(R.id.ids_edittext)
    EditText idsEdittext;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.card_bank_layout)
    LinearLayout cardBankLayout;
    @BindView(R.id.card_bank)
    TextView cardBank;
    @BindView(R.id.phone_edittext)
    EditText phoneEdittext;        //手机
    @BindView(R.id.code_edittext)
    EditText codeEdittext;           //验证码
    @BindView(R.id.bank_button_getCode)
    Button getCode;                 //获取验证码
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Card number with spaces removed. Both the bank-row click and the next-step click write it,
     * and the card check, the duplicate scan and the bind request read it.
     */
    private String cardStr;
    /**
     * Cards the server reports as already bound. getListBank fills it asynchronously, so the
     * duplicate scan sees only the entries that have arrived when next step is pressed.
     */
    private List<BankListBean> list;
    /**
     * Countdown for the code button. It stays null until a code request succeeds and is cancelled
     * in onDestroy.
     */
    private MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before any @BindView field below is used.
        ButterKnife.bind(this);

        titleBar.setTitle("添加银行卡");
        titleBar.leftBack(this);

        cardBankLayout.setOnClickListener(this);
        getCode.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        nameReminder.setOnClickListener(this);

        // The watcher is handed the card field itself. Every handler below strips spaces from this
        // field's text before looking it up or checking it.
        cardNumber.addTextChangedListener(new BankTextWatcher(cardNumber));
        // initData creates list before its fetch starts, so the click handlers never read a null
        // list.
        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_bank_layout:           //自动获取银行名称
                // Example: "6222 0212 3456" becomes "622202123456" before the bank-name lookup.
                cardStr = cardNumber.getText().toString().replace(" ", "").trim();
                cardBank.setText(BankCardUtils.getDetailNameOfBank(cardStr));
                break;
            case R.id.name_reminder:                //银行卡提示
                DialogUtil
                        .showTitleCustomDialog(this,
                                "持卡人说明",
                                "为保证账户资金安全,只能绑定认证用户本人的银行卡.",
                                "知道了", null, null);
                break;
            case R.id.bank_button_getCode:                //获取验证码
                // The keyboard is hidden before the checks, so it goes down whether or not the
                // request is sent.
                KeyBoardUtils.hideInputForce(this);               //取消焦点
                // The empty check and the format check each stop here with a toast and an error
                // animation on the phone field. Only a phone that passes both reaches
                // sendValidate.
                if (TextUtils.isEmpty(phoneEdittext.getText().toString())) {
                    showToast("请输入手机号！");
                    TextViewAnimator.setPasswordError(phoneEdittext);
                    return;
                }
                if (!Validation.isPhoneNum(phoneEdittext.getText().toString())) {
                    showToast("手机号格式不正确！");
                    TextViewAnimator.setPasswordError(phoneEdittext);
                    return;
                }
                sendValidate();
                break;
            case R.id.next_step:              //下一步
                hideKeyboard();           //隐藏键盘

                // The checks run in a fixed order and return at the first failure: card number,
                // name, ID number, code, card format, bank label, then duplicates.
                String cardtext = cardNumber.getText().toString();
                if (TextUtils.isEmpty(cardtext)) {
                    showToast("请输入银行卡号！");
                    return;
                }
                // When the raw text holds no space, cardStr keeps whatever value it already had,
                // which may be from the last bank-row lookup.
                if (cardtext.contains(" ")) {
                    cardStr = cardtext.replace(" ", "").trim();
                }
                if (TextUtils.isEmpty(cardName.getText().toString())) {
                    showToast("请输入真实姓名！");
                    TextViewAnimator.setPasswordError(cardName);
                    return;
                }
                if (TextUtils.isEmpty(idsEdittext.getText().toString())) {
                    showToast("请输入身份证号！");
                    TextViewAnimator.setPasswordError(idsEdittext);
                    return;
                }
                if (TextUtils.isEmpty(codeEdittext.getText().toString())) {
                    showToast("请输入手机验证码！");
                    TextViewAnimator.setPasswordError(codeEdittext);
                    return;
                }
                if (!Validation.checkBankCard(cardStr)) {
                    showToast("银行卡号填写有误！");
                    return;
                }
                // Only the bank-row click fills this label, so this step needs that lookup to have
                // run.
                if (TextUtils.isEmpty(cardBank.getText().toString())) {
                    showToast("请校验并获取银行卡开户行！");
                    return;
                }
                // Compares each bound card's number with cardStr as an exact string match.
                for (int i=0;i<list.size();i++){
                     if (TextUtils.equals(list.get(i).getBankCardNo(),cardStr)){
                         showToast("此银行卡已经添加过了!");
                         return;
                     }
                }
                AddBank();
                break;
        }
    }

    protected void initData() {
        list = new ArrayList<>();
        getListBank();
    }

    private void getListBank() {
        // The list is cleared before the request so a reload starts empty. onResponse only appends
        // to it.
        list.clear();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.example/index.php?/linkBankCard/getAllBankCard.do")
                .tag(this);
        builder.params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    // On a network error the list stays empty, and the duplicate scan then lets
                    // every card through.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only ecode "200" counts as success. Any other code, or a null or
                            // empty data list, leaves the list unchanged.
                            if (jsonObject.optString("ecode").equals("200")) {   //正确返回
                                List<BankListBean> bankList = FastJsonUtils.getObjectsList(jsonObject.optString("data"), BankListBean.class);
                                if (bankList != null && bankList.size() > 0) {
                                    list.addAll(bankList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //绑定银行卡
    private void AddBank() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.example/index.php?/linkBankCard/zwhBankCardBind.do")
                .tag(this);
        // The only form value passed in here is cardStr. "01" and the empty string go to
        // BankHandler unchanged.
        builder.params(S_RequestParams.BankHandler("01", cardStr, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both branches show the server's msg. Success neither closes the
                            // screen nor clears the fields.
                            if (jsonObject.optString("ecode").equals("200")) {   //正确返回
                                showToast(jsonObject.optString("msg"));
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add2;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching getCode after the activity is
        // destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    private void sendValidate() {
        // The button is made unclickable before the request so repeated taps send nothing more.
        // Every failure path below makes it clickable again. Success leaves it blocked until
        // MyCount.onFinish.
        getCode.setClickable(false);
        CustomProgress.show(this, "获取中...", true, null);
        PostFormBuilder baseSubscribe = OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .tag(this);
        baseSubscribe.params(S_RequestParams.getMessageCode(phoneEdittext.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        getCode.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------", response);
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown whatever the ecode is. The countdown
                            // starts only on "200".
                            showToast(jsonObject.optString("msg"));
                            if (TextUtils.equals(jsonObject.optString("ecode"), "200")) {
                                timer();
                            } else {
                                getCode.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取失败!");
                            getCode.setClickable(true);
                        }

                    }
                });

    }

    private void timer() {
        // 60000 ms total with a tick every 1000 ms, so the label counts down about once a second
        // for one minute.
        myCount = new MyCount(60000, 1000);
        myCount.start();
    }

    /**
     * An inner class, so it writes directly to the activity's getCode button on each tick and at
     * the end.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the main text colour, the unselected state and the resend label, then makes
            // the button clickable again.
            getCode.setTextColor(getResources().getColor(R.color.text_main));
            getCode.setSelected(false);
            getCode.setText("重发验证码");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds, so 42500 ms remaining shows "42 s".
            getCode.setText(millisUntilFinished / 1000 + " s");
            getCode.setTextColor(UIUtils.getColor(R.color.text_black_121212));
        }
    }
}
