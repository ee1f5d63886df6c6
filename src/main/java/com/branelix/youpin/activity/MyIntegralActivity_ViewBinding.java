/*
 * Looks up the view fields of MyIntegralActivity under a root view and sends clicks on the four
 * row layouts and the see-all text to the activity's onViewClicked. One handler therefore serves
 * all five views and must tell them apart by view id. The root is the window's decor view unless a
 * caller passes another. Each clickable view is also kept in a private field so unbind can detach
 * its listener. unbind may run once only, and a second call throws.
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

public class MyIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyIntegralActivity target;

  /**
   * These five fields hold the views that were given click listeners. They are kept apart from the
   * target's fields, so unbind can still reach the views after nulling the target.
   */
  private View viewLinearBuyIntegral;

  private View viewLinearShejiaoIntegral;

  private View viewLinearLeijiXiaofeiZengsongIntegral;

  private View viewLinearType4;

  private View viewTextviewSeeAllDetailed;

  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textviewUsercurrentIntegral = Utils.findRequiredViewAsType(source, R.id.textview_usercurrent_integral, "field 'textviewUsercurrentIntegral'", TextView.class);
    target.textviewBuyIntegral = Utils.findRequiredViewAsType(source, R.id.textview_buy_integral, "field 'textviewBuyIntegral'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View can both go into the
    // target field and receive a listener.
    view = Utils.findRequiredView(source, R.id.linear_buy_integral, "field 'linearBuyIntegral' and method 'onViewClicked'");
    target.linearBuyIntegral = Utils.castView(view, R.id.linear_buy_integral, "field 'linearBuyIntegral'", LinearLayout.class);
    viewLinearBuyIntegral = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has re-enabled
    // it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textviewShejiaoIntegral = Utils.findRequiredViewAsType(source, R.id.textview_shejiao_integral, "field 'textviewShejiaoIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_shejiao_integral, "field 'linearShejiaoIntegral' and method 'onViewClicked'");
    target.linearShejiaoIntegral = Utils.castView(view, R.id.linear_shejiao_integral, "field 'linearShejiaoIntegral'", LinearLayout.class);
    viewLinearShejiaoIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textviewLeijiXiaofeiZengsongIntegral = Utils.findRequiredViewAsType(source, R.id.textview_leijiXiaofeiZengsong_integral, "field 'textviewLeijiXiaofeiZengsongIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_leijiXiaofeiZengsong_integral, "field 'linearLeijiXiaofeiZengsongIntegral' and method 'onViewClicked'");
    target.linearLeijiXiaofeiZengsongIntegral = Utils.castView(view, R.id.linear_leijiXiaofeiZengsong_integral, "field 'linearLeijiXiaofeiZengsongIntegral'", LinearLayout.class);
    viewLinearLeijiXiaofeiZengsongIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textview_type4 = Utils.findRequiredViewAsType(source, R.id.textview_type4, "field 'textview_type4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_type4, "field 'linear_type4' and method 'onViewClicked'");
    target.linear_type4 = Utils.castView(view, R.id.linear_type4, "field 'linear_type4'", LinearLayout.class);
    viewLinearType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The see-all view has no separate layout field; the clickable view itself is cast to TextView
    // and stored.
    view = Utils.findRequiredView(source, R.id.textview_see_all_detailed, "field 'textviewSeeAllDetailed' and method 'onViewClicked'");
    target.textviewSeeAllDetailed = Utils.castView(view, R.id.textview_see_all_detailed, "field 'textviewSeeAllDetailed'", TextView.class);
    viewTextviewSeeAllDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    // Clearing target before anything else makes any later unbind fail fast instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewUsercurrentIntegral = null;
    target.textviewBuyIntegral = null;
    target.linearBuyIntegral = null;
    target.textviewShejiaoIntegral = null;
    target.linearShejiaoIntegral = null;
    target.textviewLeijiXiaofeiZengsongIntegral = null;
    target.linearLeijiXiaofeiZengsongIntegral = null;
    target.textview_type4 = null;
    target.linear_type4 = null;
    target.textviewSeeAllDetailed = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous click
    // handlers.
    viewLinearBuyIntegral.setOnClickListener(null);
    viewLinearBuyIntegral = null;
    viewLinearShejiaoIntegral.setOnClickListener(null);
    viewLinearShejiaoIntegral = null;
    viewLinearLeijiXiaofeiZengsongIntegral.setOnClickListener(null);
    viewLinearLeijiXiaofeiZengsongIntegral = null;
    viewLinearType4.setOnClickListener(null);
    viewLinearType4 = null;
    viewTextviewSeeAllDetailed.setOnClickListener(null);
    viewTextviewSeeAllDetailed = null;
  }
}
