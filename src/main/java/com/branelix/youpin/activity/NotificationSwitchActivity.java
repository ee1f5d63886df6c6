/*
 * Lets the user turn push notifications on or off with a switch backed by a stored preference
 * string. The stored value "0" means on (switch checked) and any other value means off;
 * setmessageopen applies it at startup, and the click handler on switchView flips both the switch
 * and the stored value.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class NotificationSwitchActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switchView)
    View switchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmessageopen();
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked to unchecked saves "1"; unchecked to checked saves "0", matching how
                // setmessageopen reads the value.
                if (switchButton.isChecked()){
                    switchButton.setChecked(false);
                    MyApplication.getInstance().getBaseSharePreference().saveIsNotification("1");
                }else {
                    MyApplication.getInstance().getBaseSharePreference().saveIsNotification("0");
                    switchButton.setChecked(true);
                }

            }
        });

        titleBar.leftBack(this);
        titleBar.setTitle("推送开关");
    }

    @Override
    public int getLayoutId() {
        return R.layout.notifiaction_switch_activity;
    }
    private void setmessageopen() {

        // Only the exact string "0" shows as on; anything else, including "1", shows as off.
        if (MyApplication.getInstance().getBaseSharePreference().readIsNotification().equals("0")) {

            switchButton.setChecked(true);
        } else {

            switchButton.setChecked(false);
        }
    }

}
