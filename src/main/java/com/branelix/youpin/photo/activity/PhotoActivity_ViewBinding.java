/*
 * Binds PhotoActivity's title bar, counter and pager from a given root view and routes clicks on
 * the back and delete views to PhotoActivity.onClick. The click views are kept in fields so unbind
 * can detach their listeners. unbind clears all of it and may run only once.
 */
package com.branelix.youpin.photo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View backView;

  private View deleteView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or its view has another type. The quoted
    // text names the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_tv_title, "field 'tv_title'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_rl_back, "method 'onClick'");
    backView = view;
    // A debouncing listener suppresses rapid repeat clicks, so one press does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_photo_iv_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // A second call to unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_title = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
