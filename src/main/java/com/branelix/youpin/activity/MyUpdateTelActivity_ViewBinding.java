/*
 * Binds the phone-number screen's input field and its cancel and confirm views into a
 * MyUpdateTelActivity. Cancel and confirm both forward through debouncing listeners into the
 * activity's onViewClicked. They are also kept here so unbind can detach them. unbind clears the
 * activity's fields and may be called only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyUpdateTelActivity_ViewBinding implements Unbinder {
    private MyUpdateTelActivity target;
    private View cancelView;
    private View confirmView;

    public MyUpdateTelActivity_ViewBinding(MyUpdateTelActivity target) {
        // The decor view is the root for every id lookup, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyUpdateTelActivity_ViewBinding(final MyUpdateTelActivity target, View source) {
        this.target = target;

        View view;
        target.edittextTel = Utils.findRequiredViewAsType(source, R.id.edittext_tel, "field 'edittextTel'", EditText.class);
        // If the view is absent this throws, with a message naming both the field and the click
        // method that needed it.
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
        MyUpdateTelActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edittextTel = null;
        target.tvCancel = null;
        target.textviewConfirm = null;

        // Removing the listeners releases the reference to the activity that they captured.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
