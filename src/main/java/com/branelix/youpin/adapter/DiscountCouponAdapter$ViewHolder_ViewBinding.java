/*
 * Connects DiscountCouponAdapter.ViewHolder to its row: the constructor finds each of the holder's
 * eleven views by id in the row view and assigns it with the expected type, and unbind sets the
 * same eleven fields back to null so the holder no longer references the row's views.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class DiscountCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what marks the bindings
   * as cleared.
   */
  private DiscountCouponAdapter.ViewHolder target;

  public DiscountCouponAdapter$ViewHolder_ViewBinding(DiscountCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type, so a
    // layout change surfaces here rather than as a null field later.
    target.discountCouponCount = Utils.findRequiredViewAsType(source, R.id.discount_coupon_count, "field 'discountCouponCount'", TextView.class);
    target.devideLine = Utils.findRequiredViewAsType(source, R.id.devide_line, "field 'devideLine'", ImageView.class);
    target.discountCouponCountCondition = Utils.findRequiredViewAsType(source, R.id.discount_coupon_count_condition, "field 'discountCouponCountCondition'", TextView.class);
    target.discountCouponCountTime = Utils.findRequiredViewAsType(source, R.id.discount_coupon_count_time, "field 'discountCouponCountTime'", TextView.class);
    target.theThirdLayout = Utils.findRequiredViewAsType(source, R.id.the_third_layout, "field 'theThirdLayout'", LinearLayout.class);
    target.havenAlreadyUsed = Utils.findRequiredViewAsType(source, R.id.haven_already_used, "field 'havenAlreadyUsed'", ImageView.class);
    target.havenFailure = Utils.findRequiredViewAsType(source, R.id.haven_failure, "field 'havenFailure'", ImageView.class);
    target.theSecondLayout = Utils.findRequiredViewAsType(source, R.id.the_second_layout, "field 'theSecondLayout'", RelativeLayout.class);
    // Field names do not follow the ids: textView holds discount_type and textviewTitle, on the
    // next line, holds discount_coupon.
    target.textView = Utils.findRequiredViewAsType(source, R.id.discount_type, "field 'textView'", TextView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'textviewTitle'", TextView.class);
    target.textview_gotoUseText = Utils.findRequiredViewAsType(source, R.id.textview_gotoUseText, "field 'textview_gotoUseText'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountCouponAdapter.ViewHolder target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountCouponCount = null;
    target.devideLine = null;
    target.discountCouponCountCondition = null;
    target.discountCouponCountTime = null;
    target.theThirdLayout = null;
    target.havenAlreadyUsed = null;
    target.havenFailure = null;
    target.theSecondLayout = null;
    target.textView = null;
    target.textviewTitle = null;
    target.textview_gotoUseText = null;
  }
}
