/*
 * Collects a name and phone number, submits them as a join application, and closes on success.
 * submit validates both fields, sends them as query parameters on a GET request, and reports the
 * outcome through showToast, a custom toast placed about mid-screen. The three public click
 * methods each take a single View, the signature an XML android:onClick attribute needs.
 */
package com.branelix.youpin.activity.circle;

import android.app.Activity;
import android.content.Context;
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
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：加盟申请
 */
public class CircleApplyActivity extends Activity implements View.OnClickListener {


    private Context context;
    private EditText et_tel;
    private EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_apply);
        context = this;


        initView();
    }

    private void initView() {
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_name = (EditText) findViewById(R.id.et_name);
    }


    private void submit() {

        // The name is checked without trimming, so a name made only of spaces passes, while the
        // phone number is trimmed first and a blank one is rejected.
        String realName = et_name.getText().toString();
        String tel = et_tel.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(tel)) {
            showToast("手机号不能为空");
            return;
        }

        // LinkedHashMap keeps name before tel, in the order they are added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", realName);
        params.put("tel", tel);

        String url = "https://api.shop.example/index.php?controller=theapi&action=gds_add";
        // The fields travel as query parameters of a GET rather than in a form body.
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals("success", return_code)) {
                                showToast("提交成功");

                                // Closes the form only after the server confirms; on any failure
                                // the entered text stays for another try.
                                finish();
                            } else {
                                showToast("提交异常");
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON or lacks return_code ends here.
                            e.printStackTrace();
                            showToast("提交异常");
                        }
                    }
                });

    }

    public void showToast(String text) {
        LayoutInflater localLayoutInflater = LayoutInflater.from(this);

        // Inflating with a null parent fits here because the view is handed to the Toast rather
        // than added to a layout.
        View cur_toast = localLayoutInflater.inflate(R.layout.toast, null);

        TextView textview = cur_toast.findViewById(R.id.toast_tv);

        textview.setText(text);

        Toast localToast = new Toast(this);
        // An offset of half the screen height from the top places the toast around the vertical
        // middle; for a screen height of 1920 the offset is 960.
        localToast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
        localToast.setDuration(Toast.LENGTH_SHORT);
        localToast.setView(cur_toast);
        localToast.show();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * apply_click submits, all_click closes without submitting, and card_click does nothing.
     */
    public void apply_click(View view) {
        submit();
    }

    public void all_click(View view) {
        finish();
    }

    public void card_click(View view) {
    }
}
