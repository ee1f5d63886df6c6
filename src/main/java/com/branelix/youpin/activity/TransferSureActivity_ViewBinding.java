/*
 * Butter Knife binding for TransferSureActivity. It finds the title bar, avatar image, name,
 * amount input, balance label, next-step button and helper layout under a root view and stores
 * them in the activity. unbind sets them back to null.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class TransferSureActivity_ViewBinding implements Unbinder {
  private TransferSureActivity target;

  /**
   * Uses the decor view as the root, so the activity's layout must already be set.
   */
  public TransferSureActivity_ViewBinding(TransferSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferSureActivity_ViewBinding(TransferSureActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws at once, with the field name in the message, rather
    // than leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imageAccount = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'imageAccount'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.moneyAccount = Utils.findRequiredViewAsType(source, R.id.money_account, "field 'moneyAccount'", TextView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransferSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws.
    this.target = null;

    target.titleBar = null;
    target.imageAccount = null;
    target.shopName = null;
    target.moneyEdit = null;
    target.moneyAccount = null;
    target.nextStep = null;
    target.helperLayout = null;
  }
}
