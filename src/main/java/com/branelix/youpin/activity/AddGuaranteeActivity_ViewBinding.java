/*
 * Connects the fifteen views of the policy form to the fields of AddGuaranteeActivity. These are
 * the title bar, the clickable row layouts, the text and input fields, and the confirm button.
 * unbind() clears each of them once. The lookups run in a different order from the field
 * declarations, which has no effect because each lookup is independent.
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

public class AddGuaranteeActivity_ViewBinding implements Unbinder {
  private AddGuaranteeActivity target;

  public AddGuaranteeActivity_ViewBinding(AddGuaranteeActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the layout must
    // already be attached.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed for the activity to work. A missing id or a view of the wrong class
   * makes findRequiredViewAsType throw, naming the field.
   */
  public AddGuaranteeActivity_ViewBinding(AddGuaranteeActivity target, View source) {
    this.target = target;

    target.sureNext = Utils.findRequiredViewAsType(source, R.id.sure_next, "field 'sureNext'", Button.class);
    // The row layouts are bound separately from the text views inside them, because the activity
    // puts its click listeners on the rows.
    target.layoutInsurancePerson = Utils.findRequiredViewAsType(source, R.id.layout_insurance_person, "field 'layoutInsurancePerson'", LinearLayout.class);
    target.layoutInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.layout_insurance_company, "field 'layoutInsuranceCompany'", LinearLayout.class);
    target.layoutInsuranceType = Utils.findRequiredViewAsType(source, R.id.layout_insurance_type, "field 'layoutInsuranceType'", LinearLayout.class);
    target.layoutInsuranceStart = Utils.findRequiredViewAsType(source, R.id.layout_insurance_start, "field 'layoutInsuranceStart'", LinearLayout.class);
    target.layoutInsuranceEnd = Utils.findRequiredViewAsType(source, R.id.layout_insurance_end, "field 'layoutInsuranceEnd'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.insurancePerson = Utils.findRequiredViewAsType(source, R.id.insurance_person, "field 'insurancePerson'", TextView.class);
    target.insuranceCompany = Utils.findRequiredViewAsType(source, R.id.insurance_company, "field 'insuranceCompany'", TextView.class);
    target.insuranceType = Utils.findRequiredViewAsType(source, R.id.insurance_type, "field 'insuranceType'", TextView.class);
    target.insuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'insuranceName'", EditText.class);
    target.insuranceNum = Utils.findRequiredViewAsType(source, R.id.insurance_num, "field 'insuranceNum'", EditText.class);
    target.insuranceStart = Utils.findRequiredViewAsType(source, R.id.insurance_start, "field 'insuranceStart'", TextView.class);
    target.insuranceEnd = Utils.findRequiredViewAsType(source, R.id.insurance_end, "field 'insuranceEnd'", TextView.class);
    target.insuranceMoney = Utils.findRequiredViewAsType(source, R.id.insurance_money, "field 'insuranceMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    AddGuaranteeActivity target = this.target;
    // unbind() works only once. target is nulled first, so a repeated call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views after it is unbound.
    target.sureNext = null;
    target.layoutInsurancePerson = null;
    target.layoutInsuranceCompany = null;
    target.layoutInsuranceType = null;
    target.layoutInsuranceStart = null;
    target.layoutInsuranceEnd = null;
    target.titleBar = null;
    target.insurancePerson = null;
    target.insuranceCompany = null;
    target.insuranceType = null;
    target.insuranceName = null;
    target.insuranceNum = null;
    target.insuranceStart = null;
    target.insuranceEnd = null;
    target.insuranceMoney = null;
  }
}
