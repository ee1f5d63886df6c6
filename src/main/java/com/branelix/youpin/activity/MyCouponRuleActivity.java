/*
 * Shows a card with cancel and OK buttons over a transparent backdrop, and closes with a fade
 * animation when either button or the backdrop is tapped, while taps on the card itself do
 * nothing. It extends Activity directly, so it sets its own content view and supplies its own
 * showToast. The ButterKnife binding wires clicks to onViewClicked.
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

public class MyCouponRuleActivity extends Activity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.relative_all)
    View relative_all;
    @BindView(R.id.linear_card)
    View linear_card;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_mycoupon_rule);
        ButterKnife.bind(this);
        context=this;
        initView();
    }

    private void initView() {
    }

    //网络请求模板方法
    private void getNetRequsetTemplateMethod() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        OkHttpUtils
                .get()
                .url("")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xx = data.optString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void showToast(String content) {
        // The toast view is inflated with no parent, so it stands alone and is handed to the Toast
        // below.
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast, null);
        TextView contentTV = (TextView) toastRoot.findViewById(R.id.toast_tv);
        contentTV.setText(content);
        Toast toast = new Toast(this);
        // Gravity TOP with a y offset of half the screen height puts the toast's top edge near the
        // vertical middle; for example, a height of 1920 gives an offset of 960.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * One handler serves all four ids and chooses its action by the clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok,R.id.relative_all,R.id.linear_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                // Calling overridePendingTransition right after finish sets the fade animation
                // used for this close.
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.tv_ok:
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.relative_all://透明区域
                finish();
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            // The card has a click listener, so it consumes its own taps; a tap inside the card
            // never reaches the backdrop listener, and the screen stays open.
            case R.id.linear_card://中间内容区域
                break;
        }
    }
}
