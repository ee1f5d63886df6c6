/*
 * Wires BindPhoneActivity's fields and click listeners to its window's views. Seven views forward
 * clicks to onClick through debouncing listeners. img_delete, bt_validate and button are also
 * assigned to fields, while the user-delete, agree, agreement and go-login views get only a
 * listener. titleBar, phone, et_validate and inviteCode are plain field lookups. unbind clears
 * every field and detaches each listener so the activity's view tree is no longer referenced.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Each view7f field holds a view that gets a listener below, in the order img_delete,
   * bt_validate, button, user-delete, agree, agreement, go-login, so that unbind can remove those
   * listeners.
   */
  private View view7f090077;

  private View view7f09006f;

  private View view7f090070;

  private View view7f09007a;

  private View view7f090076;

  private View view7f090078;

  private View view7f090079;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With only the activity given, the window's decor view is the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an ID is absent or the view has another type, so the layout must
    // match these field types.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_username, "field 'phone'", EditText.class);
    // Views that are both fields and click targets use findRequiredView and then castView, so one
    // lookup serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.activity_register_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_register_img_delete, "field 'img_delete'", ImageView.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_button_getValidate, "field 'bt_validate' and method 'onClick'");
    target.bt_validate = Utils.castView(view, R.id.activity_register_button_getValidate, "field 'bt_validate'", Button.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_button_register, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.activity_register_button_register, "field 'button'", Button.class);
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only views: no field receives them, but a missing ID still makes the binding fail.
    view = Utils.findRequiredView(source, R.id.activity_register_user_delete, "method 'onClick'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_imageView_agree, "method 'onClick'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_textView_agreement, "method 'onClick'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_textView_goLogin, "method 'onClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call. Fields are cleared first, then each stored view has its listener
   * removed and is nulled, so nothing keeps the activity or its views reachable.
   */
  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phone = null;
    target.img_delete = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.inviteCode = null;
    target.button = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
