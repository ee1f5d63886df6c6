/*
 * Shows one device's automatic top-up rule and lets the user create, change or cancel it. Device
 * details, the threshold (leastMoney), the top-up amount (payMoney), the creation time and the
 * owner id come from intent extras. A non-empty createTime means a rule already exists, and only
 * the user whose stored id equals preUserId may edit or cancel an existing rule. A dialog with two
 * steppers over the fixed nums and moneys lists edits the two amounts locally, and the set_buckle
 * button then sends them to the update or create endpoint. Cancellation goes through a
 * confirmation dialog on the title bar, and each request closes the screen on ecode "200".
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBuckleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pay_units)
    TextView payUnits;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_date)
    TextView userDate;
    @BindView(R.id.user_buckle)
    TextView userBuckle;
    @BindView(R.id.buckle_text)
    TextView buckleText;
    @BindView(R.id.set_buckle)
    Button setBuckle;
    @BindView(R.id.money_set_layout)
    LinearLayout setLayout;

    /**
     * Views inside the stepper dialog, found in initDialog; onCreate runs initDialog before any
     * click can reach onClick.
     */
    private Button sureButton;
    private TextView num, remind, autoMoney;
    private ImageView numAdd, numReduce, moneyAdd, moneyReduce;

    /**
     * Current indexes into nums and moneys for the two steppers; the add and reduce handlers move
     * them by one and show the value at the new index.
     */
    private int numPosition, moneyPosition;

    private MyDialog dialog;
    /**
     * leastMoney and payMoney are the working amounts: they are set from extras, defaulted in
     * setRemindString, replaced by the dialog's confirm button, and sent by updateBuckle and
     * setBuckle.
     */
    private String leastMoney, payMoney, preUserId, industryId, deviceId, address, company, companyId, payType, createTime;

    /**
     * Allowed thresholds; numberUnClick relies on 20 and 100 being the first and last entries.
     */
    private String[] nums = {"20", "30", "50", "100"};
    /**
     * Allowed top-up amounts; moneyUnClick relies on 20 and 500 being the first and last entries.
     */
    private String[] moneys = {"20", "30", "50", "80", "100", "200", "300", "500"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("设置预存");
        titleBar.leftBack(this);
        // Extras must be read before initDialog and setRemindString, which use the fields they
        // fill.
        getIntentData();
        initDialog(this);
        setLayout.setOnClickListener(this);
        setBuckle.setOnClickListener(this);
        payUnits.setText(company);
        userNumber.setText(deviceId);
        userType.setText(payType);
        userAddress.setText(address);
        setRemindString();
        userBuckle.setText("账户余额");
    }

    /**
     * Refreshes the date, the owner-only controls and the colored summary from the current fields.
     * When a rule exists, the set button and the right-hand cancel action appear only for the
     * owner; when none exists, the set button is shown so a rule can be created. The dialog's
     * confirm button also calls this, so the right-text listener is set again each time.
     */
    private void setRemindString() {
        if (!TextUtils.isEmpty(createTime)) {
            userDate.setText(createTime);
            // Owner check: preUserId from the extras must equal the user id stored in shared
            // preferences, and TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                titleBar.setRightText("解约代扣");
                setBuckle.setVisibility(View.VISIBLE);
                titleBar.setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showCustomDialog(DeviceBuckleActivity.this, "确定要解约代扣吗？", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                cancelBuckle();
                            }

                            @Override
                            public void no() {
                            }
                        });
                    }
                });
            } else {
                setBuckle.setVisibility(View.GONE);
            }
        } else {
            setBuckle.setVisibility(View.VISIBLE);
            userDate.setText("暂未开通");
        }

        // Missing amounts fall back to a top-up of 50 and a threshold of 0; these defaults are
        // written to the fields, so they also seed the dialog and any request.
        if (TextUtils.isEmpty(payMoney)) {
            payMoney = "50";
        }
        if (TextUtils.isEmpty(leastMoney)) {
            leastMoney = "0";
        }
        String text = "可用余额不足" + leastMoney + "元时自动充值" + payMoney + "元";
        SpannableString spannableString = new SpannableString(text);
        // The fixed prefix before leastMoney is six characters long. The first span runs from
        // index 6 to the first 元, and the second from just after 自动充值 to the last 元. With
        // leastMoney "20" and payMoney "50" the spans are [6,8) and [14,16), coloring exactly the
        // two amounts.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.background_main)), 6, text.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.background_main)), text.indexOf("自动充值") + 4, text.lastIndexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buckleText.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_buckle;
    }

    /**
     * Every extra is read as a string; an absent one leaves its field null, and the TextUtils
     * checks treat null as empty.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        industryId = intent.getStringExtra("industryId");
        deviceId = intent.getStringExtra("deviceId");
        address = intent.getStringExtra("address");
        company = intent.getStringExtra("company");
        companyId = intent.getStringExtra("companyId");
        payType = intent.getStringExtra("payType");
        createTime = intent.getStringExtra("createTime");
        leastMoney = intent.getStringExtra("leastMoney");
        payMoney = intent.getStringExtra("money");
        preUserId = intent.getStringExtra("preUserId");
    }

    /**
     * Builds the stepper dialog once and keeps it for reuse; onClick loads values into it each
     * time it is shown. A tap that reaches the root view dismisses the dialog without saving, and
     * only the sure button copies the shown values back.
     */
    public void initDialog(Context context) {
        dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_buckle_dialog_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        numAdd = view.findViewById(R.id.num_add);
        numReduce = view.findViewById(R.id.num_reduce);
        moneyAdd = view.findViewById(R.id.money_add);
        moneyReduce = view.findViewById(R.id.money_reduce);
        num = view.findViewById(R.id.dialog_edit_number);
        autoMoney = view.findViewById(R.id.dialog_edit_money);
        remind = view.findViewById(R.id.dialog_remind);
        sureButton = view.findViewById(R.id.sure_set);
        // Each stepper handler moves its index, shows that entry, works out which buttons stay
        // enabled, and rechecks the reminder. Disabling the button at either end of a list is what
        // keeps the index inside the array.
        numAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numPosition++;
                num.setText(nums[numPosition]);
                numberUnClick(num.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        numReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numPosition--;
                num.setText(nums[numPosition]);
                numberUnClick(num.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        moneyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyPosition++;
                autoMoney.setText(moneys[moneyPosition]);
                moneyUnClick(autoMoney.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        moneyReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyPosition--;
                autoMoney.setText(moneys[moneyPosition]);
                moneyUnClick(autoMoney.getText().toString());
                isShowReminder(num.getText().toString(), autoMoney.getText().toString());
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only here do the dialog's values reach the fields; nothing is sent to the server
                // until set_buckle is pressed.
                leastMoney = num.getText().toString();
                payMoney = autoMoney.getText().toString();
                setRemindString();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated layout fills the dialog window, so taps not handled by inner controls reach
        // the root listener above.
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Enables and highlights the stepper buttons from the shown threshold. At 20 or below only add
     * works, at 100 or above only reduce works, and in between both work. For example, 30 enables
     * both, while 100 disables add, so numPosition never passes index 3.
     */
    private void numberUnClick(String s) {
        if (Integer.parseInt(s) <= 20) {
            numAdd.setSelected(true);
            numAdd.setEnabled(true);
            numReduce.setSelected(false);
            numReduce.setEnabled(false);
        } else if (Integer.parseInt(s) >= 100) {
            numAdd.setSelected(false);
            numAdd.setEnabled(false);
            numReduce.setSelected(true);
            numReduce.setEnabled(true);
        } else {
            numAdd.setSelected(true);
            numAdd.setEnabled(true);
            numReduce.setSelected(true);
            numReduce.setEnabled(true);
        }
    }

    /**
     * Same rule for the top-up amount with bounds 20 and 500; at 500 add is disabled, which keeps
     * moneyPosition at 7 or below.
     */
    private void moneyUnClick(String s) {
        if (Integer.parseInt(s) <= 20) {
            moneyAdd.setSelected(true);
            moneyAdd.setEnabled(true);
            moneyReduce.setSelected(false);
            moneyReduce.setEnabled(false);
        } else if (Integer.parseInt(s) >= 500) {
            moneyAdd.setSelected(false);
            moneyAdd.setEnabled(false);
            moneyReduce.setSelected(true);
            moneyReduce.setEnabled(true);
        } else {
            moneyAdd.setSelected(true);
            moneyAdd.setEnabled(true);
            moneyReduce.setSelected(true);
            moneyReduce.setEnabled(true);
        }
    }

    /**
     * Shows the reminder when the threshold is at least the top-up amount, compared as integers:
     * 50 and 50 shows it, while 30 and 50 hides it.
     */
    private void isShowReminder(String number, String money) {
        if (Integer.parseInt(number) >= Integer.parseInt(money)) {
            remind.setVisibility(View.VISIBLE);
        } else {
            remind.setVisibility(View.GONE);
        }
    }

    /**
     * Finds leastMoney's index in nums. If no entry matches, numPosition keeps its previous value
     * while the dialog still shows leastMoney as text.
     */
    private void getNumPosition() {
        for (int i = 0; i < nums.length; i++) {
            if (Integer.parseInt(leastMoney) == Integer.parseInt(nums[i])) {
                numPosition = i;
            }
        }
    }

    /**
     * Same lookup of payMoney in moneys, setting moneyPosition.
     */
    private void getMoneyPosition() {
        for (int i = 0; i < moneys.length; i++) {
            if (Integer.parseInt(payMoney) == Integer.parseInt(moneys[i])) {
                moneyPosition = i;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each branch that opens the dialog first syncs the indexes and button states from the
            // current fields, so the steppers start from the saved amounts. A user who does not
            // own an existing rule only gets a toast.
            case R.id.money_set_layout:
                if (!TextUtils.isEmpty(createTime)) {
                    if (TextUtils.equals(preUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        getNumPosition();
                        getMoneyPosition();
                        num.setText(leastMoney);
                        autoMoney.setText(payMoney);
                        numberUnClick(leastMoney);
                        moneyUnClick(payMoney);
                        isShowReminder(num.getText().toString(), autoMoney.getText().toString());
                        dialog.show();
                    } else {
                        showToast(getResources().getString(R.string.haven_set_pre));
                    }
                } else {
                    getNumPosition();
                    getMoneyPosition();
                    num.setText(leastMoney);
                    autoMoney.setText(payMoney);
                    numberUnClick(leastMoney);
                    moneyUnClick(payMoney);
                    isShowReminder(num.getText().toString(), autoMoney.getText().toString());
                    dialog.show();
                }
                break;
            // An existing rule (non-empty createTime) is updated; otherwise a new one is created.
            // setRemindString decides whether this button is visible.
            case R.id.set_buckle:
                if (!TextUtils.isEmpty(createTime)) {
                    updateBuckle();
                } else {
                    setBuckle();
                }
                break;
        }
    }

    /**
     * Sends deviceId, the fixed "0", leastMoney, payMoney and industryId to the update endpoint.
     * On ecode "200" the screen closes and any other code shows a failure toast; on a parse error,
     * the progress is hidden and only the stack trace is printed.
     */
    private void updateBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?/AutomaticDeposit/updatePerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.setBuckle(null, deviceId, "0", leastMoney, payMoney, industryId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("设置失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("ecode").equals("200")) {
                        showToast("设置成功");
                        finish();
                    } else {
                        showToast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same parameters and response handling as updateBuckle, but sent to the create endpoint.
     */
    private void setBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?/AutomaticDeposit/setPerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.setBuckle(null, deviceId, "0", leastMoney, payMoney, industryId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("设置失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("ecode").equals("200")) {
                        showToast("设置成功");
                        finish();
                    } else {
                        showToast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only from the confirmation dialog's ok and sends just deviceId and "0" to the delete
     * endpoint; success closes the screen.
     */
    private void cancelBuckle() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?/AutomaticDeposit/deletePerstoreRules.do")
                .tag(this)
                .params(S_RequestParams.getBuckle(deviceId, "0"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("解约失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("ecode").equals("200")) {
                        showToast("解约成功");
                        finish();
                    } else {
                        showToast("解约失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
