/*
 * Shows a list of image paths in a swipeable pager where each page can be zoomed, and lets the
 * user delete the current image. onCreate reads the path list and the start position from the
 * launching intent and hands the list to ImageAdapter. It keeps the "n/total" counter in step with
 * page changes. The activity and the adapter hold the same list object, so removals made in
 * onClick are what the rebuilt adapter shows. The back button, the back key and deleting the last
 * image all return the possibly shortened list under "drr" with result code 102, and finish always
 * posts a ClosePhotoEvent before closing.
 */
package com.branelix.youpin.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.event.ClosePhotoEvent;
import com.branelix.youpin.photo.FileUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.wuhenzhizao.sku.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览页面，可缩放与删除图片
 */

public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    //essential view
    @BindView(R.id.activity_photo_vp)
    ViewPager mViewPager;
    @BindView(R.id.activity_photo_rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.activity_photo_tv_title)
    TextView tv_title;


    //var
    private Intent intent;
    /**
     * Paths received under "drr". Entries beginning with "url:" are remote and lose that prefix
     * before loading, while other entries are local paths used as given. Every entry must be at
     * least four characters long, because substring(0, 4) is taken on it.
     */
    private List<String> imagePaths;
    /**
     * Position of the page on screen. It starts from the "ID" extra, or 0 if that is absent, and
     * then follows onPageSelected and deletions.
     */
    private int index;

    private ImageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // Unchecked cast, so the caller must put a List<String> under "drr". If the extra is
        // absent, getSerializableExtra returns null and the size check below throws.
        imagePaths = (List<String>) getIntent().getSerializableExtra("drr");
        index = getIntent().getIntExtra("ID", 0);
        // With a single image the counter is hidden, since "1/1" tells nothing.
        if (imagePaths.size() == 1) {
            tv_title.setVisibility(View.GONE);
        }
        rl_title.setBackgroundColor(0x60000000);//设置背景颜色


        // Keeps index and the counter in step with swipes. For example, swiping to position 2 of 5
        // shows "3/5".
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                index = position;
                tv_title.setText((index + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        mAdapter = new ImageAdapter(PhotoActivity.this);
        mAdapter.setDatas(imagePaths);
        mViewPager.setAdapter(mAdapter);
        // The page is selected only after the adapter is set, so that it exists. The title is set
        // here as well because selecting the page the pager is already on, such as 0, does not
        // call onPageSelected.
        mViewPager.setCurrentItem(index);
        tv_title.setText((index + 1) + "/" + imagePaths.size());
    }

    @Override
    public void finish() {
        // Posted on every close, including tap-to-close on a photo, which returns no result.
        EventBus.getDefault().post(new ClosePhotoEvent());
        super.finish();
    }

    @Override
    @OnClick({R.id.activity_photo_rl_back, R.id.activity_photo_iv_delete})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.activity_photo_rl_back) {
            // Returns the current list, including any deletions made on this screen.
            intent = new Intent();
            intent.putExtra("drr", (Serializable) imagePaths);
            setResult(102, intent);
            finish();

        } else if (i == R.id.activity_photo_iv_delete) {
            // Deleting the only remaining image empties the list, calls FileUtils.deleteAllDir and
            // closes with the empty list.
            if (imagePaths.size() == 1) {
                imagePaths.clear();
                FileUtils.deleteAllDir();
                intent = new Intent();
                intent.putExtra("drr", (Serializable) imagePaths);
                setResult(102, intent);
                finish();

            } else {
                //删除当前页码对应的本地文件
                if (!"url:".equals(imagePaths.get(index).substring(0, 4))) {
                    // For a local path, the name between the last "/" and the last "." gets ".jpg"
                    // appended and is passed to FileUtils.delFile. For example, "/a/b/img_1.png"
                    // deletes "img_1.jpg". Remote "url:" entries are only dropped from the list.
                    FileUtils.delFile(imagePaths.get(index).substring(imagePaths.get(index).lastIndexOf("/") + 1, imagePaths.get(index).lastIndexOf(".")) + ".jpg");
                }
                //删除当前存在list中的
                imagePaths.remove(index);
                //在ui中删除当前所在位置
                mAdapter = new ImageAdapter(PhotoActivity.this);
                // A new adapter is set instead of notifying the old one, so every page is rebuilt
                // from the shortened list.
                mAdapter.setDatas(imagePaths);
                mViewPager.setAdapter(mAdapter);

                //任何情况下index都不能为-1
                index = index == 0 ? 0 : index - 1;

                // After a removal, index steps back one page unless it was 0. Deleting index 2 of
                // 4 shows index 1 as "2/3". Deleting index 0 stays at 0, which now holds the
                // former second image.
                mViewPager.setCurrentItem(index);
                tv_title.setText((index + 1) + "/" + imagePaths.size());

            }
        }
    }

    /**
     * Builds one zoomable PhotoView page per path, each with a centred spinner that stays until
     * Glide delivers the image.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<String> datas = new ArrayList<>();
        private LayoutInflater inflater;


        public ImageAdapter(Context mContext) {
            super();
            this.inflater = LayoutInflater.from(mContext);

        }

        /**
         * Keeps the given list by reference rather than a copy. A null argument is ignored and the
         * previous list stays.
         */
        public void setDatas(List<String> datas) {
            if (datas != null) {
                this.datas = datas;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (datas == null) {
                return 0;
            } else {
                return datas.size();
            }
        }

        /**
         * The inflated root is cast to FrameLayout so the spinner can be layered over the photo.
         * The path is read from the activity's imagePaths, which is the same list that setDatas
         * received.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_pager_image, container,
                    false);
            if (view != null) {
                final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
                // Tapping the photo closes the activity with a fade. This path sets no result.
                imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        finish();
                        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                    }
                });
                // The spinner is hidden only in onResourceReady, so after a failed load it keeps
                // showing.
                final ProgressBar loading = new ProgressBar(PhotoActivity.this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                loading.setLayoutParams(params);
                ((FrameLayout) view).addView(loading);
                loading.setVisibility(View.VISIBLE);
                // Entries starting with "url:" have the prefix removed and are completed by
                // BaseContent.getCompleteImageUrl. Other entries are loaded as they stand.
                Glide.with(MyApplication.getInstance())
                        .load(TextUtils.equals("url:", imagePaths.get(position).substring(0, 4)) ? BaseContent.getCompleteImageUrl(imagePaths.get(position).substring(4)) : imagePaths.get(position))
                        .apply(GlideUtils.defaultOption())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its own failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false below lets Glide still set the drawable on
                                // imageView after align has set the zoom levels.
                                loading.setVisibility(View.GONE);
                                align(target, resource, imageView);
                                return false;
                            }
                        })
                        .into(imageView);
                // Index 0 places the page below any siblings already in the container.
                container.addView(view, 0);
            }
            return view;
        }

        /**
         * Draws the drawable at its intrinsic size and then scales the bitmap to w by h. For
         * example, 200x100 scaled to 400x400 gives sx 2 and sy 4.
         */
        private Drawable zoomDrawable(Drawable drawable, int w, int h) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap oldbmp = drawableToBitmap(drawable);
            Matrix matrix = new Matrix();
            float sx = ((float) w / width);
            float sy = ((float) h / height);
            matrix.postScale(sx, sy);
            Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                    matrix, true);
            return new BitmapDrawable(null, newbmp);
        }

        private Bitmap drawableToBitmap(Drawable drawable) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight(); //取drawable的颜色格式
            // A drawable that is not opaque gets ARGB_8888 to keep its alpha, while an opaque one
            // uses RGB_565 at half the memory. The intrinsic width and height must be positive, or
            // createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                    .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565); //建立对应bitmap
            Canvas canvas = new Canvas(bitmap); //建立对应bitmap的画布
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas); //把drawable内容画到画布中
            return bitmap;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the page view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the page view itself.
            return arg0.equals(arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores anything passed to it.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key returns the list the same way as the back button does.
        Intent intent = new Intent();
        intent.putExtra("drr", (Serializable) imagePaths);
        setResult(102, intent);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    /**
     * Sets PhotoView's zoom levels from the ratio of screen width to image width. It then either
     * simulates a double tap for images narrower than the screen or applies a scale matrix for the
     * rest. It does nothing unless the Glide target is an ImageViewTarget.
     */
    static void align(Target<Drawable> target, Drawable resource, PhotoView imageView) {
        if (target instanceof ImageViewTarget) {
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();

            int vWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            ImageViewTarget<Drawable> imageTarget = (ImageViewTarget<Drawable>) target;
            View view = imageTarget.getView();
            int screenWidth = ScreenUtils.getScreenWidth(((ImageView) view).getContext());
            // 屏幕宽度与图片宽度之比，用来设置缩放级别
            float ie = (float) screenWidth * 1.0f / intrinsicWidth;
            // ie is the zoom at which the image width fills the screen. For a 1080-wide screen and
            // a 540-wide image, ie is 2, giving minimum 1, medium 2 and maximum 4. An exact fit of
            // 1, or an image wider than the screen, gets fixed levels of 1, 2 and 4.
            if (ie <= 1.0f) {
                imageView.setMaximumScale(4.0f);
                imageView.setMediumScale(2.0f);
                imageView.setMinimumScale(1.0f);
            } else {
                Log.e("max med min", "" + ie + ((1.0f + ie) / 2.0f) + "min1");
                imageView.setMaximumScale(2.0f * ie);
                imageView.setMediumScale(ie);
                imageView.setMinimumScale(1.0f);
            }
            // For images narrower than the screen, a double tap is fed to the view after 20 ms,
            // once the image is on screen, so PhotoView zooms in through its own double-tap
            // handling.
            if (intrinsicWidth < screenWidth) {
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 模拟一次双击，让PhotoView放大图片
                        MotionEvent eventDown1 = MotionEvent.obtain(3650788L, 3650788L, MotionEvent.ACTION_DOWN, 277.61444f, 777.34625f, 0);
                        MotionEvent eventUp1 = MotionEvent.obtain(3650788L, 3650870L, MotionEvent.ACTION_UP, 277.61444f, 777.34625f, 0);
                        MotionEvent eventDown2 = MotionEvent.obtain(3650931L, 3650931L, MotionEvent.ACTION_DOWN, 277.61444f, 777.34625f, 0);
                        MotionEvent eventUp2 = MotionEvent.obtain(3650931L, 3651021L, MotionEvent.ACTION_UP, 277.61444f, 777.34625f, 0);

                        // The events must arrive in the order down, up, down, up for the
                        // attacher's gesture detector to treat them as a double tap.
                        imageView.getAttacher().onTouch(imageView, eventDown1);
                        imageView.getAttacher().onTouch(imageView, eventUp1);
                        imageView.getAttacher().onTouch(imageView, eventDown2);
                        imageView.getAttacher().onTouch(imageView, eventUp2);

                        MotionEvent eventDown3 = MotionEvent.obtain(162329373L, 162329373L, MotionEvent.ACTION_DOWN, 340.52704f, 755.36150f, 0);
                        MotionEvent eventUp3 = MotionEvent.obtain(162329373L, 162329456L, MotionEvent.ACTION_UP, 340.52704f, 755.36150f, 0);

                        MotionEvent eventDown4 = MotionEvent.obtain(162329524L, 162329524L, MotionEvent.ACTION_DOWN, 340.52704f, 755.36150f, 0);

                        MotionEvent eventUp4 = MotionEvent.obtain(162329524L, 162329597L, MotionEvent.ACTION_UP, 340.52704f, 755.36150f, 0);
                    }
                }, 20);
            } else {


                float desiredScale = 1.0f;
                // Comparing cross products tells whether the image is wider in proportion than the
                // view. If it is, the image is scaled to fill the view's height, otherwise its
                // width. For example, 2000x1000 in a 1000x1500 view gives 3,000,000 > 1,000,000,
                // so the scale is 1500/1000 = 1.5.
                if (intrinsicWidth * vHeight > vWidth * intrinsicHeight) {
                    desiredScale = (float) vHeight / (float) intrinsicHeight;
                } else {
                    desiredScale = (float) vWidth / (float) intrinsicWidth;
                }
                Matrix matrix = new Matrix();
                matrix.setScale(desiredScale, desiredScale);
                imageView.setImageMatrix(matrix);
                // The drawable is set again after the matrix so the view applies it to the current
                // image.
                imageView.setImageDrawable(imageTarget.getCurrentDrawable());
            }
        }
    }
}
