/*
 * Wires the password-change screen's views and click handlers into the fields of a
 * MyUpdatePwdActivity, and tears them down again. The constructor looks up each required view by
 * id under a root view and casts it into the activity's field. For three of those views it also
 * attaches a debouncing listener that forwards to the activity's single onViewClicked method. It
 * keeps those three views so unbind can detach their listeners. unbind may run once only, and
 * afterwards the activity's view fields are null.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyUpdatePwdActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which also marks the bindings as cleared so a second unbind throws.
     */
    private MyUpdatePwdActivity target;
    /**
     * Kept only so unbind can remove this view's listener; the activity holds its own typed
     * reference.
     */
    private View sendTelcodeView;
    private View cancelView;
    private View confirmView;

    public MyUpdatePwdActivity_ViewBinding(MyUpdatePwdActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MyUpdatePwdActivity_ViewBinding(final MyUpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.edittextTel = Utils.findRequiredViewAsType(source, R.id.edittext_tel, "field 'edittextTel'", TextView.class);
        target.edittextTelCode = Utils.findRequiredViewAsType(source, R.id.edittext_tel_code, "field 'edittextTelCode'", EditText.class);
        // One lookup serves both the field and the click binding, and the description names both
        // so a missing view's exception says what needed it.
        view = Utils.findRequiredView(source, R.id.textview_send_telcode, "field 'textviewSendTelcode' and method 'onViewClicked'");
        target.textviewSendTelcode = Utils.castView(view, R.id.textview_send_telcode, "field 'textviewSendTelcode'", TextView.class);
        sendTelcodeView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before it re-enables
        // itself on a later main-thread pass, so a fast double tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method with the clicked view, so the activity
                // has to tell them apart by view id.
                target.onViewClicked(v);
            }
        });
        target.edittextNewPwd = Utils.findRequiredViewAsType(source, R.id.edittext_new_pwd, "field 'edittextNewPwd'", EditText.class);
        target.edittextConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.edittext_confirm_new_pwd, "field 'edittextConfirmNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_confirm, "field 'textviewConfirm' and method 'onViewClicked'");
        target.textviewConfirm = Utils.castView(view, R.id.textview_confirm, "field 'textviewConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyUpdatePwdActivity target = this.target;
        // Reading and clearing target first makes a repeated call fail at once instead of nulling
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edittextTel = null;
        target.edittextTelCode = null;
        target.textviewSendTelcode = null;
        target.edittextNewPwd = null;
        target.edittextConfirmNewPwd = null;
        target.tvCancel = null;
        target.textviewConfirm = null;

        // Detaching the listeners drops the reference to the activity that the anonymous listeners
        // captured.
        sendTelcodeView.setOnClickListener(null);
        sendTelcodeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
