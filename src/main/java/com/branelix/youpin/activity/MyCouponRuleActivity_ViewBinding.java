/*
 * Looks up the four clickable views of MyCouponRuleActivity by id, stores them in its fields, and
 * routes each view's clicks to onViewClicked through a debouncing listener. It also keeps its own
 * reference to each view, so unbind can remove the listeners after it has cleared the activity's
 * fields. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyCouponRuleActivity_ViewBinding implements Unbinder {
  private MyCouponRuleActivity target;

  /**
   * These are kept apart from the activity's fields because unbind sets those to null before it
   * detaches the listeners.
   */
  private View cancelView;
  private View okView;
  private View relativeAllView;
  private View linearCardView;

  public MyCouponRuleActivity_ViewBinding(MyCouponRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponRuleActivity_ViewBinding(final MyCouponRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView then checks that the view really
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onViewClicked and finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_all, "field 'relative_all' and method 'onViewClicked'");
    // relative_all and linear_card are declared as plain View fields, so they need no cast.
    target.relative_all = view;
    relativeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_card, "field 'linear_card' and method 'onViewClicked'");
    target.linear_card = view;
    linearCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
    target.relative_all = null;
    target.linear_card = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    relativeAllView.setOnClickListener(null);
    relativeAllView = null;
    linearCardView.setOnClickListener(null);
    linearCardView = null;
  }
}
