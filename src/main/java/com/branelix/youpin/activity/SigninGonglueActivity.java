/*
 * Shows a dialog-style screen with sign-in guidance. The close icon and the outer area both end
 * the activity with a fade transition. The card area handles its own taps without closing the
 * screen. showToast and the request template are helpers that nothing in this class calls.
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

/**
 * 签到弹框- 签到攻略
 */
public class SigninGonglueActivity extends Activity implements View.OnClickListener {

  private Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin_gonglue);
    this.context = this;

    initView();
  }

  private void initView() {

    // The close icon and the outer area lead to the same finish-and-fade branch in onClick.
    findViewById(R.id.image_close).setOnClickListener(this);
    findViewById(R.id.relative_all).setOnClickListener(this);
    // Giving the card a listener that only reaches the default case stops a tap on the card from
    // dismissing the dialog.
    findViewById(R.id.linear_card).setOnClickListener(this);
  }


  // 代码块模板
  private void getNetRequsetTemplateMethod(){
    // Pattern for a GET request: data is read only when return_code is "success"; a missing key
    // throws a JSONException, which is printed and otherwise ignored.
    String url = "";
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String return_code = jsonObject.getString("return_code");
          if (TextUtils.equals(return_code, "success")) {
            JSONObject data_json = jsonObject.getJSONObject("data");
            String xx = data_json.optString("xx");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 自定义Toast
   *
   * @param string toast内容
   */
  public void showToast(String string){
    View view = LayoutInflater.from(this).inflate(R.layout.toast, null);
    TextView toast_tv = (TextView)view.findViewById(R.id.toast_tv);
    toast_tv.setText(string);
    Toast toast = new Toast(this);// 创建消息提示
    // The toast is offset from the top by half the screen height, which places it near the middle
    // of the screen.
    toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.relative_all:
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
        break;
      case R.id.image_close:
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
        break;
      default:
        break;
    }
  }

}
