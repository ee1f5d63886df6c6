/*
 * Shows a share-success screen with two ways out: go home or keep sharing. One onClick switches on
 * the view id. Go-home restarts MainActivity as the only activity in a fresh task, while close,
 * continue-sharing and a tap on the background just finish with a centered fade. Taps on the inner
 * card are consumed and do nothing.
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
import android.widget.TextView;
import android.widget.Toast;

import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLaunchShareSuccessActivity extends Activity implements View.OnClickListener {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_launch_sharesuccess);
        context = this;
        initView();
    }

    private void initView() {
        findViewById(R.id.imageview_close).setOnClickListener(this);
        findViewById(R.id.textview_gotoHome).setOnClickListener(this);
        findViewById(R.id.textview_go_on_share).setOnClickListener(this);
        findViewById(R.id.relative_all).setOnClickListener(this);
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
     * Inflates R.layout.toast, fills toast_tv with str, and shows it for the short duration.
     */
    public void showToast(String str){
        LayoutInflater inflater = LayoutInflater.from(this);
        View toastView = inflater.inflate(R.layout.toast,null);
        TextView info = (TextView) toastView.findViewById(R.id.toast_tv);
        info.setText(str);
        Toast toast = new Toast(this);
        // The y offset is half the screen height measured from the top, so on a 1600-pixel screen
        // the toast begins 800 pixels down.
        toast.setGravity(Gravity.TOP,0, UIUtils.getScreenHeight()/2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_close:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
            // together they wipe the existing back stack so MainActivity becomes its only
            // activity.
            case R.id.textview_gotoHome:
                Intent mIntentGotoMain = new Intent(this, MainActivity.class);
                mIntentGotoMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntentGotoMain);
                // The screen also finishes itself, so it does not linger if the task is reused.
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            // Continuing to share just returns to the previous screen, which stays in the back
            // stack.
            case R.id.textview_go_on_share:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.relative_all:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            // The card's empty case, together with its listener, stops taps on the card from
            // reaching relative_all, which would close the screen.
            case R.id.linear_card:
                break;
            default:
                break;
        }
    }
}
