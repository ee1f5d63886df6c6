/*
 * Connects PaySuccessActivity's fields to views in its layout and sends clicks on button and
 * get_point to the activity's onViewClicked. The two clickable views are also kept in this class's
 * own fields. That way unbind can detach their listeners after it has cleared the activity's
 * fields. Clicks pass through DebouncingOnClickListener, which drops a second click that arrives
 * before the first has been handled.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept here because unbind nulls target.button before removing the listener, so this is the only
   * reference left for it.
   */
  private View buttonView;

  private View getPointView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    // The view is looked up once and then cast. This way the same View instance both fills the
    // field and gets the listener, and the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeNum = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'rechargeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_point, "field 'getPoint' and method 'onViewClicked'");
    target.getPoint = Utils.castView(view, R.id.get_point, "field 'getPoint'", TextView.class);
    getPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payMoney = null;
    target.button = null;
    target.rechargeNum = null;
    target.getPoint = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer reach the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    getPointView.setOnClickListener(null);
    getPointView = null;
  }
}
