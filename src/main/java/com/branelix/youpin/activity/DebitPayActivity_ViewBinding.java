/*
 * Fills DebitPayActivity's view fields and click handlers by looking up each id in a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root; the two-argument one assigns the fields and sends clicks on the three clickable views
 * to onViewClicked through debouncing listeners. unbind may run once: it nulls the fields and
 * removes the listeners it saved.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class DebitPayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private DebitPayActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * target's fields are nulled.
     */
    private View viewSurePay;
    private View viewDevicePre;
    private View viewDeviceAccredit;

    public DebitPayActivity_ViewBinding(DebitPayActivity target) {
        // Using the decor view means the activity's content view must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DebitPayActivity_ViewBinding(final DebitPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
        target.theAddress = Utils.findRequiredViewAsType(source, R.id.the_address, "field 'theAddress'", TextView.class);
        target.ownerIcon = Utils.findRequiredViewAsType(source, R.id.owner_icon, "field 'ownerIcon'", ImageView.class);
        target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
        target.orderAcount = Utils.findRequiredViewAsType(source, R.id.order_acount, "field 'orderAcount'", TextView.class);
        target.deviceNote = Utils.findRequiredViewAsType(source, R.id.device_note, "field 'deviceNote'", TextView.class);
        target.userPreMoney = Utils.findRequiredViewAsType(source, R.id.user_pre_money, "field 'userPreMoney'", TextView.class);
        target.updateDate = Utils.findRequiredViewAsType(source, R.id.update_date, "field 'updateDate'", TextView.class);
        target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
        target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", ScrollView.class);
        // Each clickable view is looked up once and then cast, so one view both fills its field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.sure_pay, "field 'surePay' and method 'onViewClicked'");
        target.surePay = Utils.castView(view, R.id.sure_pay, "field 'surePay'", Button.class);
        viewSurePay = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread runs, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_pre, "field 'devicePre' and method 'onViewClicked'");
        target.devicePre = Utils.castView(view, R.id.device_pre, "field 'devicePre'", TextView.class);
        viewDevicePre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_accredit, "field 'deviceAccredit' and method 'onViewClicked'");
        target.deviceAccredit = Utils.castView(view, R.id.device_accredit, "field 'deviceAccredit'", TextView.class);
        viewDeviceAccredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DebitPayActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.dateTitle = null;
        target.theAddress = null;
        target.ownerIcon = null;
        target.userCompany = null;
        target.userNumber = null;
        target.orderAcount = null;
        target.deviceNote = null;
        target.userPreMoney = null;
        target.updateDate = null;
        target.accountMoney = null;
        target.helperLayout = null;
        target.surePay = null;
        target.devicePre = null;
        target.deviceAccredit = null;
        target.bottomLayout = null;

        // Removing the listeners stops the views from keeping references to the activity.
        viewSurePay.setOnClickListener(null);
        viewSurePay = null;
        viewDevicePre.setOnClickListener(null);
        viewDevicePre = null;
        viewDeviceAccredit.setOnClickListener(null);
        viewDeviceAccredit = null;
    }
}
