/*
 * ButterKnife binding for PostSettingActivity: it finds each bound view by id, casts it to its
 * field type and sends clicks on the three layout rows to onViewClicked. It keeps its own
 * references to those three rows so that unbind can remove their listeners as well as clear the
 * activity's fields.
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

public class PostSettingActivity_ViewBinding implements Unbinder {
  private PostSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this row.
   */
  private View layoutBeizhuView;

  private View layoutAccreditView;

  private View layoutDaikouView;

  public PostSettingActivity_ViewBinding(PostSettingActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PostSettingActivity_ViewBinding(final PostSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.changeBeizhu = Utils.findRequiredViewAsType(source, R.id.change_beizhu, "field 'changeBeizhu'", TextView.class);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_beizhu, "field 'layoutBeizhu' and method 'onViewClicked'");
    target.layoutBeizhu = Utils.castView(view, R.id.layout_beizhu, "field 'layoutBeizhu'", LinearLayout.class);
    layoutBeizhuView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. Each of the three rows passes the clicked view on, and onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_accredit, "field 'layoutAccredit' and method 'onViewClicked'");
    target.layoutAccredit = Utils.castView(view, R.id.layout_accredit, "field 'layoutAccredit'", LinearLayout.class);
    layoutAccreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_daikou, "field 'layoutDaikou' and method 'onViewClicked'");
    target.layoutDaikou = Utils.castView(view, R.id.layout_daikou, "field 'layoutDaikou'", LinearLayout.class);
    layoutDaikouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textAccredit = Utils.findRequiredViewAsType(source, R.id.text_accredit, "field 'textAccredit'", TextView.class);
    target.textAuto = Utils.findRequiredViewAsType(source, R.id.text_auto, "field 'textAuto'", TextView.class);
  }

  @Override
  public void unbind() {
    PostSettingActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.changeBeizhu = null;
    target.layoutBeizhu = null;
    target.layoutAccredit = null;
    target.layoutDaikou = null;
    target.textAccredit = null;
    target.textAuto = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds a reference to
    // the activity.
    layoutBeizhuView.setOnClickListener(null);
    layoutBeizhuView = null;
    layoutAccreditView.setOnClickListener(null);
    layoutAccreditView = null;
    layoutDaikouView.setOnClickListener(null);
    layoutDaikouView = null;
  }
}
