/*
 * Binds RegisterThirdActivity's title bar, two icons, two text inputs, two clear icons and
 * register button from a root view. Clicks on the two clear icons and the register button all go
 * to the activity's single onClick. Those three clickable views are kept so unbind can remove
 * their listeners. After unbind every bound field is null, and a second unbind throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class RegisterThirdActivity_ViewBinding implements Unbinder {
  private RegisterThirdActivity target;

  private View viewDeleteName;

  private View viewImgDelete;

  private View viewButtonRegister;

  public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target) {
    // The search starts at the window's decor view, so every id in the activity's layout can be
    // found once the content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterThirdActivity_ViewBinding(final RegisterThirdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'nameIcon'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'realName'", EditText.class);
    // findRequiredView throws if the id is missing, and castView then checks the type. The text
    // names both the field and the method so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.activity_register_user_delete, "field 'deleteName' and method 'onClick'");
    target.deleteName = Utils.castView(view, R.id.activity_register_user_delete, "field 'deleteName'", ImageView.class);
    viewDeleteName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'", TextView.class);
    target.realId = Utils.findRequiredViewAsType(source, R.id.register_userId, "field 'realId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_register_img_delete, "field 'img_delete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onClick'");
    target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'", Button.class);
    viewButtonRegister = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on register calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterThirdActivity target = this.target;
    // target is cleared right after this check, so calling unbind twice fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameIcon = null;
    target.realName = null;
    target.deleteName = null;
    target.phoneIcon = null;
    target.realId = null;
    target.img_delete = null;
    target.buttonRegister = null;

    // Removing the listeners drops the anonymous callbacks that hold target, so views that outlive
    // the activity no longer keep it reachable.
    viewDeleteName.setOnClickListener(null);
    viewDeleteName = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewButtonRegister.setOnClickListener(null);
    viewButtonRegister = null;
  }
}
