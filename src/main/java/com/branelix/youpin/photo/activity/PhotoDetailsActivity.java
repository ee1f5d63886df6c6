/*
 * Shows album images full-screen in a swipeable pager, lets the user toggle which image paths are
 * in the selected list, and hands that list back to the caller. The intent supplies the starting
 * page, the selection limit, the already selected paths (drr) and every image on offer (dataList).
 * Selection clicks change drr in place, and the compression pass later overwrites each entry with
 * its compressed path. Back returns drr with result 102. Done runs goToZoom on a new thread, which
 * walks drr through pos and finally posts message 2 to mHandler; the handler finishes the activity
 * with result 103.
 */
package com.branelix.youpin.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.photo.bean.ImageItem;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDetailsActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.activity_photo_details_rl)
	RelativeLayout       rl_title;
	@BindView(R.id.activity_photo_details_tv_title)
	TextView             tv_title;
	@BindView(R.id.activity_photo_details_tv_select)
	TextView             tv_select;
	@BindView(R.id.activity_photo_details_vp)
	ViewPagerFixed       mViewPager;
	@BindView(R.id.activity_photo_details_rl_bottom)
	RelativeLayout       rl_bottom;
	@BindView(R.id.activity_photo_details_btn)
	Button               btn_commit;

	/**
	 * Cursor into drr for the compression pass; it starts at 0 and goToZoom advances it one entry
	 * per step.
	 */
	private int     pos;
	private Intent  intent;
	/**
	 * Page currently shown, kept in step with the pager so clicks act on the visible image.
	 */
	private int     index;
	private int     size;
	/**
	 * Selected image paths, shared with the caller through the intent and returned in every
	 * result; order sets the number shown on each badge.
	 */
	private List<String>    drr;
	private List<ImageItem> dataList;
	private ImageAdapter    mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		index = getIntent().getIntExtra("ID", 0);//点击时的角标
		size = getIntent().getIntExtra("size", 9);//最大选择个数
		drr = (List<String>) getIntent().getSerializableExtra("drr");//已选图片数据
		dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");//全部图片(滑动时获取)

		rl_title.setBackgroundColor(0x60000000);
		rl_bottom.setBackgroundColor(0x60000000);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pos) {
				// The title is 1-based, so the first page of 12 reads "1/12".
				index = pos;
				tv_title.setText((index + 1) + "/" + dataList.size());
				refresh(index);
			}
		});

		//初始化图片列表
		mAdapter = new ImageAdapter(this);
		// The adapter and the select handler both index dataList by pager position, so it must be
		// non-null and in the same order.
		mAdapter.setDatas(dataList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(index);
		//初始化图片标题
		tv_title.setText((index + 1) + "/" + dataList.size());
		//初始化图片选择按钮状态
		refresh(index);
		// Shows how many images are selected, e.g. "完成(3)" with three paths in drr and plain "完成"
		// with none.
		btn_commit.setText(drr.size() == 0 ? "完成" : "完成(" + drr.size() + ")");
	}

	/**
	 * 刷新按钮背景
	 */
	private void refresh(int i) {
		//判断图片选择按钮状态
		for (int j = 0; j < drr.size(); j++) {
			// The badge shows the page's 1-based place in drr: with drr = [a, b, c] and the page
			// showing b, it reads "2" and is marked selected. For a non-empty drr, each
			// non-matching entry clears the badge, so it ends cleared unless a match breaks out of
			// the loop.
			if (TextUtils.equals(dataList.get(i).getImagePath(), drr.get(j))) {
				tv_select.setText(String.valueOf(j + 1));
				tv_select.setSelected(true);
				break;
			} else {
				tv_select.setText("");
				tv_select.setSelected(false);
			}
		}
	}

	@Override
	@OnClick({R.id.activity_photo_details_rl_back, R.id.activity_photo_details_rl_select, R.id.activity_photo_details_btn})
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.activity_photo_details_rl_back) {//回退
			intent = new Intent();
			intent.putExtra("drr", (Serializable) drr);
			setResult(102, intent);
			this.finish();
		} else if (id == R.id.activity_photo_details_rl_select) {//选择文件
			// The select branch treats the badge's selected state as whether this page's path is
			// in drr, so refresh must have run for the current index.
			String absolutePath = dataList.get(index).getImagePath();
			if (dataList.get(index).isError()) {
				Toast.makeText(PhotoDetailsActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
			} else {
				// Below the limit a click toggles the image; adding also needs the file to still
				// exist on disk, and the new badge number equals drr's size after the add.
				if (drr.size() < size) {//最大没有选满
					if (!tv_select.isSelected()) {//没有选中则选中
						File file = new File(absolutePath);
						if (file.exists()) {
							drr.add(absolutePath);
							tv_select.setSelected(true);
							tv_select.setText(String.valueOf(drr.size()));
						} else {
							Toast.makeText(PhotoDetailsActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
						}
					} else if (tv_select.isSelected()) {//选中则取消
						// List.remove(Object) drops the first equal path; badges of later entries
						// are renumbered only when their page is refreshed.
						drr.remove(absolutePath);
						tv_select.setSelected(false);
						tv_select.setText("");
					}
				} else if (drr.size() >= size) {//最大选满
					if (tv_select.isSelected()) {//如果要取消选中，依然可以操作
						drr.remove(absolutePath);
						tv_select.setSelected(false);
						tv_select.setText("");
					}else {
						Toast.makeText(PhotoDetailsActivity.this, "最多选择" + size + "张图片！", Toast.LENGTH_SHORT).show();
					}
				}
				btn_commit.setText(drr.size() == 0 ? "完成" : "完成(" + drr.size() + ")");
			}
		} else if (id == R.id.activity_photo_details_btn) {//完成
		/* 图片压缩，上传 */
			if (drr.size() == 0) {
				// With nothing selected, Done uses the current image so the compression pass has
				// at least one entry.
				drr.add(dataList.get(index).getImagePath());
			}

			// Disabled so the compression pass is started only once.
			btn_commit.setEnabled(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					CustomProgress.show(PhotoDetailsActivity.this, "加载中...", false, null);
					goToZoom();
				}
			}).start();
		}
	}

	/**
	 * Built with the no-argument constructor while the activity is created, so it handles messages
	 * on that thread's looper; worker threads post message 2 here to end the run there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2: {
					if (CustomProgress.dialogIshowing()) {
						CustomProgress.hideProgress();
					}
					intent = new Intent();
					intent.putExtra("drr", (Serializable) drr);
					setResult(103, intent);
					PhotoDetailsActivity.this.finish();
					break;
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		intent = new Intent();
		intent.putExtra("drr", (Serializable) drr);
		setResult(102, intent);
		this.finish();
	}

	/**
	 * Processes drr[pos] and moves on until the last index, then posts message 2; it needs a
	 * non-empty drr, which the Done branch ensures. Entries containing "url:" are kept unchanged;
	 * every other entry is compressed by Luban, and the next step runs from the compression
	 * callback.
	 */
	private void goToZoom() {
		if (drr.get(pos).contains("url:")) {
			if (pos == drr.size() - 1) {
				mHandler.sendEmptyMessage(2);
				return;
			} else {
				pos++;
				goToZoom();
			}
		} else {
			Luban.compress(PhotoDetailsActivity.this, new File(drr.get(pos)))
					/*最大尺寸500kb*/
					.setMaxSize(500)
					/*最大分辨率*/
					.setMaxHeight(1920)
					.setMaxWidth(1080)
					.putGear(4)
					.launch(new OnCompressListener() {
						@Override
						public void onSuccess(File file) {
							// Replaces the entry in place, so the result holds the compressed
							// file's path, not the original.
							drr.set(pos, file.getAbsolutePath());
							if (pos == drr.size() - 1) {
								mHandler.sendEmptyMessage(2);
							} else {
								pos++;
								goToZoom();
							}
						}

						@Override
						public void onError(Throwable e) {
							// Keep the original path for this entry and carry on with the rest.
							if (pos == drr.size() - 1) {
								mHandler.sendEmptyMessage(2);
							} else {
								pos++;
								goToZoom();
							}
						}

						@Override
						public void onStart() {
						}
					});
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_details;
	}

	/**
	 * Pager adapter that builds one zoomable image page per ImageItem; the activity gives it the
	 * same list it uses for titles and selection.
	 */
	private class ImageAdapter extends PagerAdapter {

		private LayoutInflater inflater;
		private List<ImageItem> datas = new ArrayList<>();

		public ImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * A null list is ignored, leaving the current (initially empty) list, so getCount returns
		 * 0 instead of failing.
		 */
		public void setDatas(List<ImageItem> images) {
			if (images != null) {
				this.datas = images;
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated without attaching; it is added to the pager at index 0 further down and
			// returned as the page's key.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

			if (imageLayout != null) {
				PhotoView photoView = imageLayout.findViewById(R.id.image);
				// A tap on the photo closes the activity with a fade animation without setting a
				// result here.
				photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float v, float v1) {
						PhotoDetailsActivity.this.finish();
						PhotoDetailsActivity.this.overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
					}
				});

				// 加载提示
				final ProgressBar loading = new ProgressBar(PhotoDetailsActivity.this);
				// A centred spinner is layered over the image until Glide reports success or
				// failure.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				loading.setLayoutParams(lp);
				((FrameLayout) imageLayout).addView(loading);
				loading.setVisibility(View.VISIBLE);

				// Reads the outer dataList, which is the same list setDatas received.
				String Url = dataList.get(position).getImagePath();
				LogUtils.e("==============", "加载了" + position);
				Glide.with(MyApplication.getInstance())
						.load(Url)
						.apply(GlideUtils.defaultOption())
						.thumbnail(0.1f)
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
								loading.setVisibility(View.GONE);
								// Returning false lets Glide carry on with its normal handling of
								// the target after the spinner is hidden.
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
								loading.setVisibility(View.GONE);
								return false;
							}
						})
						.into(photoView);
				view.addView(imageLayout, 0);
			}
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so equality with the
			// view identifies the page.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved; restoreState is a no-op to match.
			return null;
		}

	}
}
