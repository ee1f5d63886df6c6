/*
 * Shows chosen image paths as a grid of tiles, plus a trailing add tile while fewer than selectMax
 * paths exist. setList must be called before the RecyclerView lays out, because getItemCount and
 * isShowAddItem read the list directly. The slot whose position equals the list size is the add
 * tile, and tapping it calls onAddPicClickListener. Every other slot loads its path with Glide and
 * has a delete button that removes the path from the shared list in place.
 */
package com.branelix.youpin.adapter.release;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.List;

public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private Context context;
    private List<String> list;
    /**
     * Cap on the number of paths; once the list reaches it, the add tile is dropped. It defaults
     * to 9 and can be changed through setSelectMax.
     */
    private int selectMax = 9;   //上传的最大值

    public DynamicImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Holds the caller's list object itself, so deletions made here are seen by the caller. No
     * notify call is made, so the caller refreshes the view.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 paths give 4 slots (3 images and the add tile), while 9
        // paths give exactly 9 slots and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public DynamicImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new DynamicImageAdapter.ViewHolder(view);
    }

    /**
     * True only for the slot just past the last path, where getItemCount placed the add tile. With
     * an empty list, that is position 0.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final DynamicImageAdapter.ViewHolder viewHolder, final int position) {

        // Both view types share one layout, so each branch resets the background, scale type and
        // delete visibility left over from a recycled holder.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.upload_img);
            viewHolder.mImg.setBackgroundColor(Color.parseColor("#F2F4F5"));
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });

            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mImg.setBackgroundColor(Color.WHITE);
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.ll_del.setVisibility(View.VISIBLE);

            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, since removals
                    // shift rows. NO_POSITION appears while the holder is being removed.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) { // 位置有效时才删除
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the rows from index onward so that each holder shows its shifted
                        // path and gets fresh click handlers.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            String path = list.get(position);
            viewHolder.tv_duration.setVisibility(View.GONE);
            Glide.with(context)
                    .load(path)
                    .apply(GlideUtils.options2())
                    .into(viewHolder.mImg);
            // The tile click is attached only if a listener was already set when this holder was
            // bound.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ll_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 设置Item的点击事件
     */
    protected DynamicImageAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(DynamicImageAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
