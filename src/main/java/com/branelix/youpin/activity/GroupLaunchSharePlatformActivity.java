/*
 * Lets the user pick a share target and hands the choice back to the activity that started this
 * one. Each platform row sets result code 1 with an int extra under the "platformCode" key,
 * holding one of the public codes 0 to 4, and then finishes. The close icon finishes without
 * setting a result. The caller therefore sees either code 1 with a platform code, or the default
 * cancelled result with no data. showToast shows a custom toast layout near mid-screen.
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

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLaunchSharePlatformActivity extends Activity implements View.OnClickListener {

    private Context context;

    /**
     * The caller must read the chosen platform with this exact key; the public constants below are
     * the values it can hold.
     */
    public final static String chooseSuccessPageResponsePlatformCodeKeyname = "platformCode";
    /**
     * The codes run 0 to 4, one per row in the layout, so a caller can switch on them directly.
     */
    public final static int WechatPlatformCode = 0;
    public final static int MomentsPlatformCode = 1;
    public final static int QqPlatformCode = 2;
    public final static int QqzonePlatformCode = 3;
    public final static int LinkPlatformCode = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_launch_shareplatform);
        context = this;
        initView();
    }

    /**
     * Every row shares this activity's onClick, which tells the rows apart by view id.
     */
    private void initView() {
        findViewById(R.id.imageview_close).setOnClickListener(this);
        findViewById(R.id.linear_platform_wechat).setOnClickListener(this);
        findViewById(R.id.linear_platform_moments).setOnClickListener(this);
        findViewById(R.id.linear_platform_qq).setOnClickListener(this);
        findViewById(R.id.linear_platform_qqzone).setOnClickListener(this);
        findViewById(R.id.linear_platform_link).setOnClickListener(this);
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
     * Inflates R.layout.toast, puts str into toast_tv, and shows it for the short duration.
     */
    public void showToast(String str){
        LayoutInflater inflater = LayoutInflater.from(this);
        View toastView = inflater.inflate(R.layout.toast,null);
        TextView info = (TextView) toastView.findViewById(R.id.toast_tv);
        info.setText(str);
        Toast toast = new Toast(this);
        // The y offset counts from the top, so on an 1800-pixel-tall screen the toast starts 900
        // pixels down.
        toast.setGravity(Gravity.TOP,0, UIUtils.getScreenHeight()/2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // No setResult happens here, so the caller gets Activity.RESULT_CANCELED and a null
            // Intent, which it can treat as "no platform chosen".
            case R.id.imageview_close:
                finish();
                break;
            case R.id.linear_platform_wechat:
                // A fresh Intent holds only the platform code; it is the data Intent passed back
                // to the caller's onActivityResult.
                Intent mIntentWechat = new Intent();
                mIntentWechat.putExtra(chooseSuccessPageResponsePlatformCodeKeyname, WechatPlatformCode);
                // Code 1 is equal to Activity.RESULT_FIRST_USER, so a caller should test for 1
                // rather than for RESULT_OK, which is -1.
                setResult(1, mIntentWechat);
                finish();
                break;
            case R.id.linear_platform_moments:
                Intent mIntentMoments = new Intent();
                mIntentMoments.putExtra(chooseSuccessPageResponsePlatformCodeKeyname, MomentsPlatformCode);
                setResult(1, mIntentMoments);
                finish();
                break;
            case R.id.linear_platform_qq:
                Intent mIntentQq = new Intent();
                mIntentQq.putExtra(chooseSuccessPageResponsePlatformCodeKeyname, QqPlatformCode);
                setResult(1, mIntentQq);
                finish();
                break;
            case R.id.linear_platform_qqzone:
                Intent mIntentQqzone = new Intent();
                mIntentQqzone.putExtra(chooseSuccessPageResponsePlatformCodeKeyname, QqzonePlatformCode);
                setResult(1, mIntentQqzone);
                finish();
                break;
            case R.id.linear_platform_link:
                Intent mIntentLink = new Intent();
                mIntentLink.putExtra(chooseSuccessPageResponsePlatformCodeKeyname, LinkPlatformCode);
                setResult(1, mIntentLink);
                finish();
                break;
            default:
                break;
        }
    }
}
