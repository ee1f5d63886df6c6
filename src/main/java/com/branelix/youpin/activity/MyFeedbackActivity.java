/*
 * Lets the user type feedback and post it to a feedback endpoint. The submit button stays disabled
 * and half-transparent while the trimmed text is empty. A button click runs setData, which shows a
 * progress dialog, posts the text and closes the screen when error_code is "0". Requests are
 * tagged with the activity so onDestroy can cancel any that are still running.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 意见反馈
 */
public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.btn_feedback)
    Button btn_feedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any bound field is used, and it also routes button clicks to
        // onClick.
        ButterKnife.bind(this);

        titleBar.setTitle("意见反馈");
        titleBar.leftBack(this);

        // Sets the starting button state once, since the watcher only fires on later edits;
        // whitespace-only input such as "   " trims to empty and counts as no text.
        if (TextUtils.isEmpty(et_feedback.getText().toString().trim())){
            btn_feedback.setEnabled(false);
            btn_feedback.setAlpha(0.5f);
        } else {
            btn_feedback.setEnabled(true);
            btn_feedback.setAlpha(1f);
        }
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_feedback.getText().toString().trim())){
                    btn_feedback.setEnabled(false);
                    btn_feedback.setAlpha(0.5f);
                } else {
                    btn_feedback.setEnabled(true);
                    btn_feedback.setAlpha(1f);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_feedback})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_feedback:
                setData();
                break;
            default:
                break;
        }
    }

    private void setData() {
        // Every callback path below hides this dialog before doing anything else.
        CustomProgress.show(this, "反馈中...", true, null);
        OkHttpUtils.post()
                .url("https://feedback-api.example/index.php?controller=memberapi&action=addFeedback")
                .tag(this)
                .params(S_RequestParams.getFeedbackParams(et_feedback.getText().toString().trim()))
                .build()
                .execute(new StringCallback()  {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast("提交失败,请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            // error_code is compared as the string "0"; any other value shows the
                            // server's message and keeps the screen open for another try, and a
                            // non-JSON body or missing key lands in the catch.
                            if ("0".equals(object.getString("error_code"))) {
                                finish();
                                showToast("您的建议已提交!");
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("提交失败,请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a late reply does not reach a destroyed
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
