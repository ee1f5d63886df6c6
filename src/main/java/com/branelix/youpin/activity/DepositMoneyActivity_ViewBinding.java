/*
 * Binds the nine view fields DepositMoneyActivity uses (title bar, balance and pay labels, the
 * four inputs, the submit button and the helper layout) from a view tree, and nulls them on
 * unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws an exception naming
 * the field when the id is absent or the view isn't of the stated type. A layout change must keep
 * these ids and types.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class DepositMoneyActivity_ViewBinding implements Unbinder {
  private DepositMoneyActivity target;

  public DepositMoneyActivity_ViewBinding(DepositMoneyActivity target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DepositMoneyActivity_ViewBinding(DepositMoneyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.theMoney = Utils.findRequiredViewAsType(source, R.id.the_money, "field 'theMoney'", TextView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.submitAppeal = Utils.findRequiredViewAsType(source, R.id.submit_appeal, "field 'submitAppeal'", Button.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepositMoneyActivity target = this.target;
    // A second unbind throws because the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.theMoney = null;
    target.payText = null;
    target.editName = null;
    target.editPhone = null;
    target.editBank = null;
    target.editMoney = null;
    target.submitAppeal = null;
    target.helperLayout = null;
  }
}
