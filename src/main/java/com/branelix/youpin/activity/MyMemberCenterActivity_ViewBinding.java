/*
 * Fills the @BindView fields of MyMemberCenterActivity by looking up each view id in a source
 * view, and sets them back to null on unbind. Every lookup is required: a missing id or a view of
 * the wrong type makes the Utils call throw, naming the field.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyMemberCenterActivity_ViewBinding implements Unbinder {
  private MyMemberCenterActivity target;

  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target) {
    // This constructor searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textview_userName = Utils.findRequiredViewAsType(source, R.id.textview_userName, "field 'textview_userName'", TextView.class);
    // textview_open is declared as a plain View, so it needs no type check.
    target.textview_open = Utils.findRequiredView(source, R.id.textview_open, "field 'textview_open'");
    target.textview_userNameBottomText = Utils.findRequiredViewAsType(source, R.id.textview_userNameBottomText, "field 'textview_userNameBottomText'", TextView.class);
    target.textview_immediatelyOpenSellprice = Utils.findRequiredViewAsType(source, R.id.textview_immediatelyOpenSellprice, "field 'textview_immediatelyOpenSellprice'", TextView.class);
    target.textview_immediatelyOpenOriginalprice = Utils.findRequiredViewAsType(source, R.id.textview_immediatelyOpenOriginalprice, "field 'textview_immediatelyOpenOriginalprice'", TextView.class);
    target.rv_memberGroup = Utils.findRequiredViewAsType(source, R.id.rv_memberGroup, "field 'rv_memberGroup'", RecyclerView.class);
    target.textview_memberGroupRvBottomText = Utils.findRequiredViewAsType(source, R.id.textview_memberGroupRvBottomText, "field 'textview_memberGroupRvBottomText'", TextView.class);
    target.iv_userHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_userHeadicon, "field 'iv_userHeadicon'", ImageView.class);
    target.tv_dearUsers = Utils.findRequiredViewAsType(source, R.id.tv_dearUsers, "field 'tv_dearUsers'", TextView.class);
    target.textview_open_text = Utils.findRequiredViewAsType(source, R.id.textview_open_text, "field 'textview_open_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMemberCenterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.titleBar = null;
    target.textview_userName = null;
    target.textview_open = null;
    target.textview_userNameBottomText = null;
    target.textview_immediatelyOpenSellprice = null;
    target.textview_immediatelyOpenOriginalprice = null;
    target.rv_memberGroup = null;
    target.textview_memberGroupRvBottomText = null;
    target.iv_userHeadicon = null;
    target.tv_dearUsers = null;
    target.textview_open_text = null;
  }
}
