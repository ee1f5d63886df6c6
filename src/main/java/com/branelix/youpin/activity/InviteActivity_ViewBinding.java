/*
 * Connects InviteActivity's @BindView fields to their views: the constructors look up each id
 * under a source view and assign it, and unbind nulls every field so the activity's view
 * references can be released.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // With no explicit source, the activity's window decor view is searched, which covers its
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is "required": an id missing from the layout, or a view of the wrong class, throws
   * at once with the field name in the message.
   */
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    target.theQrcode = Utils.findRequiredViewAsType(source, R.id.the_qrcode, "field 'theQrcode'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.inviteText = Utils.findRequiredViewAsType(source, R.id.invite_text, "field 'inviteText'", TextView.class);
    // The three clickable views are bound as plain View, since InviteActivity only sets click
    // listeners on them.
    target.textview_invite_reg = Utils.findRequiredView(source, R.id.textview_invite_reg, "field 'textview_invite_reg'");
    target.textview_activity_rule = Utils.findRequiredView(source, R.id.textview_activity_rule, "field 'textview_activity_rule'");
    target.linear_invite_detailed = Utils.findRequiredView(source, R.id.linear_invite_detailed, "field 'linear_invite_detailed'");
    target.textview_inviteFrientNum = Utils.findRequiredViewAsType(source, R.id.textview_inviteFrientNum, "field 'textview_inviteFrientNum'", TextView.class);
    target.textview_fansBuyProfit_money = Utils.findRequiredViewAsType(source, R.id.textview_fansBuyProfit_money, "field 'textview_fansBuyProfit_money'", TextView.class);
    target.linear_oneProfitRecord = Utils.findRequiredView(source, R.id.linear_oneProfitRecord, "field 'linear_oneProfitRecord'");
    target.textview_oneProfitRecord_userName = Utils.findRequiredViewAsType(source, R.id.textview_oneProfitRecord_userName, "field 'textview_oneProfitRecord_userName'", TextView.class);
    target.textview_oneProfitRecord_money = Utils.findRequiredViewAsType(source, R.id.textview_oneProfitRecord_money, "field 'textview_oneProfitRecord_money'", TextView.class);
    target.textview_inviteRewardDetailed_money = Utils.findRequiredViewAsType(source, R.id.textview_inviteRewardDetailed_money, "field 'textview_inviteRewardDetailed_money'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the destroyed view tree be released instead of staying reachable
    // from the activity.
    target.titleBar = null;
    target.inviteCode = null;
    target.theQrcode = null;
    target.scrollView = null;
    target.inviteText = null;
    target.textview_invite_reg = null;
    target.textview_activity_rule = null;
    target.linear_invite_detailed = null;
    target.textview_inviteFrientNum = null;
    target.textview_fansBuyProfit_money = null;
    target.linear_oneProfitRecord = null;
    target.textview_oneProfitRecord_userName = null;
    target.textview_oneProfitRecord_money = null;
    target.textview_inviteRewardDetailed_money = null;
  }
}
