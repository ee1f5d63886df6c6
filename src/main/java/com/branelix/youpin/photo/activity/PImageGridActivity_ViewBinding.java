/*
 * Binds PImageGridActivity's recycler view and title by id. Clicks on its back area and cancel
 * text go to onClick through ButterKnife's debouncing listeners. Those two views are kept so
 * unbind can clear their listeners and null the fields, and calling unbind twice throws.
 */
package com.branelix.youpin.photo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class PImageGridActivity_ViewBinding implements Unbinder {
    private PImageGridActivity target;
    private View backView;
    private View cancelView;

    public PImageGridActivity_ViewBinding(PImageGridActivity target) {
        // Searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PImageGridActivity_ViewBinding(final PImageGridActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the quoted text names the field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pimage_grid_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_image_grid_textView_title, "field 'title'", TextView.class);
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
        PImageGridActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.title = null;

        // Clearing the listeners drops the views' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
