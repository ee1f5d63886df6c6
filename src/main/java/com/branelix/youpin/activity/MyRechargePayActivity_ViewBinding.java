/*
 * Binds MyRechargePayActivity's three view fields to its layout by id, throwing with a message
 * naming the field if a view is missing or has the wrong type. It adds no click listeners, because
 * the activity registers its own. unbind clears the fields and works only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyRechargePayActivity_ViewBinding implements Unbinder {
    private MyRechargePayActivity target;

    public MyRechargePayActivity_ViewBinding(MyRechargePayActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyRechargePayActivity_ViewBinding(MyRechargePayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
        target.textview_pay = Utils.findRequiredViewAsType(source, R.id.textview_pay, "field 'textview_pay'", TextView.class);
    }

    @Override
    public void unbind() {
        MyRechargePayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.textviewMoney = null;
        target.textview_pay = null;
    }
}
