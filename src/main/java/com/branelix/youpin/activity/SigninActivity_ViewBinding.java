/*
 * Binds the sign-in screen's views into fields of a SigninActivity and routes clicks on three of
 * them to its onViewClicked method. The constructor looks every view up under one root view and
 * fails if any required id is absent or has the wrong type. unbind reverses the work: it nulls
 * every field it set and detaches the three click listeners. It may run only once per binding
 * object, because a second call finds target already cleared and throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.youth.banner.Banner;

/**
 * 签到
 */
public class SigninActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here means the bindings have already been cleared.
   */
  private SigninActivity target;

  /**
   * The sign-in view is kept so unbind can remove its click listener; view1 and view2 do the same
   * for the other two clickable views.
   */
  private View view0;

  private View view1;

  private View view2;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  public SigninActivity_ViewBinding(SigninActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view is of a
    // different class, so a layout change surfaces at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textviewTopDayNumber = Utils.findRequiredViewAsType(source, R.id.textview_topDayNumber, "field 'textviewTopDayNumber'", TextView.class);
    target.textviewAgainSeriesSigninDayNumber = Utils.findRequiredViewAsType(source, R.id.textview_againSeriesSigninDayNumber, "field 'textviewAgainSeriesSigninDayNumber'", TextView.class);
    target.linearCard1 = Utils.findRequiredViewAsType(source, R.id.linear_card1, "field 'linearCard1'", LinearLayout.class);
    target.textviewCard1Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card1_daytext, "field 'textviewCard1Daytext'", TextView.class);
    target.linearCard2 = Utils.findRequiredViewAsType(source, R.id.linear_card2, "field 'linearCard2'", LinearLayout.class);
    target.textviewCard2Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card2_daytext, "field 'textviewCard2Daytext'", TextView.class);
    target.linearCard3 = Utils.findRequiredViewAsType(source, R.id.linear_card3, "field 'linearCard3'", LinearLayout.class);
    target.textviewCard3Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card3_daytext, "field 'textviewCard3Daytext'", TextView.class);
    target.linearCard4 = Utils.findRequiredViewAsType(source, R.id.linear_card4, "field 'linearCard4'", LinearLayout.class);
    target.textviewCard4Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card4_daytext, "field 'textviewCard4Daytext'", TextView.class);
    target.linearCard5 = Utils.findRequiredViewAsType(source, R.id.linear_card5, "field 'linearCard5'", LinearLayout.class);
    target.textviewCard5Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card5_daytext, "field 'textviewCard5Daytext'", TextView.class);
    target.linearCard6 = Utils.findRequiredViewAsType(source, R.id.linear_card6, "field 'linearCard6'", LinearLayout.class);
    target.textviewCard6Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card6_daytext, "field 'textviewCard6Daytext'", TextView.class);
    target.linearCard7 = Utils.findRequiredViewAsType(source, R.id.linear_card7, "field 'linearCard7'", LinearLayout.class);
    target.textviewCard7Daytext = Utils.findRequiredViewAsType(source, R.id.textview_card7_daytext, "field 'textviewCard7Daytext'", TextView.class);
    // The view is found once and then reused both for the typed field and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.textview_signin, "field 'textviewSignin' and method 'onViewClicked'");
    target.textviewSignin = Utils.castView(view, R.id.textview_signin, "field 'textviewSignin'", ImageView.class);
    view0 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so the activity must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_gonglue, "field 'textviewGonglue' and method 'onViewClicked'");
    target.textviewGonglue = Utils.castView(view, R.id.textview_gonglue, "field 'textviewGonglue'", TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.image_loginuser_headicon = Utils.findRequiredViewAsType(source, R.id.image_loginuser_headicon, "field 'image_loginuser_headicon'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.textview_userIntegralNumber = Utils.findRequiredViewAsType(source, R.id.textview_userIntegralNumber, "field 'textview_userIntegralNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_invite_reg, "field 'textview_invite_reg' and method 'onViewClicked'");
    // Stored without a cast, so the field keeps the plain View type.
    target.textview_invite_reg = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so that the field can be cleared before the views are
    // released.
    SigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewTopDayNumber = null;
    target.textviewAgainSeriesSigninDayNumber = null;
    target.linearCard1 = null;
    target.textviewCard1Daytext = null;
    target.linearCard2 = null;
    target.textviewCard2Daytext = null;
    target.linearCard3 = null;
    target.textviewCard3Daytext = null;
    target.linearCard4 = null;
    target.textviewCard4Daytext = null;
    target.linearCard5 = null;
    target.textviewCard5Daytext = null;
    target.linearCard6 = null;
    target.textviewCard6Daytext = null;
    target.linearCard7 = null;
    target.textviewCard7Daytext = null;
    target.textviewSignin = null;
    target.textviewGonglue = null;
    target.banner = null;
    target.image_loginuser_headicon = null;
    target.tv_userName = null;
    target.textview_userIntegralNumber = null;
    target.textview_invite_reg = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity alive after unbind.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
