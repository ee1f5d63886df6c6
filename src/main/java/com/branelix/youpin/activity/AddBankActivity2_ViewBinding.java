/*
 * Binds AddBankActivity2's fields to views. The constructor looks up each required view by id
 * under source and assigns it to the matching field of the activity. Through ButterKnife's
 * findRequiredViewAsType, a missing view or one of the wrong type throws, and the quoted field
 * name goes into the error message. unbind drops the target and nulls each field.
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

public class AddBankActivity2_ViewBinding implements Unbinder {
  private AddBankActivity2 target;

  public AddBankActivity2_ViewBinding(AddBankActivity2 target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity2_ViewBinding(AddBankActivity2 target, View source) {
    this.target = target;

    // The field descriptions are used only in the exception text when a lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", EditText.class);
    target.nameReminder = Utils.findRequiredViewAsType(source, R.id.name_reminder, "field 'nameReminder'", ImageView.class);
    target.idsEdittext = Utils.findRequiredViewAsType(source, R.id.ids_edittext, "field 'idsEdittext'", EditText.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.cardBankLayout = Utils.findRequiredViewAsType(source, R.id.card_bank_layout, "field 'cardBankLayout'", LinearLayout.class);
    target.cardBank = Utils.findRequiredViewAsType(source, R.id.card_bank, "field 'cardBank'", TextView.class);
    target.phoneEdittext = Utils.findRequiredViewAsType(source, R.id.phone_edittext, "field 'phoneEdittext'", EditText.class);
    target.codeEdittext = Utils.findRequiredViewAsType(source, R.id.code_edittext, "field 'codeEdittext'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.bank_button_getCode, "field 'getCode'", Button.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  public void unbind() {
    AddBankActivity2 target = this.target;
    // The target reference is cleared first, so a second unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cardName = null;
    target.nameReminder = null;
    target.idsEdittext = null;
    target.cardNumber = null;
    target.cardBankLayout = null;
    target.cardBank = null;
    target.phoneEdittext = null;
    target.codeEdittext = null;
    target.getCode = null;
    target.nextStep = null;
  }
}
