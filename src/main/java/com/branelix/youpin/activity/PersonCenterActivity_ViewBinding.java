/*
 * Wires PersonCenterActivity's views to its fields and its click handling. The constructor looks
 * each view up by resource id in the given root and stores it on the activity. For the clickable
 * rows it also keeps its own reference and installs a debounced listener that forwards to the
 * activity's single onViewClicked. unbind reverses all of this once, nulling the activity fields
 * and detaching every listener it installed. The one-argument constructor searches the activity
 * window's decor view, so it must run after the activity's layout is in place, or the required
 * lookups fail.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private PersonCenterActivity target;

  /**
   * These View fields hold the click targets separately from the activity's typed fields, so
   * unbind can still remove listeners after those fields are cleared; exitLogin and black_name
   * have no activity field and are reachable only through these.
   */
  private View layoutNameView;
  private View layoutBirthdayView;
  private View layoutSexView;
  private View layoutIdsView;
  private View numberView;
  private View layoutPortraitView;
  private View circleImageViewView;
  private View layoutUpdatePwdView;
  private View layout_set_paypwdView;
  private View layoutClearView;
  private View outLoginView;
  private View exitLoginView;
  private View blackNameView;

  /**
   * Entry point for activities: it passes the window's decor view as the search root, so every id
   * below must exist somewhere in the activity's content.
   */
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws an IllegalStateException naming
   * the field when the id is missing or the view has the wrong type, so binding stops at the first
   * bad view and later fields stay unset.
   */
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    target.activityPersonalInfoTextViewName = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_name, "field 'activityPersonalInfoTextViewName'", TextView.class);
    // view is reused for every clickable element: it first holds the untyped view so the listener
    // can be attached, and castView then gives the activity its typed reference.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameView = view;
    // Each clickable element gets its own listener instance, but all of them call the same
    // onViewClicked with the clicked view, so that method has to tell the rows apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending in the same frame, so a quick double tap calls onViewClicked only once.
        target.onViewClicked(p0);
      }
    });
    target.activityPersonalInfoTextViewBirthday = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_birthday, "field 'activityPersonalInfoTextViewBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    target.layoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", LinearLayout.class);
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewSex = Utils.findRequiredViewAsType(source, R.id.textView_sex, "field 'textViewSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'onViewClicked'");
    target.layoutSex = Utils.castView(view, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewIds = Utils.findRequiredViewAsType(source, R.id.textView_ids, "field 'textViewIds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ids, "field 'layoutIds' and method 'onViewClicked'");
    target.layoutIds = Utils.castView(view, R.id.layout_ids, "field 'layoutIds'", LinearLayout.class);
    layoutIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPersonalInfoTextViewNumber = Utils.findRequiredViewAsType(source, R.id.activity_personal_info_textView_number, "field 'activityPersonalInfoTextViewNumber'", TextView.class);
    // The phone row opens the phone-change screen (onViewClicked's case for it).
    view = Utils.findRequiredView(source, R.id.activity_personal_info_linearLayout_number, "field 'activityPersonalInfoLinearLayoutNumber' and method 'onViewClicked'");
    target.activityPersonalInfoLinearLayoutNumber = Utils.castView(view, R.id.activity_personal_info_linearLayout_number, "field 'activityPersonalInfoLinearLayoutNumber'", LinearLayout.class);
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to titleBar the lookups are display-only: the home, bank, account and helper views
    // are bound to fields but get no listener.
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'accountText'", TextView.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_portrait, "field 'layoutPortrait' and method 'onViewClicked'");
    target.layoutPortrait = Utils.castView(view, R.id.layout_portrait, "field 'layoutPortrait'", LinearLayout.class);
    layoutPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image and the portrait row both forward to onViewClicked, so tapping either one
    // reaches the same handler with a different view.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myText1 = Utils.findRequiredViewAsType(source, R.id.my_text1, "field 'myText1'", TextView.class);
    target.myText2 = Utils.findRequiredViewAsType(source, R.id.my_text2, "field 'myText2'", TextView.class);
    target.myText3 = Utils.findRequiredViewAsType(source, R.id.my_text3, "field 'myText3'", TextView.class);
    target.myText4 = Utils.findRequiredViewAsType(source, R.id.my_text4, "field 'myText4'", TextView.class);
    target.myText5 = Utils.findRequiredViewAsType(source, R.id.my_text5, "field 'myText5'", TextView.class);
    target.myText6 = Utils.findRequiredViewAsType(source, R.id.my_text6, "field 'myText6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_update_pwd, "field 'layoutUpdatePwd' and method 'onViewClicked'");
    target.layoutUpdatePwd = Utils.castView(view, R.id.layout_update_pwd, "field 'layoutUpdatePwd'", LinearLayout.class);
    layoutUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_paypwd, "field 'layout_set_paypwd' and method 'onViewClicked'");
    target.layout_set_paypwd = Utils.castView(view, R.id.layout_set_paypwd, "field 'layout_set_paypwd'", LinearLayout.class);
    layout_set_paypwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onViewClicked'");
    target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    layoutClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // outLogin is bound as a TextView rather than a LinearLayout, so castView throws if out_login
    // in the layout is not a TextView.
    view = Utils.findRequiredView(source, R.id.out_login, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.out_login, "field 'outLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exitLogin and black_name are looked up only to receive clicks; the description names just
    // the method, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.exitLogin, "method 'onViewClicked'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_name, "method 'onViewClicked'");
    blackNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * One-shot teardown: it reads and clears target first, so a repeated call sees null and throws
   * instead of touching the views twice.
   */
  @Override
  public void unbind() {
    PersonCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to its
    // views after unbinding.
    target.activityPersonalInfoTextViewName = null;
    target.layoutName = null;
    target.activityPersonalInfoTextViewBirthday = null;
    target.layoutBirthday = null;
    target.textViewSex = null;
    target.layoutSex = null;
    target.textViewIds = null;
    target.layoutIds = null;
    target.activityPersonalInfoTextViewNumber = null;
    target.activityPersonalInfoLinearLayoutNumber = null;
    target.homeText = null;
    target.layoutHome = null;
    target.bankText = null;
    target.layoutBank = null;
    target.accountText = null;
    target.layoutAccount = null;
    target.helperLayout = null;
    target.titleBar = null;
    target.layoutPortrait = null;
    target.circleImageView = null;
    target.myText1 = null;
    target.myText2 = null;
    target.myText3 = null;
    target.myText4 = null;
    target.myText5 = null;
    target.myText6 = null;
    target.layoutUpdatePwd = null;
    target.layout_set_paypwd = null;
    target.layoutClear = null;
    target.outLogin = null;

    // Listeners are removed through the binding's own view references because the activity fields
    // above are already null here; each listener captures the target, so detaching them also drops
    // that reference from the views.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    layoutSexView.setOnClickListener(null);
    layoutSexView = null;
    layoutIdsView.setOnClickListener(null);
    layoutIdsView = null;
    numberView.setOnClickListener(null);
    numberView = null;
    layoutPortraitView.setOnClickListener(null);
    layoutPortraitView = null;
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    layoutUpdatePwdView.setOnClickListener(null);
    layoutUpdatePwdView = null;
    layout_set_paypwdView.setOnClickListener(null);
    layout_set_paypwdView = null;
    layoutClearView.setOnClickListener(null);
    layoutClearView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    blackNameView.setOnClickListener(null);
    blackNameView = null;
  }
}
