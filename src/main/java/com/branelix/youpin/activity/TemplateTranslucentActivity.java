/*
 * Translucent activity that sets its layout, runs an empty view setup and offers a custom toast.
 * It also holds a request template that sends a GET with an empty parameter map and, when the
 * return code is "success", reads one field from the data object. The onClick switch has only a
 * default branch, so clicks do nothing.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：透明Activity
 **/
public class TemplateTranslucentActivity extends Activity implements View.OnClickListener {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_translucent);
        context = this;

        initView();
    }

    private void getNetRequsetTemplateMethod() {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // getString throws when return_code is absent; that JSONException is caught
                    // below and only printed, as is a missing data object.
                    if (TextUtils.equals(responseObj.getString("return_code"), "success")) {
                        responseObj.getJSONObject("data").optString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        GetBuilder builder = OkHttpUtils.get().url("");
        // Tagging with this activity lets OkHttpUtils cancel the request by tag.
        builder.tag(this).params(paramsMap).build().execute(stringCallback);
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Inflates the toast layout, puts the text in its TextView and shows it briefly with TOP
     * gravity, pushed down by half the screen height so the toast starts near mid-screen. For
     * example, on a 1920-pixel-high screen the y offset is 960.
     */
    public void showToast(String text) {
        int ScreenHalfHeight = UIUtils.getScreenHeight() / 2;

        LayoutInflater inflater = LayoutInflater.from(this);
        View muToastView = inflater.inflate(R.layout.toast, null);
        TextView tv_msg = (TextView) muToastView.findViewById(R.id.toast_tv);
        tv_msg.setText(text);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.TOP, 0, ScreenHalfHeight);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(muToastView);
        toast.show();
    }
}
