/*
 * Binds the five views of SearchActivity. Each field is looked up by id in the source view,
 * checked against its expected type and assigned; unbind clears them again so the activity's views
 * can be released.
 */
package com.branelix.youpin.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.vSearch = Utils.findRequiredViewAsType(source, R.id.vSearch, "field 'vSearch'", EditText.class);
    target.vCancel = Utils.findRequiredViewAsType(source, R.id.vCancel, "field 'vCancel'", TextView.class);
    target.vDeleteHistory = Utils.findRequiredViewAsType(source, R.id.vDeleteHistory, "field 'vDeleteHistory'", TextView.class);
    target.vSearhHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.vSearhHistoryRecyclerView, "field 'vSearhHistoryRecyclerView'", RecyclerView.class);
    target.vRecommendLayoutRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecommendLayoutRecyclerView, "field 'vRecommendLayoutRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSearch = null;
    target.vCancel = null;
    target.vDeleteHistory = null;
    target.vSearhHistoryRecyclerView = null;
    target.vRecommendLayoutRecyclerView = null;
  }
}
