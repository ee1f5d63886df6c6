// Stand-in for PictureSelector 2.x's picker and preview screens (the served 2.7.3 differs from the API
// the app calls). Gallery mode lists the images (or videos) of the device's MediaStore in a grid; the
// picks are center-cropped to the aspect ratio and compressed as asked, on a worker thread, and
// returned as LocalMedia. Camera mode has no camera and returns nothing (RESULT_CANCELED). Preview
// mode pages through the given list.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;
    static final int MODE_PREVIEW = 2;

    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_SPAN = "picture_span";
    static final String EXTRA_SINGLE = "picture_single";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_ASPECT_X = "picture_aspect_x";
    static final String EXTRA_ASPECT_Y = "picture_aspect_y";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    static final String EXTRA_OVERRIDE_W = "picture_override_w";
    static final String EXTRA_OVERRIDE_H = "picture_override_h";
    static final String EXTRA_SELECTED = "picture_selected";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture_video_max_second";
    static final String EXTRA_POSITION = "picture_position";
    static final String EXTRA_PREVIEW_LIST = "picture_preview_list";
    static final String EXTRA_RESULT = "extra_result_media";

    /** 压缩后长边不超过的像素数 */
    private static final int COMPRESS_SIDE = 1280;

    private final List<String> paths = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private TextView doneView;
    private boolean video;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY);
        if (mode == MODE_CAMERA) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else if (mode == MODE_PREVIEW) {
            showPreview();
        } else {
            showGallery();
        }
    }

    private void showPreview() {
        @SuppressWarnings("unchecked")
        final List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PictureSelectorActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // A plain ImageView with no pinch zoom, where the library's preview pages can be
                // zoomed; a tap here closes the whole preview.
                Glide.with(PictureSelectorActivity.this).load(list.get(position).getPath()).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }

    private void showGallery() {
        Intent in = getIntent();
        video = in.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        max = in.getIntExtra(EXTRA_MAX, 9);
        final boolean single = in.getBooleanExtra(EXTRA_SINGLE, false) || max == 1;
        final int span = Math.max(1, in.getIntExtra(EXTRA_SPAN, 4));
        final int overrideW = in.getIntExtra(EXTRA_OVERRIDE_W, 0);
        final int overrideH = in.getIntExtra(EXTRA_OVERRIDE_H, 0);
        List<String> pre = in.getStringArrayListExtra(EXTRA_SELECTED);
        queryMedia(in.getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0));
        if (pre != null) {
            for (String p : pre) {
                if (paths.contains(p)) {
                    selected.add(p);
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#FF393A3E"));
        TextView cancel = barText("取消", Gravity.START | Gravity.CENTER_VERTICAL);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(barText(video ? "选择视频" : "选择图片", Gravity.CENTER), new LinearLayout.LayoutParams(0, dp(48), 1));
        doneView = barText("", Gravity.END | Gravity.CENTER_VERTICAL);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        bar.addView(doneView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        final int cellSize = getResources().getDisplayMetrics().widthPixels / span;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(PictureSelectorActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                    ImageView iv = new ImageView(PictureSelectorActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    TextView check = new TextView(PictureSelectorActivity.this);
                    check.setGravity(Gravity.CENTER);
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(Color.parseColor("#FF1AAD19"));
                    cell.addView(check, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
                }
                String path = paths.get(position);
                ImageView iv = (ImageView) cell.getChildAt(0);
                if (overrideW > 0 && overrideH > 0) {
                    Glide.with(PictureSelectorActivity.this).load(path).override(overrideW, overrideH).into(iv);
                } else {
                    Glide.with(PictureSelectorActivity.this).load(path).into(iv);
                }
                int index = selected.indexOf(path);
                TextView check = (TextView) cell.getChildAt(1);
                check.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
                check.setText(String.valueOf(index + 1));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (single) {
                    selected.clear();
                    selected.add(path);
                    finishWithSelection();
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= max) {
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + max + (video ? "个视频" : "张图片"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (paths.isEmpty()) {
            TextView empty = barText(video ? "没有视频" : "没有图片", Gravity.CENTER);
            empty.setTextColor(Color.GRAY);
            root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(96)));
        }
        updateDone();
        setContentView(root);
    }

    private TextView barText(String text, int gravity) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(gravity);
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private void updateDone() {
        doneView.setText(selected.isEmpty() ? "请选择" : "完成(" + selected.size() + "/" + max + ")");
    }

    /** 读系统媒体库里的图片（或不超过 maxSecond 秒的视频），新的在前 */
    private void queryMedia(int maxSecond) {
        // One flat list from every folder, with no album switcher like the library's picker has.
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                if (video && maxSecond > 0 && cursor.getLong(1) > maxSecond * 1000L) {
                    continue;
                }
                paths.add(path);
            }
        } catch (RuntimeException ignored) {
            // 没有读存储权限或没有媒体库时，列表为空
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void finishWithSelection() {
        final Intent in = getIntent();
        if (selected.size() < Math.max(1, in.getIntExtra(EXTRA_MIN, 1))) {
            Toast.makeText(this, "请至少选择" + Math.max(1, in.getIntExtra(EXTRA_MIN, 1)) + (video ? "个视频" : "张图片"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        doneView.setEnabled(false);
        final List<String> picks = new ArrayList<>(selected);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = new ArrayList<>();
                for (String path : picks) {
                    result.add(process(path, in));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                        finish();
                    }
                });
            }
        }, "PictureSelector").start();
    }

    /** 按要求裁剪、压缩一张；视频原样返回 */
    private LocalMedia process(String path, Intent in) {
        // Only the path and the crop and compress results are filled in; the library also fills in
        // fields such as type, width, height and video duration.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        if (video) {
            return media;
        }
        String current = path;
        try {
            if (in.getBooleanExtra(EXTRA_CROP, false)) {
                current = write(load(path, 0, in.getIntExtra(EXTRA_ASPECT_X, 0), in.getIntExtra(EXTRA_ASPECT_Y, 0)), 95);
                media.setCut(true);
                media.setCutPath(current);
            }
            if (in.getBooleanExtra(EXTRA_COMPRESS, false)) {
                if (new File(current).length() > in.getIntExtra(EXTRA_MIN_COMPRESS_KB, 0) * 1024L) {
                    current = write(load(current, COMPRESS_SIDE, 0, 0), 80);
                }
                media.setCompressed(true);
                media.setCompressPath(current);
            }
        } catch (IOException | RuntimeException e) {
            // 处理失败时只返回原图
        }
        return media;
    }

    /** 解码（长边不超过 maxSide，0 不限），再按比例居中裁剪（比例为 0 不裁） */
    private static Bitmap load(String path, int maxSide, int aspectX, int aspectY) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法解码: " + path);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (maxSide > 0 && Math.max(w, h) > maxSide) {
            float scale = (float) maxSide / Math.max(w, h);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        if (aspectX > 0 && aspectY > 0) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
            int cw = w;
            int ch = (int) ((long) w * aspectY / aspectX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * aspectX / aspectY);
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        return bitmap;
    }

    private String write(Bitmap bitmap, int quality) throws IOException {
        File out = File.createTempFile("picture_", ".jpg", PictureFileUtils.getDiskCacheDir(this));
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } finally {
            fos.close();
        }
        return out.getAbsolutePath();
    }
}
