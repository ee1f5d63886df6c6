/*
 * Shows the outcome of a payment from values passed in the launching Intent: title, amount text,
 * payment type and an optional recharge code. The amount text also chooses the layout. The value
 * "zwh" shows the device section and, when a code is present, a recharge row whose tap copies the
 * code to the clipboard; any other value shows the account section. The payType extra picks a
 * label and icon for codes 0 to 4. Any other value is passed to BaseContent.getCompleteImageUrl,
 * loaded with Glide and shown under the balance-payment label. The right title-bar button only
 * closes the screen.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.EaseTitleBar;

/**
 * 支付成功界面
 */

public class PayResultActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.money_number)
    TextView moneyNumber;
    @BindView(R.id.device_layout)
    LinearLayout deviceLayout;
    @BindView(R.id.recharge_layout)
    RelativeLayout rechargeLayout;
    @BindView(R.id.recharge_num)
    TextView rechargeNum;
    private String userId;
    private String rechargeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView call here: the fields can only be found if the layout from getLayoutId
        // is already in place when bind runs.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setRightText("通知对方");
        userId = getIntent().getStringExtra("userId");
        rechargeCode = getIntent().getStringExtra("rechargeCode");
        String payTypeValue = getIntent().getStringExtra("payType");
        String textMoney = getIntent().getStringExtra("textMoney");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        if (textMoney.equals("zwh")) {
            deviceLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            // The recharge row is shown first and then hidden again when there is no code, so a
            // null or empty rechargeCode leaves it hidden.
            rechargeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rechargeCode)) {
                rechargeNum.setText(rechargeCode);
            } else {
                rechargeLayout.setVisibility(View.GONE);
            }
        } else {
            rechargeLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("0", payTypeValue)) {
            payType.setText("余额支付");
            circleImageView.setImageResource(R.mipmap.logo);
        } else if (TextUtils.equals("1", payTypeValue)) {
            payType.setText("支付宝支付");
            circleImageView.setImageResource(R.drawable.zhifubao_icon);

        } else if (TextUtils.equals("2", payTypeValue)) {
            payType.setText("微信支付");
            circleImageView.setImageResource(R.drawable.chat);
        } else if (TextUtils.equals("3", payTypeValue)) {
            // Code 3 changes only the label and keeps whatever image the layout gives
            // circleImageView.
            payType.setText("银联支付");
        } else if (TextUtils.equals("4", payTypeValue)) {
            circleImageView.setImageResource(R.drawable.demo_qrcode);
            payType.setText("二维码支付");
        } else {
            payType.setText("余额支付");
            Glide.with(this).load(BaseContent.getCompleteImageUrl(payTypeValue))
                    .apply(GlideUtils.optionsRound(this)).into(circleImageView);
        }
        // The same textMoney string that chose the layout above is shown as the amount, with no
        // formatting.
        moneyNumber.setText(textMoney);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently in rechargeNum, which is rechargeCode whenever the row
                // can be visible and tapped.
                cmb.setText(rechargeNum.getText().toString());
                showToast("已复制到剪切板！");
            }
        });

    }

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

}
