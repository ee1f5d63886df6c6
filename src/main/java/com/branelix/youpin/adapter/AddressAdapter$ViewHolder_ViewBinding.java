/*
 * Connects the eight views of one address row to AddressAdapter.ViewHolder: the receiver's name,
 * phone and full address, the default icon and label, and the tappable areas isnotSelect, bianji
 * and shanchu. The constructor runs from ButterKnife.bind in the holder and fills each field from
 * the row view; unbind drops every reference.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type stops binding with an
    // exception that names the field.
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receiveNumber = Utils.findRequiredViewAsType(source, R.id.receive_number, "field 'receiveNumber'", TextView.class);
    target.receiveAddressContent = Utils.findRequiredViewAsType(source, R.id.receive_address_content, "field 'receiveAddressContent'", TextView.class);
    target.isnotSelectIcon = Utils.findRequiredViewAsType(source, R.id.isnot_select_icon, "field 'isnotSelectIcon'", ImageView.class);
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'setDefault'", TextView.class);
    target.isnotSelect = Utils.findRequiredViewAsType(source, R.id.isnot_select, "field 'isnotSelect'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", LinearLayout.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error. The target is cleared before the fields, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveName = null;
    target.receiveNumber = null;
    target.receiveAddressContent = null;
    target.isnotSelectIcon = null;
    target.setDefault = null;
    target.isnotSelect = null;
    target.bianji = null;
    target.shanchu = null;
  }
}
