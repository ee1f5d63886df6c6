/*
 * ButterKnife binder that looks up MyFabuActivity's seven annotated views by id, assigns them to
 * its fields, and sets them back to null on unbind.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyFabuActivity_ViewBinding implements Unbinder {
  private MyFabuActivity target;

  /**
   * Binds against the activity's decor view, so the lookups search the whole window.
   */
  public MyFabuActivity_ViewBinding(MyFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFabuActivity_ViewBinding(MyFabuActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes
    // findRequiredViewAsType throw with the field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.theEdit = Utils.findRequiredViewAsType(source, R.id.the_edit, "field 'theEdit'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFabuActivity target = this.target;
    // unbind may run only once; target is cleared on the first call, so a second call throws, and
    // the view fields are nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.theEdit = null;
    target.sure = null;
    target.inputLayout = null;
    target.helperLayout = null;
  }
}
