/*
 * Looks up another account by phone number and starts a new authorization for it on a device. The
 * device id and note come in as extras. The search button validates the number and calls getData,
 * which posts it and, on success, fills the result row with head picture, name and phone and
 * stores the user id. Tapping the row opens AccreditMessageActivity with device id, note and that
 * user id, then closes this screen. A clear icon is visible only while the search field holds
 * text.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.TransferBean;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccreditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_search_et)
    EditText activitySearchEt;
    @BindView(R.id.search_button)
    Button searchButton;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    private String deviceId, note;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.accredit_name)
    TextView accreditName;
    @BindView(R.id.accredit_number)
    TextView accreditNumber;
    /**
     * Holds the account id from the last successful search and is null before any search; it is
     * the only value that links the result row to the next screen.
     */
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("添加授权人");
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        note = intent.getStringExtra("note");
        activitySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") done by the clear icon, so the
                // icon hides itself once the field is empty.
                if (TextUtils.isEmpty(s)) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activitySearchEt.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: empty field first, then phone format, then the
                // tap-rate guard, so invalid input always gets a message even when taps come fast.
                if (TextUtils.isEmpty(activitySearchEt.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!Validation.isPhoneNum(activitySearchEt.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (FastClickUtil.isSlowClick()) {
                    getData();
                }
            }
        });
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isSlowClick()) {
                    // No flag extra is passed, so AccreditMessageActivity treats this as a new
                    // grant and sends type "1".
                    Intent intent = new Intent(AddAccreditActivity.this, AccreditMessageActivity.class);
                    intent.putExtra("note", note);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("userId",userId);
                    startActivity(intent);
                    // Finishing here means Back from the next screen skips this search page.
                    finish();
                }
            }

        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_accredit_search;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        hideKeyboard();
    }

    private void getData() {
        // The progress dialog is hidden at the start of both callbacks, so it closes on success
        // and on failure alike.
        CustomProgress.show(this, "搜索中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=balanceTransferAccounts")
                .tag(this)
                .params(S_RequestParams.TransferMoney("", activitySearchEt.getText().toString())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals("200", object.optString("ecode"))) {
                        // The account fields come from "data", while the head picture is read from
                        // the separate "mess" object below.
                        TransferBean bean = FastJsonUtils.parseObject(object.optString("data"), TransferBean.class);
                        // A success code with no parsable account is treated the same as "no such
                        // user": the row is hidden and the timed dialog is shown.
                        if (bean != null) {
                            JSONObject jsonObject = object.optJSONObject("mess");
                            String image = jsonObject.optString("headPic");
                            resultLayout.setVisibility(View.VISIBLE);
                            Glide.with(AddAccreditActivity.this).load(image).into(circleImageView);
                            accreditName.setText(bean.getCustName());
                            accreditNumber.setText(bean.getMobilePhone());
                            // Saved so that tapping the result row can pass the found account on.
                            userId=bean.getSysUserId();
                        } else {
                            resultLayout.setVisibility(View.GONE);
                            DialogUtil.showCustomTimeLimiteDialog(AddAccreditActivity.this,"暂无此用户","确定",null,2000);
                        }
                    } else {
                        // On a non-success code the search button is shown again and any earlier
                        // result is hidden, so a stale account cannot be picked.
                        titleBar.setRightText("");
                        searchButton.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        DialogUtil.showCustomTimeLimiteDialog(AddAccreditActivity.this,"暂无此用户","确定",null,2000);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the progress dialog is already
                    // hidden and no message is shown.
                    e.printStackTrace();
                }
            }
        });
    }


}
