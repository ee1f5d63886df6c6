/*
 * Binds the five views of ObtainMoneyActivity by id into its fields and clears them on unbind; the
 * activity's decor view is the default search root.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ObtainMoneyActivity_ViewBinding implements Unbinder {
  private ObtainMoneyActivity target;

  public ObtainMoneyActivity_ViewBinding(ObtainMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObtainMoneyActivity_ViewBinding(ObtainMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field.
    target.harvestQrcode = Utils.findRequiredViewAsType(source, R.id.harvest_qrcode, "field 'harvestQrcode'", ImageView.class);
    target.harvestSet = Utils.findRequiredViewAsType(source, R.id.harvest_set, "field 'harvestSet'", TextView.class);
    target.harvestSave = Utils.findRequiredViewAsType(source, R.id.harvest_save, "field 'harvestSave'", TextView.class);
    target.theSetMoney = Utils.findRequiredViewAsType(source, R.id.the_set_money, "field 'theSetMoney'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    ObtainMoneyActivity target = this.target;
    // Calling unbind twice throws, since the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.harvestQrcode = null;
    target.harvestSet = null;
    target.harvestSave = null;
    target.theSetMoney = null;
    target.titleBar = null;
  }
}
