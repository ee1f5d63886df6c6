/*
 * Lets the user enter a phone number and hands it back to the calling screen as an activity
 * result. onCreate sets the layout and calls ButterKnife.bind, which fills the annotated fields
 * and routes taps on the cancel and confirm views to onViewClicked. Confirm trims the input and
 * shows a custom toast if the result is empty. Otherwise it returns result code 1 with the number
 * in the "tel" extra. Cancel just finishes, and both paths close with a fade transition.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUpdateTelActivity extends Activity {

    private Context context;
    @BindView(R.id.edittext_tel)
    EditText edittextTel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.textview_confirm)
    TextView textviewConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_tel);
        // Must follow setContentView, because the binding looks the views up in the content that
        // call has just set.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {

    }

    private void getNetRequsetTemplateMethod() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String url = "";
        OkHttpUtils.get()
                .url(url)
                .tag(this).
                params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Reads "data" only when return_code is "success"; a body that is not
                            // valid JSON, or lacks these keys, is printed and otherwise ignored.
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                String data = object.getJSONObject("data").optString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void showToast(String content) {
        // Inflates a custom layout with no parent, so the toast shows the caller's text in
        // R.id.toast_tv instead of using the stock toast look.
        View layout = LayoutInflater.from(this).inflate(R.layout.toast,
                null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_tv);
        textView.setText(content);
        Toast toast = new Toast(this);
        // TOP gravity with a y offset of half the screen height puts the toast's top edge at
        // mid-screen; on a 1920-pixel-high screen, for example, it sits 960 pixels down.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @OnClick({R.id.tv_cancel, R.id.textview_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller
                // receives no number.
                this.finish();
                // Called right after finish so that the fade replaces the default exit animation.
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.textview_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // The input is trimmed, so a value made only of spaces counts as empty.
        String tel = edittextTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("您输入的手机号不能为空");
            return;
        }

        Intent data = new Intent();
        data.putExtra("tel", tel);
        // Result code 1 is a custom value rather than RESULT_OK (-1), so the caller has to test
        // for 1.
        this.setResult(1, data);
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }
}
