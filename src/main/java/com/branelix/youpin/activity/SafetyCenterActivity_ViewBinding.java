/*
 * Binds SafetyCenterActivity's eight annotated fields to views in its layout and routes clicks on
 * four of them to onViewClicked. Clickable views are found once, cast into the activity's typed
 * fields, and kept in this class's own fields so unbind can remove their listeners. unbind clears
 * the activity's fields and the listeners, and a second call throws. The constructor that takes
 * only the activity uses its window decor view as the lookup root.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class SafetyCenterActivity_ViewBinding implements Unbinder {
    private SafetyCenterActivity target;

    /**
     * Each field holds a clickable view found under source; unbind uses them to detach the
     * listeners later.
     */
    private View viewf6d, view54a, view4f6, view669;

    @UiThread
    public SafetyCenterActivity_ViewBinding(SafetyCenterActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // is searchable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafetyCenterActivity_ViewBinding(final SafetyCenterActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // The same view serves both as a field and as a click target, so it is looked up once and
        // then cast, instead of being searched for twice.
        view669 = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
        // castView throws IllegalStateException naming the field if the view is not a
        // LinearLayout.
        target.changePassword = Utils.castView(view669, R.id.change_password, "field 'changePassword'", LinearLayout.class);
        // Each of the four listeners forwards the clicked view to onViewClicked, which switches on
        // its id. The debouncing base class suppresses rapid repeated taps.
        view669.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.payPasswordText = Utils.findRequiredViewAsType(source, R.id.pay_password_text, "field 'payPasswordText'", TextView.class);
        viewf6d = Utils.findRequiredView(source, R.id.set_pay_password, "field 'setPayPassword' and method 'onViewClicked'");
        target.setPayPassword = Utils.castView(viewf6d, R.id.set_pay_password, "field 'setPayPassword'", LinearLayout.class);
        viewf6d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        view4f6 = Utils.findRequiredView(source, R.id.switchView, "field 'switchView' and method 'onViewClicked'");
        // switchView and payView are stored as plain View, so no cast is needed.
        target.switchView = view4f6;
        view4f6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchPay = Utils.findRequiredViewAsType(source, R.id.switch_pay, "field 'switchPay'", SwitchButton.class);
        view54a = Utils.findRequiredView(source, R.id.payView, "field 'payView' and method 'onViewClicked'");
        target.payView = view54a;
        view54a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SafetyCenterActivity target = this.target;
        // target is set to null below, so this check makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.changePassword = null;
        target.payPasswordText = null;
        target.setPayPassword = null;
        target.switchButton = null;
        target.switchView = null;
        target.switchPay = null;
        target.payView = null;

        // Detaching the listeners drops their captured reference to the activity before the view
        // references are cleared.
        view669.setOnClickListener(null);
        view669 = null;
        viewf6d.setOnClickListener(null);
        viewf6d = null;
        view4f6.setOnClickListener(null);
        view4f6 = null;
        view54a.setOnClickListener(null);
        view54a = null;

    }
}
