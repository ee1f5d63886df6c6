/*
 * Binds ShopRenovationActivity's view fields and routes taps on five views to its onViewClicked
 * method, and unbind undoes both. The constructor looks up each required view by id, casts it to
 * the field's type, and keeps every clickable view so unbind can detach its listener. Bindings are
 * made once in the constructor and cleared by a single unbind call.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class ShopRenovationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    private ShopRenovationActivity target;

    /**
     * Views that have click listeners. The two typesetting rows have no field in the activity, so
     * these are their only references for detaching listeners.
     */
    private View viewAddText;
    private View viewSelectTop1;
    private View viewSelectTop2;
    private View viewTypesetting1;
    private View viewTypesetting2;

    public ShopRenovationActivity_ViewBinding(ShopRenovationActivity target) {
        // Binds against the window's decor view so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopRenovationActivity_ViewBinding(final ShopRenovationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tabLayout'", TabLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
        target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", TextView.class);
        viewAddText = view;
        // The debouncing listener ignores a tap that arrives before the previous click's post has
        // run, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_top1, "field 'selectTop1' and method 'onViewClicked'");
        target.selectTop1 = Utils.castView(view, R.id.select_top1, "field 'selectTop1'", TextView.class);
        viewSelectTop1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_top2, "field 'selectTop2' and method 'onViewClicked'");
        target.selectTop2 = Utils.castView(view, R.id.select_top2, "field 'selectTop2'", TextView.class);
        viewSelectTop2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only as a field; the activity sets its click listener itself in onCreate.
        target.switchLayout = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout'");
        view = Utils.findRequiredView(source, R.id.ll_typesetting1, "method 'onViewClicked'");
        viewTypesetting1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_typesetting2, "method 'onViewClicked'");
        viewTypesetting2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopRenovationActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.switchButton = null;
        target.helperLayout = null;
        target.addText = null;
        target.selectTop1 = null;
        target.selectTop2 = null;
        target.switchLayout = null;

        // Detaches every listener this binding set, then drops the stored view.
        viewAddText.setOnClickListener(null);
        viewAddText = null;
        viewSelectTop1.setOnClickListener(null);
        viewSelectTop1 = null;
        viewSelectTop2.setOnClickListener(null);
        viewSelectTop2 = null;
        viewTypesetting1.setOnClickListener(null);
        viewTypesetting1 = null;
        viewTypesetting2.setOnClickListener(null);
        viewTypesetting2 = null;
    }
}
