/*
 * Connects MyRechargeActivity's annotated fields and its click method to the views in its layout.
 * The constructor looks up each view by id in the given root. It fails with a message naming the
 * field if the view is missing or has the wrong type, and otherwise stores the view in the
 * target's field. The cancel and OK views also get listeners that forward to onViewClicked. Those
 * two views are kept in this object as well, so unbind can detach the listeners after the target's
 * fields are cleared. unbind works only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyRechargeActivity_ViewBinding implements Unbinder {
    private MyRechargeActivity target;

    private View tvCancelView;
    private View textviewOkView;

    public MyRechargeActivity_ViewBinding(MyRechargeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyRechargeActivity_ViewBinding(final MyRechargeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // Held here because unbind nulls target.tvCancel and still needs the view to remove its
        // listener.
        tvCancelView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edittextTixianMoney = Utils.findRequiredViewAsType(source, R.id.edittext_tixian_money, "field 'edittextTixianMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textview_ok, "field 'textviewOk' and method 'onViewClicked'");
        target.textviewOk = Utils.castView(view, R.id.textview_ok, "field 'textviewOk'", TextView.class);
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
        MyRechargeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.edittextTixianMoney = null;
        target.textviewOk = null;

        // Removing the listeners lets the views stop referring to the activity through the
        // anonymous classes.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        textviewOkView.setOnClickListener(null);
        textviewOkView = null;
    }
}
