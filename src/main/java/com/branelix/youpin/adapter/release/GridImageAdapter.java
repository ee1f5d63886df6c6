/*
 * Backs a photo-upload grid in which the selected media come first, followed by one add cell while
 * fewer than selectMax items are chosen. The add cell forwards taps to the listener given at
 * construction. Each photo cell loads the compressed path when there is one and removes its own
 * item on delete. The list passed to setList is the same object this adapter edits, so deletions
 * here also change the caller's list.
 */
package com.branelix.youpin.adapter.release;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价、退款页的上传图片宫格：已选图片（可删除）+ 末尾一个“添加图片”格，满 selectMax 张后不再显示添加格。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private Activity activity;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * This is the cap used when setSelectMax is never called.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * 点击“添加图片”格
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Activity activity, onAddPicClickListener mOnAddPicClickListener) {
        this.activity = activity;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the reference and sends no notification, so the grid shows the new list only after
        // a notify call.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // With selectMax 9, three items give 4 cells, the last being the add cell. Nine items give
        // 9 cells and no add cell. A null list gives a single add cell.
        return size < selectMax ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item is the add cell. When the list is full that
        // position does not exist, so every cell is a picture.
        return position == (list == null ? 0 : list.size()) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.mipmap.upload_img);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(activity).load(path).apply(GlideUtils.options2()).into(holder.image);
        // A recycled holder may still carry the add-cell listener, so it is cleared here.
        holder.image.setOnClickListener(null);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live position rather than the bound one, because the bound one goes
                // stale once earlier removals shift the items.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds from the removed slot onward, including the add cell, so the shifted
                    // cells pick up their new positions.
                    notifyItemRangeChanged(index, list.size() + 1);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
        }
    }
}
