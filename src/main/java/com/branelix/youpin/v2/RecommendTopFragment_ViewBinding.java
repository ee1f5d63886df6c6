/*
 * Binds RecommendTopFragment's three view fields by id from the inflated layout and clears them on
 * unbind.
 */
package com.branelix.youpin.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class RecommendTopFragment_ViewBinding implements Unbinder {
  private RecommendTopFragment target;

  public RecommendTopFragment_ViewBinding(RecommendTopFragment target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or a view of another type, so vBg, vTitle and
    // vBgLayout must all exist in the layout.
    target.vBg = Utils.findRequiredViewAsType(source, R.id.vBg, "field 'vBg'", ImageView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.vTitle, "field 'vTitle'", TextView.class);
    target.vBgLayout = Utils.findRequiredViewAsType(source, R.id.vBgLayout, "field 'vBgLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RecommendTopFragment target = this.target;
    // A binding that is already cleared cannot be unbound again; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.vTitle = null;
    target.vBgLayout = null;
  }
}
