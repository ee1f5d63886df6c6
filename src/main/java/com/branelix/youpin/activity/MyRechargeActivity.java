/*
 * Collects a recharge amount typed by the user, checks it, and passes it on to
 * MyRechargePayActivity. onCreate sets the layout and then binds the views through ButterKnife, so
 * the annotated fields are filled before any click can reach onViewClicked. The OK button runs
 * confirm(), and the cancel button just closes the screen. confirm rounds the input to at most two
 * decimals and rejects empty, unparsable or non-positive amounts with a custom toast. Otherwise it
 * starts the pay screen with the rounded value in the "money" extra and finishes this activity.
 */
package com.branelix.youpin.activity;

import android.annotation.SuppressLint;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRechargeActivity extends Activity {
    /**
     * Set to this activity in onCreate and used as the Intent source in confirm.
     */
    private Context context;
    @BindView(R.id.edittext_tixian_money)
    EditText edittextTixianMoney;
    @BindView(R.id.textview_ok)
    TextView textviewOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recharge);
        // Must follow setContentView, because the binding looks the views up in the window's
        // content and throws when a required view is absent.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
    }

    private void getNetRequsetTemplateMethod() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url("").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject =new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("return_code"),"success")){
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String string = dataObj.optString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inflates R.layout.toast with no parent, which is why the lint warning is suppressed, and
     * shows it as a short toast instead of the default toast look.
     */
    public void showToast(String text) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.toast, null);
        TextView textView = view.findViewById(R.id.toast_tv);
        textView.setText(text);
        Toast toast = new Toast(this);
        // Anchored at the top with a y offset of half the screen height, so a 1920-pixel screen
        // puts the toast 960 pixels down, near the middle.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    @OnClick({R.id.textview_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick are routed here, so any other id does nothing.
        switch (view.getId()) {
            case R.id.textview_ok:
                confirm();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void confirm() {
        // Trimming makes input of only spaces count as empty.
        String trim = edittextTixianMoney.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入充值金额");
            return;
        }
        try {
            // Text such as "abc" makes Double.valueOf throw, which lands in the catch below and
            // shows the format-error toast.
            Double d = Double.valueOf(trim);
            // "#.##" keeps at most two fraction digits, so "12.5" stays 12.5, while "0.004"
            // formats to "0", parses back to 0.0 and is rejected by the check below.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(d);
            Double aDouble = Double.valueOf(format);
            if (aDouble <= 0) {
                showToast("您输入的金额需要大于0");
                return;
            } else {
                Intent intent = new Intent(context, MyRechargePayActivity.class);
                // Read on the pay screen with getDoubleExtra("money", 0).
                intent.putExtra("money", aDouble);
                startActivity(intent);
                // Finishing here means going back from the pay screen skips this input screen.
                finish();
            }
        } catch (Exception ex) {
            // Catches any failure in parsing or formatting, not only number-format errors.
            showToast("您输入的金额格式有误");
            return;
        }
    }
}
