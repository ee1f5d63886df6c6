/*
 * Money transfer screen. It reads the payee's id, name and avatar from the intent extras and loads
 * the user's balance from the server behind a loading/data helper. The next-step button posts the
 * typed amount and the payee id as a transfer. A successful transfer (error code "0") closes the
 * screen, while any other code shows the server's message. Both requests are tagged with this
 * activity, and the keyboard is hidden whenever the screen pauses.
 */
package com.branelix.youpin.activity;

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
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.AccountMoneyBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.MyTextWatcher;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferSureActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.image_account)
    ImageView imageAccount;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.money_account)
    TextView moneyAccount;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private VaryViewHelper helper;
    private String userId;
    private String name;
    private String headPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first, because the text watcher, title bar and helper below all use bound
        // views.
        ButterKnife.bind(this);
        moneyEdit.addTextChangedListener(new MyTextWatcher(moneyEdit));
        titleBar.leftBack(this);
        titleBar.setTitle("转账");
        // The helper must exist before getData, whose first step shows its loading view.
        helper = new VaryViewHelper(helperLayout);
        Bundle bundle = getIntent().getExtras();
        // Without extras the three payee fields stay null, and null is what reaches the log, the
        // image loader and the name label.
        if (bundle != null) {
            userId = bundle.getString("userId");
            name = bundle.getString("name");
            headPic = bundle.getString("headPic");
        }
        getData();
        LogUtils.e("======headPic=====", headPic);
        Glide.with(this).load(BaseContent.getCompleteImageUrl(headPic)).apply(GlideUtils.optionsRound(this)).into(imageAccount);//头像
        shopName.setText(name);
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked: an empty field shows a toast, while "12.5" or any
                // other text is sent to transferMoney exactly as typed.
                if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
                    transferMoney();
                } else {
                    showToast("请填写金额");
                }

            }
        });
    }

    /**
     * 转账的接口
     */
    private void transferMoney() {
        // Both callbacks close the progress dialog shown here, each first checking that it is
        // still visible.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://wallet.example/index.php?controller=memberapi&action=balanceTransferAccounts").tag(this)
                .params(S_RequestParams.TransferMoney(moneyEdit.getText().toString(), userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("=========", "访问超时");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("=========", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when error_code is absent, which counts as
                    // failure. getString on message throws if the key is missing, and that
                    // exception is only logged.
                    if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                        finish();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("=========", "catch");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }

    //访问网络，得到账户余额
    private void getData() {
        helper.showLoadingView();
        // Posts with no parameters; the response's data object is parsed into AccountMoneyBean,
        // and its balance is shown in the balance label.
        OkHttpUtils.post().url("https://orders.example/index.php?controller=theapi&action=order_total").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showDataView();
                showToast("访问超时");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=============", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Both outcomes switch the helper back to the data view; a code other than "0"
                    // shows the server message instead of the balance.
                    if (jsonObject.optString("error_code").equals("0")) {
                        helper.showDataView();
                        AccountMoneyBean accountMoneyBean = FastJsonUtils.parseObject(jsonObject.optString("data"), AccountMoneyBean.class);
                        moneyAccount.setText("账户余额:　¥ " + accountMoneyBean.getBalance());
                    } else {
                        helper.showDataView();
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_sure;
    }
}
