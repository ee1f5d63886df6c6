/*
 * Assigns the review screen's title bar, text box, image grid and rating bar from its layout, and
 * nulls them again on unbind. Each lookup is required and type-checked, so a missing id or a view
 * of another class makes construction throw. A second unbind throws because target is cleared
 * first.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyOrderEvaluateActivity_ViewBinding implements Unbinder {
  private MyOrderEvaluateActivity target;

  @UiThread
  public MyOrderEvaluateActivity_ViewBinding(MyOrderEvaluateActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderEvaluateActivity_ViewBinding(MyOrderEvaluateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.evaluateText = Utils.findRequiredViewAsType(source, R.id.evaluate_text, "field 'evaluateText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.evaluateText = null;
    target.mRecyclerView = null;
    target.rb_score = null;
  }
}
