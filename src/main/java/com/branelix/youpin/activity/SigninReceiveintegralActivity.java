/*
 * Shows a reward screen with three face-down cards, and the user opens one of them to reveal a
 * value passed in through the intent. Tapping a card runs a 3D half-turn; when that turn ends, the
 * face-down view is hidden and the face-up layout shows the value with its unit text. pageType
 * acts as a one-way latch, so only the first card tapped can open. The close icon ends the
 * activity with a fade transition.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.Rotate3dAnimation;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到 - 领取积分
 */
public class SigninReceiveintegralActivity extends Activity {

  private Context context;
  @BindView(R.id.image_close)
  ImageView imageClose;
  @BindView(R.id.textview_title)
  TextView textviewTitle;
  @BindView(R.id.textview_describe)
  TextView textviewDescribe;
  @BindView(R.id.linear_card1_open)
  LinearLayout linearCard1Open;
  @BindView(R.id.linear_card2_open)
  LinearLayout linearCard2Open;
  @BindView(R.id.linear_card3_open)
  LinearLayout linearCard3Open;
  @BindView(R.id.textview_card1_integral)
  TextView textviewCard1Integral;
  @BindView(R.id.textview_card1_integral_right)
  TextView textview_card1_integral_right;
  @BindView(R.id.textview_card2_integral)
  TextView textviewCard2Integral;
  @BindView(R.id.textview_card2_integral_right)
  TextView textview_card2_integral_right;
  @BindView(R.id.textview_card3_integral)
  TextView textviewCard3Integral;
  @BindView(R.id.textview_card3_integral_right)
  TextView textview_card3_integral_right;
  @BindView(R.id.view_card1_noopen)
  View view_card1_noopen;
  @BindView(R.id.view_card2_noopen)
  View view_card2_noopen;
  @BindView(R.id.view_card3_noopen)
  View view_card3_noopen;

  private boolean isDark;
  /**
   * The displayed reward; it is null when the intent carries no "value" extra.
   */
  private String value;// 数值（或券码）
  private int valueType;// 券码类型：0积分，1礼券
  /**
   * Set to 1 by the first flip and never reset, so only one card can be flipped for the life of
   * this activity.
   */
  private int pageType = 0;// 页面标识： 0卡牌未翻开，1卡牌已翻开

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin_receiveintegral);
    ButterKnife.bind(this);
    this.context = this;

    initData();
    initView();
  }

  private void initData() {
    value = getIntent().getStringExtra("value");
    // A missing extra defaults to 0, which selects the points wording and unit.
    valueType = getIntent().getIntExtra("valueType", 0);
  }

  private void initView() {

  }


  // 代码块模板
  private void getNetRequsetTemplateMethod(){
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
  public void showToast(String string) {
    View view = LayoutInflater.from(this).inflate(R.layout.toast, null);
    TextView toast_tv = view.findViewById(R.id.toast_tv);
    toast_tv.setText(string);
    Toast toast = new Toast(this);// 创建消息提示
    toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();
  }


  /**
   * The three card ids map to indexes 0, 1 and 2, which setAnimation uses to pick the face-up
   * layout to reveal.
   */
  @OnClick({R.id.image_close, R.id.view_card1_noopen, R.id.view_card2_noopen, R.id.view_card3_noopen})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.view_card1_noopen:
        setAnimation(0, v);
        break;
      case R.id.view_card2_noopen:
        setAnimation(1, v);
        break;
      case R.id.view_card3_noopen:
        setAnimation(2, v);
        break;
      case R.id.image_close:
        finish();
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
        break;
      default:
        break;
    }

  }

  /**
   * 卡牌3D翻转动画
   */
  private void setAnimation(int index, View view) {
    // After the first flip every later card tap returns here, so a second card never opens.
    if (pageType == 1) {// 防止重复点击
      return;
    }
    pageType = 1;
    // valueType 0 selects the points word; any other value selects the gift-voucher word.
    textviewTitle.setText("获得" + (valueType == 0 ? "格" : "礼券") + "奖励");
    textviewDescribe.setText((valueType == 0 ? "格" : "礼券") + "可用于购买商品");
    // Posting defers the work until after layout, so getWidth and getHeight return measured sizes
    // rather than 0.
    view.post(new Runnable() {
      @Override
      public void run() {
        // The pivot is the card's center; for example, a 200x300 view rotates about (100.0,
        // 150.0).
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;
        // Turns the card from 0 to 90 degrees, which ends with the card edge-on; fillAfter keeps
        // it at that angle until onAnimationEnd hides it.
        Rotate3dAnimation rotation = new Rotate3dAnimation(SigninReceiveintegralActivity.this, 0, 90, centerX, centerY, 0.0f, false);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(rotation);

        rotation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Only the tapped card swaps its face-down view for the face-up layout and receives
            // the value.
            if (index == 0) {
              view_card1_noopen.setVisibility(View.GONE);
              linearCard1Open.setVisibility(View.VISIBLE);
              textviewCard1Integral.setText(value);
            } else if (index == 1) {
              view_card2_noopen.setVisibility(View.GONE);
              linearCard2Open.setVisibility(View.VISIBLE);
              textviewCard2Integral.setText(value);
            } else if (index == 2) {
              view_card3_noopen.setVisibility(View.GONE);
              linearCard3Open.setVisibility(View.VISIBLE);
              textviewCard3Integral.setText(value);
            }
            // The unit text is set on all three cards, not just the opened one: "格" for valueType
            // 0 and "元" for any other value.
            if (valueType == 0) {
              textview_card1_integral_right.setText("格");
              textview_card2_integral_right.setText("格");
              textview_card3_integral_right.setText("格");
            } else {
              textview_card1_integral_right.setText("元");
              textview_card2_integral_right.setText("元");
              textview_card3_integral_right.setText("元");
            }
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
      }
    });
  }

}
