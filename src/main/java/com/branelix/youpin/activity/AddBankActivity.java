/*
 * Adds a bank card for the current user. onCreate shows the stored real name as the holder,
 * attaches a formatting watcher to the card field, and starts getListBank, which loads the user's
 * existing cards into list. The next-step button strips spaces from the typed number, checks it
 * with Validation.checkBankCard, rejects a number already in list, and then shows a confirm dialog
 * naming the bank. Confirming calls AddBank, which posts the number and, on success, returns
 * result code 999 and finishes.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.BankListBean;
import com.branelix.youpin.utils.BankCardUtils;
import com.branelix.youpin.utils.BankTextWatcher;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.card_holder)
    TextView cardHolder;
    @BindView(R.id.card_edittext)
    EditText cardEdittext;
    @BindView(R.id.card_reminder)
    ImageView cardReminder;
    @BindView(R.id.next_step)
    Button nextStep;
    /**
     * Existing cards, filled asynchronously by getListBank; until that reply arrives, or if it
     * fails, the duplicate check below finds nothing to compare against.
     */
    private List<BankListBean> list;
    /**
     * Set during the next-step checks, before the confirm dialog, so AddBank posts exactly the
     * number that was validated and shown.
     */
    private String cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.bank_add));
        titleBar.leftBack(this);
        cardReminder.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        // The watcher is given the field itself, and the next-step handler removes all spaces
        // before validating, so spaces in the field do not affect the number that is checked or
        // sent.
        cardEdittext.addTextChangedListener(new BankTextWatcher(cardEdittext));
        list = new ArrayList<>();
        getListBank();
        cardHolder.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_reminder:
                DialogUtil.showTitleCustomDialog(AddBankActivity.this, getResources().getString(R.string.bank_holder_declare), getResources().getString(R.string.bank_declare), getResources().getString(R.string.bank_declare_know), null, null);
                break;
            case R.id.next_step:
                hideKeyboard();
                String card = cardEdittext.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    showToast(getResources().getString(R.string.bank_empty));
                    return;
                }

                // Spaces are removed before validation and comparison; for example, "6222 0200
                // 1234" becomes "622202001234".
                cardNumber = card.replace(" ", "").trim();
                if (!Validation.checkBankCard(cardNumber)) {
                    showToast(getResources().getString(R.string.bank_error));
                    return;
                }
                // Compares against each stored card number as an exact string, so stored numbers
                // must also be free of spaces to match.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getBankCardNo(), cardNumber)) {
                        showToast(getResources().getString(R.string.bank_haven_added));
                        return;
                    }
                }
                // The dialog shows the bank name derived from the number, giving the user a chance
                // to catch a wrong card before anything is sent.
                DialogUtil.showCustomDialog(AddBankActivity.this, BankCardUtils.getDetailNameOfBank(cardNumber), getResources().getString(R.string.sure), null, new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        AddBank();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void getListBank() {
        // Clearing first keeps list from holding duplicate entries if this method is called again.
        list.clear();
        OkHttpUtils.post()
                .url("https://api.example/index.php?/linkBankCard/getAllBankCard.do")
                .tag(this)
                .params(S_RequestParams.SingleUserId()).build().execute(new StringCallback() {
            // A network error is ignored, so list stays empty and adding still goes ahead.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("ecode").equals("200")) {
                        List<BankListBean> objectsList = FastJsonUtils.getObjectsList(object.optString("data"), BankListBean.class);
                        // A null or empty data list leaves list unchanged.
                        if (objectsList != null && objectsList.size() > 0) {
                            list.addAll(objectsList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void AddBank() {
        // The progress dialog is hidden at the start of both callbacks below.
        CustomProgress.show(AddBankActivity.this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?/linkBankCard/zwhBankCardBind.do")
                .tag(this)
                .params(S_RequestParams.BankHandler("01", cardNumber, ""))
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
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("ecode").equals("200")) {
                                Intent intent = new Intent();
                                // Result code 999 with an empty intent tells the caller that a
                                // card was added.
                                setResult(999, intent);
                                AddBankActivity.this.finish();
                                showToast(getResources().getString(R.string.add_success));
                            } else {
                                // Any non-success code shows the server's msg and keeps the screen
                                // open so the number can be edited.
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON shows the same timeout message as a network
                            // error.
                            showToast(getResources().getString(R.string.net_request_time_out));
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        hideKeyboard();
    }


}
