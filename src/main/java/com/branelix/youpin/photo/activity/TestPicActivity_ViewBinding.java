/*
 * Binds the title bar and the album list from the layout to the activity's fields; unbind clears
 * both fields, and a second unbind call throws.
 */
package com.branelix.youpin.photo.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class TestPicActivity_ViewBinding implements Unbinder {
	private TestPicActivity target;

	public TestPicActivity_ViewBinding(TestPicActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TestPicActivity_ViewBinding(TestPicActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_image_bucket_rv, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		TestPicActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.mRecyclerView = null;
	}
}
