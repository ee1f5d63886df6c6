/*
 * Binds the nine view fields of RecordDetailsActivity to views in its layout by id, and clears
 * them again. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches a given root view. Each lookup throws if an id is missing or the view
 * has another type. unbind may run only once, since a second call throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
    private RecordDetailsActivity target;

    @UiThread
    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
        // Searches from the decor view, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.dealMoney = Utils.findRequiredViewAsType(source, R.id.deal_money, "field 'dealMoney'", TextView.class);
        target.dealStatus = Utils.findRequiredViewAsType(source, R.id.deal_status, "field 'dealStatus'", TextView.class);
        target.theCompany = Utils.findRequiredViewAsType(source, R.id.the_company, "field 'theCompany'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
        target.payDevice = Utils.findRequiredViewAsType(source, R.id.pay_device, "field 'payDevice'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.titleBar = null;
        target.dealMoney = null;
        target.dealStatus = null;
        target.theCompany = null;
        target.payType = null;
        target.textType = null;
        target.payTime = null;
        target.payDevice = null;
        target.orderNumber = null;
    }
}
