/*
 * Connects each view field of CostDetailsActivity to its view in a layout and later releases them.
 * The constructor looks up every id in the source view and casts it to the field's type, so a
 * missing or mistyped view fails at once with a message naming the field. unbind clears the same
 * fields and the stored target, and may be called only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollGridView;

public class CostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CostDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public CostDetailsActivity_ViewBinding(CostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CostDetailsActivity_ViewBinding(CostDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type, stopping before
    // later fields are assigned.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.cardLayout1 = Utils.findRequiredViewAsType(source, R.id.cardLayout1, "field 'cardLayout1'", LinearLayout.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.cardLayout2 = Utils.findRequiredViewAsType(source, R.id.cardLayout2, "field 'cardLayout2'", LinearLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.cardLayout3 = Utils.findRequiredViewAsType(source, R.id.cardLayout3, "field 'cardLayout3'", LinearLayout.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.cardLayout4 = Utils.findRequiredViewAsType(source, R.id.cardLayout4, "field 'cardLayout4'", RelativeLayout.class);
    target.textUse = Utils.findRequiredViewAsType(source, R.id.text_use, "field 'textUse'", TextView.class);
    target.cardLayout5 = Utils.findRequiredViewAsType(source, R.id.cardLayout5, "field 'cardLayout5'", LinearLayout.class);
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.text_photo, "field 'textPhoto'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_ticket, "field 'photo'", ImageView.class);
    target.selectPeople = Utils.findRequiredViewAsType(source, R.id.select_people, "field 'selectPeople'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    CostDetailsActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the views.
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
    target.photo = null;
    target.selectPeople = null;
    target.gridView = null;
  }
}
