/*
 * Binds the transfer screen's title bar, submit view, two inputs and balance label into a
 * MyZhuanzengActivity, looking each up by id under a root view. Unlike the other bindings it
 * attaches no click listeners, because the activity registers its own listener on the submit view.
 * unbind therefore only clears the fields, and it may run once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyZhuanzengActivity_ViewBinding implements Unbinder {
    private MyZhuanzengActivity target;

    public MyZhuanzengActivity_ViewBinding(MyZhuanzengActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyZhuanzengActivity_ViewBinding(MyZhuanzengActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // A plain View lookup with no cast, which matches the field's View type.
        target.textview_submit = Utils.findRequiredView(source, R.id.textview_submit, "field 'textview_submit'");
        target.edittext_userId = Utils.findRequiredViewAsType(source, R.id.edittext_userId, "field 'edittext_userId'", EditText.class);
        target.edittext_money = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittext_money'", EditText.class);
        target.textview_balance = Utils.findRequiredViewAsType(source, R.id.textview_balance, "field 'textview_balance'", TextView.class);
    }

    @Override
    public void unbind() {
        MyZhuanzengActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.textview_submit = null;
        target.edittext_userId = null;
        target.edittext_money = null;
        target.textview_balance = null;
    }
}
