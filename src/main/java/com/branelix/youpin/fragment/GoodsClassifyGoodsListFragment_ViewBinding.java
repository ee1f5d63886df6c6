/*
 * Connects GoodsClassifyGoodsListFragment's seven view fields to views looked up by id in an
 * inflated layout, and sets them back to null on unbind. The constructor must run before the
 * fragment touches any of these fields. Each lookup throws if the id is missing from source, and
 * the typed lookups also throw on a type mismatch. A second unbind throws because target is nulled
 * by the first.
 */
package com.branelix.youpin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class GoodsClassifyGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which both reads and clears it.
   */
  private GoodsClassifyGoodsListFragment target;

  public GoodsClassifyGoodsListFragment_ViewBinding(GoodsClassifyGoodsListFragment target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error thrown when a lookup fails.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.textview_screen_tab1 = Utils.findRequiredViewAsType(source, R.id.textview_screen_tab1, "field 'textview_screen_tab1'", TextView.class);
    target.textview_screen_tab2 = Utils.findRequiredViewAsType(source, R.id.textview_screen_tab2, "field 'textview_screen_tab2'", TextView.class);
    target.textview_screen_tab3 = Utils.findRequiredViewAsType(source, R.id.textview_screen_tab3, "field 'textview_screen_tab3'", TextView.class);
    target.image_screen_tab3 = Utils.findRequiredViewAsType(source, R.id.image_screen_tab3, "field 'image_screen_tab3'", ImageView.class);
    // The field is a plain View, so findRequiredView returns it without a type check.
    target.linear_screen_tab3 = Utils.findRequiredView(source, R.id.linear_screen_tab3, "field 'linear_screen_tab3'");
  }

  @Override
  public void unbind() {
    GoodsClassifyGoodsListFragment target = this.target;
    // Fails fast on a repeated unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them, such as in a late
    // network callback, would hit null.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.textview_screen_tab1 = null;
    target.textview_screen_tab2 = null;
    target.textview_screen_tab3 = null;
    target.image_screen_tab3 = null;
    target.linear_screen_tab3 = null;
  }
}
