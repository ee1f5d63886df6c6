/*
 * Shows the account security screen: a change-password row, a set-or-reset pay password row, a
 * fingerprint switch and a pay switch. Views are bound with ButterKnife in onCreate. onResume
 * refreshes the pay password label and the fingerprint switch from values stored through the
 * application's shared preferences. Row clicks open the matching password screens.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class SafetyCenterActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.change_password)
    LinearLayout changePassword;
    @BindView(R.id.pay_password_text)
    TextView payPasswordText;
    @BindView(R.id.set_pay_password)
    LinearLayout setPayPassword;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switchView)
    View switchView;
    @BindView(R.id.switch_pay)
    SwitchButton switchPay;
    @BindView(R.id.payView)
    View payView;

    /**
     * switchView and payView are routed here too, but no case matches their ids, so taps on them
     * do nothing in this method.
     */
    @OnClick({ R.id.change_password, R.id.set_pay_password, R.id.switchView, R.id.payView})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.change_password:

                // When FastClickUtil.isSlowClick returns false the tap is dropped, which keeps a
                // quick double tap from opening the password screen twice.
                if (!FastClickUtil.isSlowClick()) {
                    return;
                }

                Intent intent = new Intent(this,FindPasswordActivity.class);
                // FindPasswordActivity receives its mode as the "type" extra.
                intent.putExtra("type","修改密码");
                startActivity(intent);
                break;

            case R.id.set_pay_password:
                startActivity(PayPasswordCodeActivity.class);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view to exist already, because each required view is looked up
        // and its absence throws.
        ButterKnife.bind(this);


        titleBar.setTitle("账户安全");
        titleBar.leftBack(this);


    }

    @Override
    public void onResume() {

        super.onResume();


        // This check runs on every resume, so after the user sets a pay password on another screen
        // and comes back, the label switches from set to reset. A stored value of "1" selects the
        // reset label.
        if (MyApplication.getInstance().getBaseSharePreference().readSetPayPassword().equals("1") ) {

            payPasswordText.setText("重置支付密码");
        } else {

            payPasswordText.setText("设置支付密码");


        }

        // The switch mirrors the stored fingerprint flag. Any value other than "1" leaves it
        // unchecked.
        if (MyApplication.getInstance().getBaseSharePreference().readIsFinger().equals("1") ) {

         switchButton.setChecked(true);


        } else {
            switchButton.setChecked(false);

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_center;
    }
}
