/*
 * Binds the activity's view fields from its layout and sends clicks on the done button, back area
 * and select area to the activity's onClick. Each listener is ButterKnife's debouncing listener,
 * which filters rapid repeat clicks. The three clicked views are kept so unbind can detach their
 * listeners, and unbind also clears every bound field.
 */
package com.branelix.youpin.photo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.ViewPagerFixed;

public class PhotoDetailsActivity_ViewBinding implements Unbinder {
	private PhotoDetailsActivity target;

	private View viewCommit;
	private View viewBack;
	private View viewSelect;

	public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target) {
		// Uses the window's decor view as the root the views are looked up in.
		this(target, target.getWindow().getDecorView());
	}

	public PhotoDetailsActivity_ViewBinding(final PhotoDetailsActivity target, View source) {
		this.target = target;

		View view;
		target.rl_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_rl, "field 'rl_title'", RelativeLayout.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_tv_title, "field 'tv_title'", TextView.class);
		target.tv_select = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_tv_select, "field 'tv_select'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_vp, "field 'mViewPager'", ViewPagerFixed.class);
		target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.activity_photo_details_rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
		// The done button is both a bound field and a click source, so it is looked up once and
		// then cast to Button.
		view = Utils.findRequiredView(source, R.id.activity_photo_details_btn, "field 'btn_commit' and method 'onClick'");
		target.btn_commit = Utils.castView(view, R.id.activity_photo_details_btn, "field 'btn_commit'", Button.class);
		viewCommit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_photo_details_rl_back, "method 'onClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_photo_details_rl_select, "method 'onClick'");
		viewSelect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		PhotoDetailsActivity target = this.target;
		// Binding can be released only once; a second call fails with this exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rl_title = null;
		target.tv_title = null;
		target.tv_select = null;
		target.mViewPager = null;
		target.rl_bottom = null;
		target.btn_commit = null;

		viewCommit.setOnClickListener(null);
		viewCommit = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewSelect.setOnClickListener(null);
		viewSelect = null;
	}
}
