/*
 * Shows one album's images in a three-column grid for multi-selection, keeping the chosen file
 * paths in drr and capping their number at the "size" extra. Paths chosen earlier arrive in the
 * "drr" extra and are marked as selected during creation. Tapping a thumbnail opens
 * PhotoDetailsActivity with the current state, and tapping its overlay toggles selection. The
 * action button starts goToZoom on a background thread, which compresses each path, rewrites drr
 * in place and then posts to mHandler. On the main thread mHandler opens EditImageActivity, and
 * results from both child screens are passed back to the caller with result code 24.
 */
package com.branelix.youpin.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.EditImageActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.photo.adapter.ImageGridAdapter;
import com.branelix.youpin.photo.bean.ImageItem;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.CustomProgress;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class ImageGridActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_image_grid_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_image_grid_textView_title)
    TextView title;
    @BindView(R.id.activity_image_grid_btn)
    Button bt;

    private ImageGridAdapter adapter;
    private List<ImageItem> dataList;
    /**
     * Selection limit from the "size" extra; taps on the grid add to drr only while drr.size() is
     * below it.
     */
    private int size;
    /**
     * Selected paths in tap order; this list is handed to the adapter and written into every
     * outgoing intent.
     */
    private List<String> drr;
    /**
     * Index of the next drr entry to compress in goToZoom; it is reset to 0 on each "next" tap.
     */
    private int pos = 0;

    /**
     * Request code for PhotoDetailsActivity, followed by the two result codes it can answer with
     * in onActivityResult.
     */
    public static final int PHOTODETAILS = 101;
    public static final int PHOTODETAILSBACK = 102;
    public static final int PHOTODETAILSCONFIRM = 103;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Defaults to 9 when the caller passes no limit.
        size = getIntent().getIntExtra("size", 9);
        // Unchecked cast: the extra must be a List<String> of paths or be absent.
        drr = (List<String>) getIntent().getSerializableExtra("drr");

        dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
        title.setText(getIntent().getStringExtra("album"));

        // With no prior selection, an empty list is used so the rest of onCreate and the click
        // handler can call size, add and remove without null checks.
        if (drr == null) {
            drr = new ArrayList<>();
            drr.clear();
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter(dataList, drr);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Thumbnail tap sends the position and the full selection state to the details
                    // screen, whose reply arrives in onActivityResult under PHOTODETAILS.
                    case R.id.item_image_grid_iv:
                        Intent intent = new Intent(ImageGridActivity.this, PhotoDetailsActivity.class);
                        intent.putExtra("ID", position);
                        intent.putExtra("size", size);
                        intent.putExtra("drr", (Serializable) drr);
                        intent.putExtra("dataList", (Serializable) dataList);
                        startActivityForResult(intent, PHOTODETAILS);
                        break;
                    // Overlay tap toggles selection: items flagged as errors are refused with
                    // message 1; below the limit an unselected item is added only if its file is
                    // still on disk, else message 1; at the limit only deselection works and a new
                    // pick posts message 0. Example with size 9: an eighth and a ninth pick are
                    // accepted, and then a tap on another unselected item shows the limit toast.
                    case R.id.item_image_grid_rl:
                        String url = ImageGridActivity.this.adapter.getData().get(position).getImagePath();
                        LogUtils.e("==============", url);
                        if (!ImageGridActivity.this.adapter.getData().get(position).isError()) {
                            if (drr.size() < size) {
                                if (!ImageGridActivity.this.adapter.getData().get(position).isSelected()) {
                                    File file = new File(url);
                                    if (file.exists()) {
                                        ImageGridActivity.this.adapter.getData().get(position).setSelected(true);
                                        drr.add(url);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } else if (ImageGridActivity.this.adapter.getData().get(position).isSelected()) {
                                    ImageGridActivity.this.adapter.getData().get(position).setSelected(false);
                                    // List.remove(Object) drops the first entry equal to this path
                                    // string, the same string that was added.
                                    drr.remove(url);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (drr.size() >= size) {
                                if (ImageGridActivity.this.adapter.getData().get(position).isSelected()) {
                                    ImageGridActivity.this.adapter.getData().get(position).setSelected(false);
                                    drr.remove(url);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                            // The count in the label is refreshed after every tap on an item that
                            // is not flagged as an error, including refused ones.
                            bt.setText("下一步(" + drr.size() + ")");
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Every cell gets 3dp left, 2dp top and 4dp bottom spacing, and only the last column also
        // gets 3dp on the right; for example, adapter position 5 gives 5 % 3 = 2, so that cell
        // gets the right inset.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dp2px(3);
                outRect.top = UIUtils.dp2px(2);
                outRect.bottom = UIUtils.dp2px(4);
                if (parent.getChildAdapterPosition(view) % 3 == 2) {
                    outRect.right = UIUtils.dp2px(3);
                }
            }
        });

        // Marks each dataList item whose path exactly equals some drr entry as selected, so images
        // picked earlier show as checked.
        if (drr != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (drr.size() > 0) {
                    for (int j = 0; j < drr.size(); j++) {
                        if (dataList.get(i).getImagePath().equals(drr.get(j))) {
                            dataList.get(i).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        // The first label shows how many paths arrived already selected.
        bt.setText("完成(" + drr.size() + ")");
    }

    @OnClick({R.id.activity_image_grid_linearLayout_back, R.id.activity_image_grid_textView_cancel, R.id.activity_image_grid_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back returns the current selection with result 25 so the caller can restore it;
            // onBackPressed does the same.
            case R.id.activity_image_grid_linearLayout_back:
                Intent intent = new Intent();
                intent.putExtra("drr", (Serializable) drr);
                setResult(25, intent);
                finish();
                break;
            case R.id.activity_image_grid_btn:
                // Compression runs off the UI thread; results reach the UI only through mHandler
                // messages 2 (done) and 3 (failed).
                if (drr.isEmpty()) {
                    break;
                }
                // Disabling the button keeps a second chain from starting while one runs; only the
                // failure path, message 3, enables it again.
                bt.setEnabled(false);
                // Starting again at 0 makes goToZoom walk the whole list.
                pos = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        goToZoom();
                    }
                }).start();
                break;
            case R.id.activity_image_grid_textView_cancel:
                // Cancel returns 24 with no data.
                setResult(24);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTODETAILS:
                // The selection edited on the details screen replaces drr and is handed to the
                // adapter so the grid redraws with it.
                if (resultCode == PHOTODETAILSBACK) {
                    drr = (List<String>) data.getSerializableExtra("drr");
                    adapter.setData(drr);
                    adapter.notifyDataSetChanged();
                } else if (resultCode == PHOTODETAILSCONFIRM) {
                    data.putExtra("list", data.getSerializableExtra("drr")); // 发布页按 "list" 读选好的图片
                    setResult(24, data);
                    finish();
                }
                break;
            // 666 is the request code mHandler uses to open EditImageActivity; its reply is
            // forwarded unchanged with code 24.
            case 666:
                setResult(24, data);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("drr", (Serializable) drr);
        setResult(25, intent);
        finish();
    }

    /**
     * Compresses drr entries one after another starting at pos, replacing each path with the
     * compressed file's path. Once the last entry is handled, it posts message 2. Entries
     * containing "url:" are skipped. It assumes drr is not empty, since drr.get(pos) throws on an
     * empty list. If compression fails, onError stops the chain and posts message 3.
     */
    private void goToZoom() {
        // Paths that contain "url:" bypass Luban and only move the chain forward.
        if (!drr.get(pos).contains("url:")) {
            // Output is capped at 1080 by 1920 pixels with a max size of 500 under Luban's custom
            // gear; the next entry starts only from this callback, so compression runs one entry
            // at a time.
            Luban.compress(this, new File(drr.get(pos)))
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .putGear(Luban.CUSTOM_GEAR)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Writing the compressed path back at pos keeps drr's order. Example:
                            // for [a, url:b, c], a is compressed, url:b is skipped, c is
                            // compressed, and message 2 is posted once pos reaches 2.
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
                            mHandler.sendEmptyMessage(3);
                        }
                    });
        } else {
            if (pos == drr.size() - 1) {
                mHandler.sendEmptyMessage(2);
            } else {
                pos++;
                goToZoom();
            }
        }
    }

    /**
     * Message codes: 0 means the selection limit was reached, 1 means the file is missing, and 2
     * means compression finished so the editor can open, and 3 means compression failed. Using the
     * handler lets calls from the compression thread run their UI work on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(ImageGridActivity.this, "最多选择" + size + "张图片！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(ImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    // The possibly rewritten drr goes to the editor, and its reply returns to
                    // onActivityResult as request 666.
                    Intent intent = new Intent(ImageGridActivity.this, EditImageActivity.class);
                    intent.putExtra("drr", (Serializable) drr);
                    startActivityForResult(intent, 666);
                    break;
                case 3:
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    Toast.makeText(ImageGridActivity.this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
                    // Enabling the button again lets the user retry the chain from the first
                    // entry.
                    bt.setEnabled(true);
                    break;
            }
        }
    };
}
