/*
 * Binds MyTixianActivity's views from a root view into the activity's fields and routes clicks on
 * two of them to the activity's onViewClicked. The constructor does all lookups and listener
 * wiring. unbind then clears the activity fields and detaches the listeners, and it can run only
 * once per binding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyTixianActivity_ViewBinding implements Unbinder {
    private MyTixianActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * activity fields are nulled.
     */
    private View tvCancelView;
    private View textviewOkView;

    public MyTixianActivity_ViewBinding(MyTixianActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyTixianActivity_ViewBinding(final MyTixianActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");    //取消
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // Both clickable views share onViewClicked and pass the clicked view, so one handler
        // serves cancel and withdraw.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The four input views are looked up and cast as TextView in one step and get no
        // listeners.
        target.edittext_money = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittext_money'", TextView.class);
        target.edittext_realName = Utils.findRequiredViewAsType(source, R.id.edittext_realName, "field 'edittext_realName'", TextView.class);
        target.edittext_bankOfDeposit = Utils.findRequiredViewAsType(source, R.id.edittext_bankOfDeposit, "field 'edittext_bankOfDeposit'", TextView.class);
        target.edittext_bankCardNumber = Utils.findRequiredViewAsType(source, R.id.edittext_bankCardNumber, "field 'edittext_bankCardNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.textview_ok, "field 'textview_ok' and method 'onViewClicked'");    //提现
        target.textview_ok = Utils.castView(view, R.id.textview_ok, "field 'textview_ok'", TextView.class);
        textviewOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }


    @Override
    public void unbind() {
        MyTixianActivity target = this.target;
        // A null target marks an already cleared binding, so a second unbind throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;

        target.edittext_money = null;
        target.edittext_realName = null;
        target.edittext_bankOfDeposit = null;
        target.edittext_bankCardNumber = null;
        target.textview_ok = null;


        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer reach the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        textviewOkView.setOnClickListener(null);
        textviewOkView = null;

    }
}
