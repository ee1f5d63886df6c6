/*
 * Wires the group-launch screen's views and its two click handlers to a GroupLaunchActivity and
 * later releases them. The constructor looks up every required view under a root view, casts it,
 * and stores it in the activity's fields. The button and look_detail views both send clicks to the
 * activity's onViewClicked, so that method has to tell them apart by view id. unbind must run
 * exactly once after binding; it clears the fields and detaches the two listeners that were kept
 * for that purpose.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class GroupLaunchActivity_ViewBinding implements Unbinder {
  private GroupLaunchActivity target;

  /**
   * Kept only so unbind can detach the listener installed on the button view.
   */
  private View view18ce;

  private View view18a2;

  /**
   * Binds against the window's decor view, so it only works once the activity's content view has
   * been set.
   */
  public GroupLaunchActivity_ViewBinding(GroupLaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupLaunchActivity_ViewBinding(final GroupLaunchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so a layout change fails at bind time rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_endTime, "field 'layoutEndTime'", LinearLayout.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layoutSuccess'", LinearLayout.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    target.circleImageView3 = Utils.findRequiredViewAsType(source, R.id.circleImageView3, "field 'circleImageView3'", CircleImageView.class);
    // The view is looked up once and used for both the field and the click listener, so the field
    // and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view18ce = view;
    // A debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_detail, "field 'lookDetail' and method 'onViewClicked'");
    target.lookDetail = Utils.castView(view, R.id.look_detail, "field 'lookDetail'", LinearLayout.class);
    view18a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coloursImg = Utils.findRequiredViewAsType(source, R.id.colours_img, "field 'coloursImg'", ImageView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind call fail with IllegalStateException
    // instead of silently running again.
    GroupLaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textNum = null;
    target.layoutNumber = null;
    target.endTime = null;
    target.layoutEndTime = null;
    target.layoutSuccess = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.circleImageView3 = null;
    target.button = null;
    target.lookDetail = null;
    target.coloursImg = null;
    target.helperLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view18ce.setOnClickListener(null);
    view18ce = null;
    view18a2.setOnClickListener(null);
    view18a2 = null;
  }
}
