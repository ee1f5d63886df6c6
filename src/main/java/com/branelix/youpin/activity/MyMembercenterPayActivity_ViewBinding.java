/*
 * Connects the annotated fields of MyMembercenterPayActivity to views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup uses a
 * required-view helper that fails with the quoted field name if the id is missing or the view has
 * the wrong type. unbind nulls every field and may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyMembercenterPayActivity_ViewBinding implements Unbinder {
  private MyMembercenterPayActivity target;

  public MyMembercenterPayActivity_ViewBinding(MyMembercenterPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMembercenterPayActivity_ViewBinding(MyMembercenterPayActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the field's declared class, while the pay button and the three rows
    // are plain View fields and need no cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
    target.textview_pay = Utils.findRequiredView(source, R.id.textview_pay, "field 'textview_pay'");
    target.ll_yue_pay = Utils.findRequiredView(source, R.id.ll_yue_pay, "field 'll_yue_pay'");
    target.ll_wechat_pay = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay'");
    target.ll_alipay_pay = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'll_alipay_pay'");
    target.iv_yue_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_yue_pay_check, "field 'iv_yue_pay_check'", ImageView.class);
    target.iv_wechat_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay_check, "field 'iv_wechat_pay_check'", ImageView.class);
    target.iv_alipay_pay_check = Utils.findRequiredViewAsType(source, R.id.iv_alipay_pay_check, "field 'iv_alipay_pay_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMembercenterPayActivity target = this.target;
    // target also acts as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewMoney = null;
    target.textview_pay = null;
    target.ll_yue_pay = null;
    target.ll_wechat_pay = null;
    target.ll_alipay_pay = null;
    target.iv_yue_pay_check = null;
    target.iv_wechat_pay_check = null;
    target.iv_alipay_pay_check = null;
  }
}
