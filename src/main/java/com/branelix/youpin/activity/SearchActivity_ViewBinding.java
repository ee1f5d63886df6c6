/*
 * Binds the search page's views to SearchActivity fields by resource id and routes taps on the
 * confirm text and the clear icon to SearchActivity.onClick through debouncing listeners. The
 * views that carry listeners are kept so unbind can detach them; unbind also nulls every bound
 * field and refuses to run twice.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelView;

  private View clearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, ids are looked up in the activity's window decor view, which
    // holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the layout lacks the id or
    // the view has another type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.activity_search_ll_title, "field 'll_title'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.activity_search_et, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_search_tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.activity_search_tv_cancel, "field 'tv_cancel'", TextView.class);
    // Kept only so unbind can remove the click listener from the same view.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_search_sv, "field 'mScrollView'", ScrollView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_rv_hot, "field 'hotRecyclerView'", RecyclerView.class);
    target.recentRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_rv_recent, "field 'recentRecyclerView'", RecyclerView.class);
    // The clear icon is bound for its click alone and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_search_iv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this check and throws rather
    // than nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.mScrollView = null;
    target.historyLayout = null;
    target.hotRecyclerView = null;
    target.recentRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
