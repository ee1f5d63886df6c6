/*
 * Shows the fingerprint-payment setup form titled "指纹支付设置", binding its name, ID, pay and code
 * fields along with three delete icons and a code button whose clicks all go to onViewClicked.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

public class FingerPaySureActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.register_username)
    EditText registerUsername;
    @BindView(R.id.name_delete)
    ImageView nameDelete;
    @BindView(R.id.register_userId)
    EditText registerUserId;
    @BindView(R.id.ids_delete)
    ImageView idsDelete;
    @BindView(R.id.pay_edt)
    EditText payEdt;
    @BindView(R.id.pay_delete)
    ImageView payDelete;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.get_code)
    Button getCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before titleBar is used, since bound fields are null until then.
        ButterKnife.bind(this);
        titleBar.setTitle("指纹支付设置");
        titleBar.leftBack(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_pay_sure;
    }

    @OnClick({R.id.name_delete, R.id.ids_delete, R.id.pay_delete, R.id.get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_delete:
                break;
            case R.id.ids_delete:
                break;
            case R.id.pay_delete:
                break;
            case R.id.get_code:
                break;
        }
    }
}
