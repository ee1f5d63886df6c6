/*
 * Shows an album's images in a three-column grid for picking one image. Tapping a thumbnail whose
 * file exists and is not flagged as an error returns its path in the "uri" extra with result code
 * 23 and closes the screen. Otherwise a toast appears and the grid stays open. Back closes without
 * setting a result, and cancel returns 23 without data.
 */
package com.branelix.youpin.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.photo.adapter.PmageGridAdapter;
import com.branelix.youpin.photo.bean.ImageItem;
import com.branelix.youpin.utils.UIUtils;

import java.io.File;
import java.util.List;

public class PImageGridActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_pimage_grid_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;

    private PmageGridAdapter adapter;
    List<ImageItem> dataList;

    @Override
    public int getLayoutId() { return R.layout.activity_pimage_grid;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("album"));

        // Unchecked cast of the album's items passed in by the caller.
        dataList= (List<ImageItem>) getIntent().getSerializableExtra("dataList");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new PmageGridAdapter(dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_image_grid_iv:
                        File file = new File(PImageGridActivity.this.adapter.getData().get(position).getImagePath());
                        // Both checks must pass: the file must still be on disk and the item must
                        // not be marked as an error.
                        if(file.exists()&&!PImageGridActivity.this.adapter.getData().get(position).isError()){
                            Intent intent = new Intent();
                            intent.putExtra("uri", PImageGridActivity.this.adapter.getData().get(position).getImagePath());
                            // Callers get 23 here and on cancel, and can tell the two apart only
                            // by whether "uri" is present.
                            setResult(23, intent);
                            finish();
                        }else {
                            Toast.makeText(PImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Same spacing as the multi-select grid: only the third column, position % 3 == 2, gets a
        // right inset.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dp2px(3);
                outRect.top = UIUtils.dp2px(2);
                outRect.bottom =UIUtils.dp2px(4);
                if (parent.getChildPosition(view) % 3 == 2) {
                    outRect.right = UIUtils.dp2px(3);
                }
            }
        });
    }

    @OnClick({R.id.activity_image_grid_linearLayout_back, R.id.activity_image_grid_textView_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_image_grid_linearLayout_back:
                // No result is set here, so the caller receives the default canceled result.
                finish();
                break;
            case R.id.activity_image_grid_textView_cancel:
                setResult(23);
                finish();
                break;
        }
    }
}
