/*
 * Shows a dialog-style screen where the user types a custom top-up amount and sends it back to the
 * caller. Tapping the shaded background finishes with no result, and tapping the card does
 * nothing. OK turns the text into a number and sets result code 1 with the amount in the extra
 * "str", which RechargeActivity's and ObtainMoneyActivity's onActivityResult check for. An empty
 * field keeps the screen open and shows a message through showToast.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 充值自定义金额界面
 *
 */
public class RechargeCustomMoneyActivity extends Activity implements View.OnClickListener{

    private Context context;
    private EditText edittext_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_custommoney);

        context = this;

        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        //点击阴影取消界面
        findViewById(R.id.relative_all).setOnClickListener(this);

        //取消点击中间的框阻止其监听事件向上冒泡
        findViewById(R.id.linear_card).setOnClickListener(this);

        //用户输入的充值金额
        edittext_input = (EditText) findViewById(R.id.edittext_input);

        //确定
        findViewById(R.id.textview_ok).setOnClickListener(this);
    }

    /**
     * 1.点击事件监听
     */
    @Override
    public void onClick(View v) {
        // linear_card also sends its taps here but matches no case, so a tap on the card is
        // consumed and does not reach relative_all.
        switch (v.getId()) {
            case R.id.linear_all: // 什么也不做

                break;
            case R.id.relative_all: //点击透明区域取消充值输入框界面
                finish();

                break;
            case R.id.textview_ok: //确定
                String str = edittext_input.getText().toString();
                if(TextUtils.isEmpty(str)){
                    showToast("您还没有输入金额!");
                } else {
                    // Rounds to at most two decimals and parses again, so the returned text is
                    // always a double's string form: "100" becomes "100.0", and "1.999" becomes
                    // "2" and then "2.0". Text that Double.valueOf cannot parse, such as a lone
                    // dot, keeps the screen open and shows a message.
                    String s;
                    try {
                        Double d = Double.valueOf(str);
                        String input = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d);//格式化输入的值
                        Double dada = Double.valueOf(input);
                        s = "" + dada;
                    } catch (NumberFormatException e) {
                        showToast("您输入的金额有误!");
                        break;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("str", s);
                    // Result code 1 is the value the caller's onActivityResult requires along with
                    // its request code.
                    setResult(1, intent);

                    finish();
                }

                break;
        }
    }

    /**
     * 网络请求的模板方法
     */
    private void getNetRequsetTemplateMethod() {
        String url = "";
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap();

        OkHttpUtils
        .get()
        .url(url)
        .tag(this)
        .params(paramsMap)
        .build()
        .execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String return_code = jsonObject.getString("return_code");

                    if(TextUtils.equals("success", return_code)){
                        JSONObject object = jsonObject.getJSONObject("data");
                        String message = object.optString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 自定义吐丝
     */

    public void showToast(String databack) {
        // Inflates the custom toast layout with no parent and puts the message in toast_tv. It is
        // placed from the top by half the screen height so it sits near the vertical middle, and
        // it shows for the short duration.
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.toast, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tv);
        //查找toast中的对应的文本id为toast_tv的文本框
        textView.setText(databack);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.TOP, 0, (UIUtils.getScreenHeight() / 2));
        //使用自定义toast的居中显示
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

}
