/*
 * Shows an add-friend screen where a typed phone or account is looked up on the server. A clear
 * icon appears only while the field has text and empties it when tapped. The search button posts
 * the text through S_RequestParams.TransferMoney with an empty first argument, shows a progress
 * dialog until the reply arrives, and on code "200" with parsable data opens FriendDetailsActivity
 * with the user's phone, name, picture and id, then finishes. Every other reply shows the same
 * time-limited no-user dialog; a network error only closes the progress dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.TransferBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_search_et)
    EditText activitySearchEt;
    @BindView(R.id.search_button)
    Button searchButton;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.add_friend));
        activitySearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true for both null and zero length, so the clear icon shows
                // exactly while at least one character, even a space, is present.
                if (TextUtils.isEmpty(editable)) {
                    rightIcon.setVisibility(View.GONE);
                } else {
                    rightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the icon again.
                activitySearchEt.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked untrimmed, so input of only spaces is still sent to the server.
                if (TextUtils.isEmpty(activitySearchEt.getText().toString())) {
                    showToast(getResources().getString(R.string.login_hint));
                } else {
                    getData();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, including the finish
        // after a successful lookup.
        hideKeyboard();
    }

    private void getData() {
        // The progress dialog is set up to be dismissed by the user and is closed by both request
        // callbacks.
        CustomProgress.show(SearchFriendActivity.this, getResources().getString(R.string.friend_searching), true, null);
        OkHttpUtils.post()
                .url("https://wallet.example/index.php?controller=memberapi&action=balanceTransferAccounts")
                .tag(this)
                .params(S_RequestParams.TransferMoney("", activitySearchEt.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the dialog; no message is shown, so the
                        // user stays on the form and can press search again.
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
                            // Success is the string "200" in the "ecode" field; a missing field
                            // gives an empty string and goes to the no-user branch.
                            String code = object.optString("ecode");
                            if (TextUtils.equals("200", code)) {
                                TransferBean transferBean = FastJsonUtils.parseObject(object.optString("data"), TransferBean.class);
                                if (transferBean != null) {
                                    // The head picture comes from the "mess" object, not from
                                    // "data", which holds the other user fields.
                                    String headPic = object.optJSONObject("mess").optString("headPic");
                                    Intent intent = new Intent(SearchFriendActivity.this, FriendDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", transferBean.getMobilePhone());
                                    bundle.putString("name", transferBean.getCustName());
                                    bundle.putString("headPic", headPic);
                                    bundle.putString("userId", transferBean.getSysUserId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The not-found dialog is shown the same way for null data, a
                                    // non-200 code and a malformed response, each time with a
                                    // limit of 2000.
                                    DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                                }
                            } else {
                                DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtil.showCustomTimeLimiteDialog(SearchFriendActivity.this, getResources().getString(R.string.no_user), getResources().getString(R.string.sure), null, 2000);
                        }
                    }
                });
    }
}
