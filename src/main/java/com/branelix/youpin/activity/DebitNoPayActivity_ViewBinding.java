/*
 * Binds the seven views that DebitNoPayActivity reads into its fields, and clears them again in
 * unbind, which may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class DebitNoPayActivity_ViewBinding implements Unbinder {
  private DebitNoPayActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set. Each lookup throws
   * IllegalStateException, naming the field, when its id is missing or the view has another type.
   */
  public DebitNoPayActivity_ViewBinding(DebitNoPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebitNoPayActivity_ViewBinding(DebitNoPayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recentDate = Utils.findRequiredViewAsType(source, R.id.recent_date, "field 'recentDate'", TextView.class);
    target.recentMoney = Utils.findRequiredViewAsType(source, R.id.recent_money, "field 'recentMoney'", TextView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    target.deviceIds = Utils.findRequiredViewAsType(source, R.id.device_ids, "field 'deviceIds'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DebitNoPayActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views. The target reference was dropped first, so the check
    // above trips on any later call.
    target.titleBar = null;
    target.recentDate = null;
    target.recentMoney = null;
    target.userCompany = null;
    target.deviceIds = null;
    target.userAddress = null;
    target.helperLayout = null;
  }
}
