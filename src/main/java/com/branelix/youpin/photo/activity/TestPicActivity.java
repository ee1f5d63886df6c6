/*
 * Lists the device's image albums from AlbumHelper; tapping one opens the single-pick grid or, in
 * multi-pick mode, the multi-pick grid with that album's images, the selected paths and the limit.
 * Albums over 300 images first open SelectActivity to choose a range, with the album index and
 * images kept in fields until that result returns. A pick result from a grid is passed on to this
 * activity's caller, and then it finishes. A multi-pick undo result only replaces drr, so the next
 * grid opens with the updated list.
 */
package com.branelix.youpin.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.SelectActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.photo.AlbumHelper;
import com.branelix.youpin.photo.adapter.ImageBucketAdapter;
import com.branelix.youpin.photo.bean.ImageBucket;
import com.branelix.youpin.photo.bean.ImageItem;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestPicActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	EaseTitleBar       titleBar;
	@BindView(R.id.activity_image_bucket_rv)
	RecyclerView       mRecyclerView;
	AlbumHelper        helper;
	List<ImageBucket>  dataList;
	ImageBucketAdapter adapter;

	/**
	 * Request code for the multi-pick grid; its results are CHOOSEMULTIPHOTORESULT (pass on and
	 * finish) and CHOOSEMULTIPHOTORESULTUNDO (keep the returned drr).
	 */
	public static final int     CHOOSEMULTIPHOTO                   = 22;
	public static final int     CHOOSEMULTIPHOTORESULT             = 24;
	public static final int     CHOOSEMULTIPHOTORESULTUNDO         = 25;
	public static final int     CHOOSESINGLEPHOTO                  = 21;
	public static final int     CHOOSESINGLEPHOTORESULT            = 23;
	/**
	 * Serves as both the request code for SelectActivity and the result code it is expected to
	 * return; it is also sent as the "resultCode" string extra.
	 */
	private static final int    multiplechoiceDetailsJumpPagingChoose = 4869;
	private       int           multiplechoiceDetailsJump_pagingChooseIndex;
	//多选时临时存一下imageItem
	private       List<ImageItem> multiplechoiceDetailsJump_pagingChooseImgs;

	private boolean isSingle;

	private List<String> drr;
	private int size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		titleBar.setTitle("选择相册");
		titleBar.setRightText("取消");
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// With no extra, single-pick mode and a limit of 9 are used.
		isSingle = getIntent().getBooleanExtra("isSingle", true);
		drr = (List<String>) getIntent().getSerializableExtra("drr");
		size = getIntent().getIntExtra("size", 9);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		dataList = helper.getImagesBucketList();

		// With no albums there is nothing to choose from, so a message is shown and the screen
		// closes.
		if (dataList != null && dataList.size() > 0) {
			initView();
		} else {
			showToast("相册无照片");
			finish();
		}
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ImageBucketAdapter(dataList);
		adapter.openLoadAnimation(1);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (isSingle) {
					Intent intent = new Intent(TestPicActivity.this, PImageGridActivity.class);
					intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
					intent.putExtra("dataList", (Serializable) dataList.get(position).imageList);
					startActivityForResult(intent, CHOOSESINGLEPHOTO);
				} else {
					multiplechoiceDetailsJump_pagingEntrance(position);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case TestPicActivity.CHOOSEMULTIPHOTO: {
				if (resultCode == TestPicActivity.CHOOSEMULTIPHOTORESULT) {
					if (data != null) {
						setResult(TestPicActivity.CHOOSEMULTIPHOTORESULT, data);
					}
					finish();
				} else if (resultCode == TestPicActivity.CHOOSEMULTIPHOTORESULTUNDO) {
					drr = (List<String>) data.getSerializableExtra("drr");
				}
				break;
			}
			case TestPicActivity.CHOOSESINGLEPHOTO: {
				if (resultCode == TestPicActivity.CHOOSESINGLEPHOTORESULT) {
					if (data != null) {
						setResult(TestPicActivity.CHOOSESINGLEPHOTORESULT, data);
					}
					finish();
				}
				break;
			}
			case multiplechoiceDetailsJumpPagingChoose: {
				if (resultCode == multiplechoiceDetailsJumpPagingChoose) {
					String str = data.getStringExtra("str");
					// The range is 1-based and inclusive: "301~600" gives x = 301 and y = 600,
					// copying indices 300 to 599, 300 images.
					int x = Integer.parseInt(str.split("~")[0]);
					int y = Integer.parseInt(str.split("~")[1]);
					List<ImageItem> dataList = new ArrayList<>();
					for (int i = x - 1; i <= y - 1; i++) {
						dataList.add(multiplechoiceDetailsJump_pagingChooseImgs.get(i));
					}
					multiplechoiceDetailsJump(multiplechoiceDetailsJump_pagingChooseIndex, dataList);
				}
			}
		}
	}

	private void multiplechoiceDetailsJump_pagingEntrance(int position) {
		/* 分页判断 */
		List<ImageItem> imageList = dataList.get(position).imageList;
		// An album with a null image list is treated as empty and stops at the message below.
		if (imageList == null) imageList = new ArrayList<>();

		int count = imageList.size();
		if (count == 0) {
			ToastUtils.showShortToast("暂无图片");
			return;
		}
		int pageSize = 300;//每页最多显示300
		// Ceiling division: 650 images give page = 3 and lastSize = 50; 600 images give page = 2
		// and lastSize = 300.
		int page = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
		int lastSize = count % pageSize != 0 ? count % pageSize : pageSize;
		if (page == 1) {
			multiplechoiceDetailsJump(position, imageList);
		} else {
			Intent intent = new Intent(this, SelectActivity.class);
			List<String> strlist = new ArrayList<>();
			for (int i = 1; i <= page; ++i) {
				// Builds the range labels, e.g. "1~300", "301~600", "601~650" for 650 images,
				// which onActivityResult later parses back.
				strlist.add(String.format("%s~%s", (i - 1) * pageSize + 1, (i == page ? lastSize : pageSize) + (i - 1) * pageSize));
			}
			intent.putExtra("strlist", (Serializable) strlist);
			intent.putExtra("resultCode", multiplechoiceDetailsJumpPagingChoose + "");
			startActivityForResult(intent, multiplechoiceDetailsJumpPagingChoose);
			// Kept so the range result can rebuild the sub-list and the album name once
			// SelectActivity returns.
			this.multiplechoiceDetailsJump_pagingChooseIndex = position;
			this.multiplechoiceDetailsJump_pagingChooseImgs = imageList;
		}
	}

	/**
	 * Opens the multi-pick grid for the given album with the given images and the current
	 * selection and limit.
	 */
	private void multiplechoiceDetailsJump(int position, List<ImageItem> imgs) {
		Intent intent = new Intent(this, ImageGridActivity.class);
		intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
		intent.putExtra("dataList", (Serializable) imgs);
		intent.putExtra("drr", (Serializable) drr);
		intent.putExtra("size", size);
		startActivityForResult(intent, CHOOSEMULTIPHOTO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_image_bucket;
	}

}
