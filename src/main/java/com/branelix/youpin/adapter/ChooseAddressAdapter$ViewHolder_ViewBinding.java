/*
 * Looks up the five views of an address row by id, casts each to its declared type and stores it
 * in the holder's fields; unbind later sets them back to null. findRequiredViewAsType throws when
 * an id is missing or the view has the wrong type, so the row layout must contain every id used
 * here. The binding keeps the holder as its target only until unbind.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class ChooseAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAddressAdapter.ViewHolder target;

  public ChooseAddressAdapter$ViewHolder_ViewBinding(ChooseAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receiveNumber = Utils.findRequiredViewAsType(source, R.id.receive_number, "field 'receiveNumber'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
    target.receiveAddressContent = Utils.findRequiredViewAsType(source, R.id.receive_address_content, "field 'receiveAddressContent'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws; each binding can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveName = null;
    target.receiveNumber = null;
    target.defaultAddress = null;
    target.receiveAddressContent = null;
    target.selectImg = null;
  }
}
