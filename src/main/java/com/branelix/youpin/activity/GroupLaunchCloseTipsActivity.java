/*
 * Shows a close-tips dialog-style screen that any of three taps dismisses with a centered fade.
 * All clicks go through one onClick that switches on the view id. Taps on the inner card are
 * consumed and do nothing. showToast shows a custom toast layout placed down from the top of the
 * screen.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLaunchCloseTipsActivity extends Activity implements View.OnClickListener {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_launch_closetips);
        context = this;
        initView();
    }

    private void initView() {
        // The close icon, the confirm text and the full-screen background all dismiss the screen
        // in the same way.
        findViewById(R.id.imageview_close).setOnClickListener(this);
        findViewById(R.id.textview_determine).setOnClickListener(this);
        findViewById(R.id.relative_all).setOnClickListener(this);
        // Giving the card a listener makes it clickable, so a tap on the card is consumed there
        // and never reaches relative_all, which would close the screen.
        findViewById(R.id.linear_card).setOnClickListener(this);
    }

    private void getNetRequsetTemplateMethod() {
        String url = "";
        LinkedHashMap<String,String> params = new LinkedHashMap<>();

        OkHttpUtils.get().url(url).tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"),"success")) {           //请求成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xx = data.optString("xx");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Inflates R.layout.toast, puts str into its toast_tv text view, and shows it briefly.
     */
    public void showToast(String str){
        LayoutInflater inflater = LayoutInflater.from(this);
        View toastView = inflater.inflate(R.layout.toast,null);
        TextView info = (TextView) toastView.findViewById(R.id.toast_tv);
        info.setText(str);
        Toast toast = new Toast(this);
        // The y offset is measured from the top edge, so for a 1920-pixel-tall screen the toast's
        // top sits 960 pixels down, near the middle.
        toast.setGravity(Gravity.TOP,0, UIUtils.getScreenHeight()/2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed here, including linear_card, fall through and do nothing.
        switch (view.getId()) {
            case R.id.imageview_close:
                finish();
                // This is called right after finish so that the fade replaces the default exit
                // transition.
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.textview_determine:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.relative_all:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.linear_card:
                break;
            default:
                break;
        }
    }
}
