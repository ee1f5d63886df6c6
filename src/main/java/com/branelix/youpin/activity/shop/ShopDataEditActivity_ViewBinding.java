/*
 * Looks up each view field of ShopDataEditActivity by its id, casts it to the field's type and
 * assigns it, and nulls those fields again on unbind.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopDataEditActivity_ViewBinding implements Unbinder {
  private ShopDataEditActivity target;

  /**
   * Searches under the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public ShopDataEditActivity_ViewBinding(ShopDataEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDataEditActivity_ViewBinding(ShopDataEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", CircleImageView.class);
    target.shopLogoLayout = Utils.findRequiredViewAsType(source, R.id.shop_logo_layout, "field 'shopLogoLayout'", RelativeLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    target.shopLocation = Utils.findRequiredViewAsType(source, R.id.shop_location, "field 'shopLocation'", EditText.class);
    target.shopWx = Utils.findRequiredViewAsType(source, R.id.shop_wx, "field 'shopWx'", EditText.class);
    target.shopQq = Utils.findRequiredViewAsType(source, R.id.shop_qq, "field 'shopQq'", EditText.class);
    target.shopIntroduce = Utils.findRequiredViewAsType(source, R.id.shop_introduce, "field 'shopIntroduce'", EditText.class);
    target.shopWeizhi = Utils.findRequiredViewAsType(source, R.id.shop_weizhi, "field 'shopWeizhi'", TextView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", Button.class);
  }

  @Override
  public void unbind() {
    ShopDataEditActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references to the views once unbound.
    target.titleBar = null;
    target.shopLogo = null;
    target.shopLogoLayout = null;
    target.shopName = null;
    target.shopLocation = null;
    target.shopWx = null;
    target.shopQq = null;
    target.shopIntroduce = null;
    target.shopWeizhi = null;
    target.layoutLocation = null;
    target.addButton = null;
  }
}
