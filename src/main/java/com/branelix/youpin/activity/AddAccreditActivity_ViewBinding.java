/*
 * Fills AddAccreditActivity's eight view fields by looking up each id under a root view, and sets
 * them back to null on unbind. The activity's ButterKnife.bind(this) call reaches the one-argument
 * constructor.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class AddAccreditActivity_ViewBinding implements Unbinder {
  private AddAccreditActivity target;

  /**
   * Uses the activity window's decor view as the root, so the search covers the entire inflated
   * layout.
   */
  public AddAccreditActivity_ViewBinding(AddAccreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAccreditActivity_ViewBinding(AddAccreditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class, so
    // the activity never gets a null or wrongly typed field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.activitySearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_et, "field 'activitySearchEt'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    // The result row's avatar is bound as the project's CircleImageView, so the layout must use
    // that class for this id.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.accreditName = Utils.findRequiredViewAsType(source, R.id.accredit_name, "field 'accreditName'", TextView.class);
    target.accreditNumber = Utils.findRequiredViewAsType(source, R.id.accredit_number, "field 'accreditNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAccreditActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binding no longer refers to
    // the activity.
    this.target = null;

    target.titleBar = null;
    target.activitySearchEt = null;
    target.searchButton = null;
    target.rightIcon = null;
    target.resultLayout = null;
    target.circleImageView = null;
    target.accreditName = null;
    target.accreditNumber = null;
  }
}
