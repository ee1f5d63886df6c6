/*
 * Connects GoodsBottomFragment's three view fields to views looked up by id in an inflated layout,
 * and clears them again.
 */
package com.branelix.youpin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.slide.CustListView;
import com.branelix.youpin.view.slide.CustWebView;

public class GoodsBottomFragment_ViewBinding implements Unbinder {
  private GoodsBottomFragment target;

  public GoodsBottomFragment_ViewBinding(GoodsBottomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted field name appears in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.cusWebView, "field 'webView'", CustWebView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsBottomFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.listView = null;
    target.noData = null;
  }
}
