/*
 * Connects MyTelQuickloginActivity to its layout. The constructor finds each view in the source
 * tree and stores it in the activity's matching field. It gives the four tappable views debouncing
 * listeners that call onViewClicked. It keeps its own references to those four views so unbind can
 * detach their listeners after clearing the activity's fields. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyTelQuickloginActivity_ViewBinding implements Unbinder {
  private MyTelQuickloginActivity target;

  private View regView;
  private View telCodeView;
  private View loginView;
  private View accountPwdView;

  public MyTelQuickloginActivity_ViewBinding(MyTelQuickloginActivity target) {
        // With no explicit source, views are looked up from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

  public MyTelQuickloginActivity_ViewBinding(final MyTelQuickloginActivity target, View source) {
    this.target = target;

    View view;
        // Each required lookup fails with an exception that names the described field when the id
        // is missing from the layout.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.textview_reg, "field 'textviewReg' and method 'onViewClicked'");
        target.textviewReg = Utils.castView(view, R.id.textview_reg, "field 'textviewReg'", TextView.class);
        // Kept only so that unbind can remove this listener later.
        regView = view;
        // All four listeners call the same onViewClicked, which chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edittextTel = Utils.findRequiredViewAsType(source, R.id.edittext_tel, "field 'edittextTel'", EditText.class);
    target.edittextTelCode = Utils.findRequiredViewAsType(source, R.id.edittext_tel_code, "field 'edittextTelCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_gettelcode, "field 'textviewGettelcode' and method 'onViewClicked'");
        target.textviewGettelcode = Utils.castView(view, R.id.textview_gettelcode, "field 'textviewGettelcode'", TextView.class);
        telCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_accountpwd_login, "field 'textviewAccountpwdLogin' and method 'onViewClicked'");
        target.textviewAccountpwdLogin = Utils.castView(view, R.id.textview_accountpwd_login, "field 'textviewAccountpwdLogin'", TextView.class);
        accountPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The page title is looked up but gets no listener.
    target.textview_pageTitle = Utils.findRequiredViewAsType(source, R.id.textview_pageTitle, "field 'textview_pageTitle'", TextView.class);
  }

  public void unbind() {
    MyTelQuickloginActivity target = this.target;
    // Rejects a second unbind. target is set to null right after this check, before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewReg = null;
    target.edittextTel = null;
    target.edittextTelCode = null;
    target.textviewGettelcode = null;
    target.btnLogin = null;
    target.textviewAccountpwdLogin = null;
    target.textview_pageTitle = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    regView.setOnClickListener(null);
    regView = null;
    telCodeView.setOnClickListener(null);
    telCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    accountPwdView.setOnClickListener(null);
    accountPwdView = null;
  }
}
