/*
 * Attaches the name label and type icon of one Bluetooth device row to BluetoothAdapter.ViewHolder
 * when ButterKnife.bind runs in the holder, and nulls both on unbind.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class BluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BluetoothAdapter.ViewHolder target;

  public BluetoothAdapter$ViewHolder_ViewBinding(BluetoothAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type fails binding with an exception
    // naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.bluetooth_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.bluetooth_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BluetoothAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
  }
}
