/*
 * Shows a nickname input and returns the entered text to the caller as an activity result.
 * initView makes this activity the click listener for the outer layout, an inner card and the OK
 * view, and onClick dispatches by view id. A tap on the outer layout closes the screen. OK checks
 * the input, puts it in the "str" extra with result code 1, and closes the screen. Both closing
 * paths use the centred fade transition.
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

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUpdateUsernameActivity extends Activity implements View.OnClickListener {

    private Context context;
    private EditText edittext_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_username);
        context = this;
        initView();
    }

    private void initView() {
        // Tapping the outer layout, outside the card, closes the screen without a result.
        findViewById(R.id.relative_all).setOnClickListener(this);
        // Because the card has its own listener it consumes its own taps, so they never reach the
        // outer layout; its id matches no branch in onClick, so those taps do nothing.
        findViewById(R.id.linear_card).setOnClickListener(this);

        edittext_input = findViewById(R.id.edittext_input);
        findViewById(R.id.textview_ok).setOnClickListener(this);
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
                            // Parses the body and reads "data" only on a "success" return_code;
                            // invalid JSON is printed and ignored.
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
        View layout = LayoutInflater.from(this).inflate(R.layout.toast,
                null);
        TextView textView = (TextView) layout.findViewById(R.id.toast_tv);
        textView.setText(content);
        Toast toast = new Toast(this);
        // The offset of half the screen height puts the toast's top edge at mid-screen.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_all:
                break;
            case R.id.relative_all:
                this.finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.textview_ok:
                // Unlike the phone screen this input is not trimmed, so a name made only of spaces
                // passes the empty check and is returned as typed.
                String nickname = edittext_input.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    showToast("不能为空!");
                    // Returning here leaves the screen open so the user can fix the input.
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("str", nickname);
                // Uses the custom result code 1, not RESULT_OK; the outside-tap path finishes with
                // no result, so the caller gets RESULT_CANCELED.
                setResult(1, intent);
                this.finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
        }
    }
}
