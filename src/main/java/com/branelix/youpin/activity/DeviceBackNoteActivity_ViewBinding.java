/*
 * Connects DeviceBackNoteActivity's annotated fields to views found under a root view, and routes
 * clicks on the note row to its onViewClicked through a debouncing listener. unbind reverses this
 * by nulling the fields and removing the click listener, and it may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class DeviceBackNoteActivity_ViewBinding implements Unbinder {
    private DeviceBackNoteActivity target;

    private View layoutBeizhuView;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public DeviceBackNoteActivity_ViewBinding(DeviceBackNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceBackNoteActivity_ViewBinding(final DeviceBackNoteActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.changeBeizhu = Utils.findRequiredViewAsType(source, R.id.change_beizhu, "field 'changeBeizhu'", TextView.class);
        // The note row is also kept in layoutBeizhuView so that unbind can detach its listener
        // after the target field is cleared.
        view = Utils.findRequiredView(source, R.id.layout_beizhu, "field 'layoutBeizhu' and method 'onViewClicked'");
        target.layoutBeizhu = Utils.castView(view, R.id.layout_beizhu, "field 'layoutBeizhu'", LinearLayout.class);
        layoutBeizhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceBackNoteActivity target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.changeBeizhu = null;
        target.layoutBeizhu = null;

        layoutBeizhuView.setOnClickListener(null);
        layoutBeizhuView = null;
    }
}
