/*
 * Lets the user review and crop a list of local image paths received as the "drr" extra. The
 * adapter's data list holds all the state: select marks one item and shows it in the large
 * preview, and a crop replaces that item's path with the cropped file. "完成" returns every item's
 * current path, in order, under "list". current and cropPath link a crop request to its result in
 * onActivityResult.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.EditImageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.EditImgBean;
import com.branelix.youpin.view.EaseTitleBar;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑选好的图片（"drr"：本地路径列表）：上面大图预览当前一张，下面缩略图切换，“裁剪”裁当前一张，
 * “完成”把（可能裁过的）路径列表放进 "list" 返回给启动方。
 */
public class EditImageActivity extends BaseActivity {
    private ImageView bigImage;
    private EditImageAdapter adapter;
    /**
     * Index of the previewed item; it only points at an item while the data list is non-empty.
     */
    private int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("编辑图片");
        titleBar.leftBack(this);
        titleBar.setRightText("完成");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                // getOldPath holds the latest path, which is the cropped file after a crop, so the
                // returned list includes the edits.
                for (EditImgBean bean : adapter.getData()) {
                    list.add(bean.getOldPath());
                }
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        bigImage = findViewById(R.id.big_image);
        // Unchecked cast of the serializable extra. A missing extra gives an empty list and no
        // initial selection.
        List<String> drr = (List<String>) getIntent().getSerializableExtra("drr");
        List<EditImgBean> beans = new ArrayList<>();
        if (drr != null) {
            for (String path : drr) {
                beans.add(new EditImgBean(path));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new EditImageAdapter();
        adapter.setNewData(beans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                select(position);
            }
        });
        findViewById(R.id.crop_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early because current indexes into the list, and there is nothing to
                // crop when it is empty.
                if (adapter.getData().isEmpty()) {
                    return;
                }
                // A timestamped name in the app cache directory gives each crop its own output
                // file, so an earlier crop of another image is not overwritten.
                File out = new File(getCacheDir(), "edit_" + System.currentTimeMillis() + ".jpg");
                CropImage.activity(Uri.fromFile(new File(adapter.getData().get(current).getOldPath())))
                        .setOutputUri(Uri.fromFile(out))
                        .start(EditImageActivity.this);
                // Recorded when the crop starts; onActivityResult reads it when the crop returns.
                cropPath = out.getAbsolutePath();
            }
        });
        // Preselects only when there is something to show, since select(0) reads item 0.
        if (!beans.isEmpty()) {
            select(0);
        }
    }

    private String cropPath;

    /**
     * Sets the flag on the chosen item and clears it on all others, so exactly one thumbnail is
     * marked. It then redraws the whole strip and loads the chosen path into the large view.
     */
    private void select(int position) {
        current = position;
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        Glide.with(this).load(adapter.getData().get(position).getOldPath()).into(bigImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful crop result; a cancelled crop leaves the path unchanged.
        // Example: with three images and current 1, a finished crop sets item 1's path to the new
        // cache file and reselects item 1, so the preview shows the cropped version.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && cropPath != null) {
            adapter.getData().get(current).setOldPath(cropPath);
            select(current);
        }
    }
}
