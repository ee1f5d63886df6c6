/*
 * Binds the views of a cost-entry layout to fields of a CostFillActivity and routes clicks on nine
 * of them to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id under a root view and casts it to the field's type. For each clickable view it also
 * keeps its own reference, so unbind can remove the listener later. unbind must run once after
 * binding: it nulls the activity's view fields and detaches every listener, and a second call
 * throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollGridView;

public class CostFillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the marker that the bindings
   * were already cleared.
   */
  private CostFillActivity target;

  /**
   * The clickable views are kept in these private fields apart from the activity's typed fields,
   * because unbind nulls the activity's fields first and still needs these references to detach
   * the listeners.
   */
  private View cardLayout1View;

  private View cardLayout2View;

  private View cardLayout3View;

  private View cardLayout4View;

  private View cardLayout5View;

  private View photoLayoutView;

  private View cardLayout6View;

  private View selectPeopleView;

  private View textSubmitView;

  public CostFillActivity_ViewBinding(CostFillActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window hierarchy, and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CostFillActivity_ViewBinding(final CostFillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description only feeds that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // Clickable views are fetched once as a plain View, then cast for the field, so the same
    // instance serves the field, the listener and the saved reference; the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.cardLayout1, "field 'cardLayout1' and method 'onViewClicked'");
    target.cardLayout1 = Utils.castView(view, R.id.cardLayout1, "field 'cardLayout1'", LinearLayout.class);
    cardLayout1View = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view passes itself here, so onViewClicked must tell the nine sources
        // apart, for example by view id.
        target.onViewClicked(clicked);
      }
    });
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardLayout2, "field 'cardLayout2' and method 'onViewClicked'");
    target.cardLayout2 = Utils.castView(view, R.id.cardLayout2, "field 'cardLayout2'", LinearLayout.class);
    cardLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardLayout3, "field 'cardLayout3' and method 'onViewClicked'");
    target.cardLayout3 = Utils.castView(view, R.id.cardLayout3, "field 'cardLayout3'", LinearLayout.class);
    cardLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardLayout4, "field 'cardLayout4' and method 'onViewClicked'");
    // Unlike the other card layouts this one is cast to RelativeLayout; if the layout declares a
    // different view class, castView throws.
    target.cardLayout4 = Utils.castView(view, R.id.cardLayout4, "field 'cardLayout4'", RelativeLayout.class);
    cardLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textUse = Utils.findRequiredViewAsType(source, R.id.text_use, "field 'textUse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardLayout5, "field 'cardLayout5' and method 'onViewClicked'");
    target.cardLayout5 = Utils.castView(view, R.id.cardLayout5, "field 'cardLayout5'", LinearLayout.class);
    cardLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onViewClicked'");
    target.photoLayout = Utils.castView(view, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // leftSelect and cancelButton get fields only, so clicks on them are not routed to
    // onViewClicked by this binding.
    target.leftSelect = Utils.findRequiredViewAsType(source, R.id.left_select, "field 'leftSelect'", ImageView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardLayout6, "field 'cardLayout6' and method 'onViewClicked'");
    target.cardLayout6 = Utils.castView(view, R.id.cardLayout6, "field 'cardLayout6'", LinearLayout.class);
    cardLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_ticket, "field 'photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_people, "field 'selectPeople' and method 'onViewClicked'");
    target.selectPeople = Utils.castView(view, R.id.select_people, "field 'selectPeople'", LinearLayout.class);
    selectPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'onViewClicked'");
    target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CostFillActivity target = this.target;
    // A second unbind, or one after a failed construction left target null, ends here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so stale views are
    // not reachable through the activity after unbinding.
    target.titleBar = null;
    target.textName = null;
    target.cardLayout1 = null;
    target.textType = null;
    target.cardLayout2 = null;
    target.textTime = null;
    target.cardLayout3 = null;
    target.textMoney = null;
    target.cardLayout4 = null;
    target.textUse = null;
    target.cardLayout5 = null;
    target.textPhoto = null;
    target.photoLayout = null;
    target.leftSelect = null;
    target.cancelButton = null;
    target.cardLayout6 = null;
    target.photo = null;
    target.selectPeople = null;
    target.gridView = null;
    target.textSubmit = null;

    // Each anonymous listener captures the target activity; setting the listener to null breaks
    // that reference from the view back to the activity.
    cardLayout1View.setOnClickListener(null);
    cardLayout1View = null;
    cardLayout2View.setOnClickListener(null);
    cardLayout2View = null;
    cardLayout3View.setOnClickListener(null);
    cardLayout3View = null;
    cardLayout4View.setOnClickListener(null);
    cardLayout4View = null;
    cardLayout5View.setOnClickListener(null);
    cardLayout5View = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
    cardLayout6View.setOnClickListener(null);
    cardLayout6View = null;
    selectPeopleView.setOnClickListener(null);
    selectPeopleView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
