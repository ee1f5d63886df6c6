/*
 * Wires FingerPaySureActivity's fields to its layout views and sends clicks on the three delete
 * icons and the code button to onViewClicked. The constructor finds and casts each view, stopping
 * with an error on a missing id or a wrong type, and keeps the four clickable views in fields.
 * unbind nulls the activity's bound fields, uses those kept views to detach the listeners, and
 * throws if it is called twice.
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

public class FingerPaySureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FingerPaySureActivity target;

  private View nameDeleteView;

  private View idsDeleteView;

  private View payDeleteView;

  private View getCodeView;

  public FingerPaySureActivity_ViewBinding(FingerPaySureActivity target) {
    // The decor view is the lookup root here, so this works only after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public FingerPaySureActivity_ViewBinding(final FingerPaySureActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.registerUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'registerUsername'", EditText.class);
    // The quoted text names both the field and the method, so a failure message points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.name_delete, "field 'nameDelete' and method 'onViewClicked'");
    target.nameDelete = Utils.castView(view, R.id.name_delete, "field 'nameDelete'", ImageView.class);
    nameDeleteView = view;
    // Each listener ignores repeat clicks that come before the first is processed and passes the
    // clicked view, which onViewClicked tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerUserId = Utils.findRequiredViewAsType(source, R.id.register_userId, "field 'registerUserId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ids_delete, "field 'idsDelete' and method 'onViewClicked'");
    target.idsDelete = Utils.castView(view, R.id.ids_delete, "field 'idsDelete'", ImageView.class);
    idsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payEdt = Utils.findRequiredViewAsType(source, R.id.pay_edt, "field 'payEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_delete, "field 'payDelete' and method 'onViewClicked'");
    target.payDelete = Utils.castView(view, R.id.pay_delete, "field 'payDelete'", ImageView.class);
    payDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FingerPaySureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the activity and a repeat call hits the
    // check above.
    this.target = null;

    target.titleBar = null;
    target.registerUsername = null;
    target.nameDelete = null;
    target.registerUserId = null;
    target.idsDelete = null;
    target.payEdt = null;
    target.payDelete = null;
    target.codeEdt = null;
    target.getCode = null;

    // Listeners are removed from the stored views, not from the activity fields, since those were
    // nulled just above.
    nameDeleteView.setOnClickListener(null);
    nameDeleteView = null;
    idsDeleteView.setOnClickListener(null);
    idsDeleteView = null;
    payDeleteView.setOnClickListener(null);
    payDeleteView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
