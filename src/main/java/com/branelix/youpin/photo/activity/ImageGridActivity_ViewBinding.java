/*
 * Binds ImageGridActivity's recycler view, title and button fields by id, from the window's decor
 * view or from a given root. Clicks on the button, the back area and the cancel text go to the
 * activity's onClick through debouncing listeners. The three clickable views are kept so unbind
 * can detach their listeners and null the fields, and unbind may run only once.
 */
package com.branelix.youpin.photo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class ImageGridActivity_ViewBinding implements Unbinder {
    private ImageGridActivity target;
    private View btView;
    private View backView;
    private View cancelView;

    public ImageGridActivity_ViewBinding(ImageGridActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ImageGridActivity_ViewBinding(final ImageGridActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the quoted text names the field or method in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_image_grid_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_image_grid_textView_title, "field 'title'", TextView.class);
        // The button is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.activity_image_grid_btn, "field 'bt' and method 'onClick'");
        target.bt = Utils.castView(view, R.id.activity_image_grid_btn, "field 'bt'", Button.class);
        btView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_image_grid_linearLayout_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_image_grid_textView_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ImageGridActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.title = null;
        target.bt = null;

        btView.setOnClickListener(null);
        btView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
