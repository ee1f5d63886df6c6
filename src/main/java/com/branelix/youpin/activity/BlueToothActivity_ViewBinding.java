/*
 * Attaches the Bluetooth screen's twelve view fields to views found by id in a layout tree, and
 * detaches them again. The one-argument constructor uses the activity window's decor view as the
 * root and passes it to the two-argument constructor. That constructor fills every field with a
 * required lookup. unbind later nulls the same fields and can run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.suke.widget.SwitchButton;

public class BlueToothActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private BlueToothActivity target;

  public BlueToothActivity_ViewBinding(BlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an error naming the field if the id is absent. For the typed lookups it
   * also throws if the view is of another class.
   */
  public BlueToothActivity_ViewBinding(BlueToothActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // Uses a plain required lookup, so this view is assigned without a class check.
    target.bluetoothLayout = Utils.findRequiredView(source, R.id.bluetooth_layout, "field 'bluetoothLayout'");
    target.explainText = Utils.findRequiredViewAsType(source, R.id.explain_text, "field 'explainText'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'noScrollListView'", NoScrollListView.class);
    target.bluetoothList = Utils.findRequiredViewAsType(source, R.id.bluetooth_list, "field 'bluetoothList'", NoScrollListView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.havenPair = Utils.findRequiredViewAsType(source, R.id.haven_pair, "field 'havenPair'", LinearLayout.class);
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", TextView.class);
    target.availableLayout = Utils.findRequiredViewAsType(source, R.id.available_layout, "field 'availableLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlueToothActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bluetoothLayout = null;
    target.explainText = null;
    target.switchButton = null;
    target.noScrollListView = null;
    target.bluetoothList = null;
    target.searchIcon = null;
    target.searchText = null;
    target.havenPair = null;
    target.searching = null;
    target.availableLayout = null;
    target.searchLayout = null;
  }
}
