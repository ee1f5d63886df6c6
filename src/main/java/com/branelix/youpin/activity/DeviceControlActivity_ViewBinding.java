/*
 * Binds DeviceControlActivity's fields to views under a root view and sends clicks on switchView
 * and on the note row to onViewClicked. Both clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after it has cleared the activity fields. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  /**
   * Kept apart from the target's fields because unbind sets those to null before it detaches the
   * listeners.
   */
  private View switchViewRef;
  private View layoutBeizhuRef;

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceControlActivity_ViewBinding(final DeviceControlActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.theDeviceName = Utils.findRequiredViewAsType(source, R.id.the_device_name, "field 'theDeviceName'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switchView, "field 'switchView' and method 'onViewClicked'");
    target.switchView = view;
    switchViewRef = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then passes the view to
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changeBeizhu = Utils.findRequiredViewAsType(source, R.id.change_beizhu, "field 'changeBeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_beizhu, "field 'layoutBeizhu' and method 'onViewClicked'");
    // layoutBeizhu is cast to LinearLayout, while switchView stays a plain View.
    target.layoutBeizhu = Utils.castView(view, R.id.layout_beizhu, "field 'layoutBeizhu'", LinearLayout.class);
    layoutBeizhuRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.theDeviceName = null;
    target.switchButton = null;
    target.switchView = null;
    target.changeBeizhu = null;
    target.layoutBeizhu = null;

    // Removing the listeners drops their references to the activity.
    switchViewRef.setOnClickListener(null);
    switchViewRef = null;
    layoutBeizhuRef.setOnClickListener(null);
    layoutBeizhuRef = null;
  }
}
