/*
 * Shows a payment-success screen whose title bar offers back navigation and a right-hand text that
 * closes the screen. ButterKnife.bind(this) fills the @BindView fields through
 * PaySuccessActivity_ViewBinding and routes the two @OnClick ids to onViewClicked.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

public class PaySuccessActivity extends BaseActivity {

    /**
     * The bound fields are package-private, not private, because the binding class in the same
     * package assigns them directly.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recharge_num)
    TextView rechargeNum;
    @BindView(R.id.get_point)
    TextView getPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar is touched, since the fields are null until binding assigns
        // them.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("支付成功");
        titleBar.setRightText("完成");
        Intent intent = getIntent();
        String payType = intent.getStringExtra("payType");
        String textMoney = intent.getStringExtra("textMoney");
        // Calling finish on the right-hand text closes this screen and returns to whatever is
        // below it in the back stack.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * Both ids land here, and the switch tells them apart by the clicked view's id.
     */
    @OnClick({R.id.button, R.id.get_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                break;
            case R.id.get_point:
                break;
        }
    }
}
