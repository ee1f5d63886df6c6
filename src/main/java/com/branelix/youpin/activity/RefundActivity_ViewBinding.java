/*
 * Binds RefundActivity's view fields and its three clickable rows to views by id, and undoes all
 * of it on unbind. The money, goods and reason rows each get their field set, a click listener
 * that forwards to onViewClicked, and a kept view reference. unbind uses that reference to detach
 * the listener later. Lookups throw if a required id is absent or the view has the wrong type.
 * unbind may run only once, since a second call throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    private View moneyRefundView;
    private View goodsRefundView;
    private View reasonLayoutView;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        View view;
        // The description names both the field and the click method, so an error for a missing
        // view points at both uses of the id.
        view = Utils.findRequiredView(source, R.id.money_refund, "field 'moneyRefund' and method 'onViewClicked'");
        target.moneyRefund = Utils.castView(view, R.id.money_refund, "field 'moneyRefund'", LinearLayout.class);
        moneyRefundView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
        // processed the current one, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_refund, "field 'goodsRefund' and method 'onViewClicked'");
        target.goodsRefund = Utils.castView(view, R.id.goods_refund, "field 'goodsRefund'", LinearLayout.class);
        goodsRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason_layout, "field 'reasonLayout' and method 'onViewClicked'");
        target.reasonLayout = Utils.castView(view, R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
        reasonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
        target.mostMoney = Utils.findRequiredViewAsType(source, R.id.most_money, "field 'mostMoney'", TextView.class);
        target.refundText = Utils.findRequiredViewAsType(source, R.id.refund_text, "field 'refundText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the null check above.
        this.target = null;

        target.titleBar = null;
        target.moneyRefund = null;
        target.goodsRefund = null;
        target.reasonLayout = null;
        target.refundMoney = null;
        target.mostMoney = null;
        target.refundText = null;
        target.mRecyclerView = null;
        target.listView = null;

        // These saved views exist only so their listeners can be removed here; detaching them
        // stops a later tap from calling back into the activity.
        moneyRefundView.setOnClickListener(null);
        moneyRefundView = null;
        goodsRefundView.setOnClickListener(null);
        goodsRefundView = null;
        reasonLayoutView.setOnClickListener(null);
        reasonLayoutView = null;
    }
}
