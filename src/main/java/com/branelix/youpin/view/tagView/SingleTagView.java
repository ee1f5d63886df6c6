/*
 * Turns a list of Tag into TagViews in setTags. Each view takes the Tag's own background, text
 * colour and size, or falls back to the group defaults, and its click goes to onTagClicked.
 * Selection is a set of Tag positions, not child indexes: single mode replaces it on each click,
 * and multi mode toggles the clicked position. onMeasure and onLayout run the same row-wrapping
 * walk, so the reported size matches where children are placed. Default resources are read only
 * inside setTags, so set them before calling it.
 */
package com.branelix.youpin.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签组（商品规格）：标签按行排列，放不下自动换行；可单选或多选，点击时回调。
 */
public class SingleTagView extends ViewGroup {

    /**
     * 8 dp in pixels (16 at density 2); used as the gap between tags and between rows, and as the
     * base of tag padding.
     */
    private final int spacing;
    private boolean isSingle = true;
    private int tagViewBackgroundRes;
    private int tagViewTextColorRes;
    private OnTagClickListener onTagClickListener;
    /** 已选中的标签位置 */
    private final Set<Integer> checked = new HashSet<>();

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param isSingle true 单选，false 多选（再点一次取消）
     */
    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /** 标签没设背景时用的背景 */
    public void setTagViewBackgroundRes(int resId) {
        tagViewBackgroundRes = resId;
    }

    /** 标签没设文字颜色时用的颜色资源 */
    public void setTagViewTextColorRes(int resId) {
        tagViewTextColorRes = resId;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(List<Tag> tags) {
        // Only the views are replaced; the checked set keeps whatever positions it already held.
        removeAllViews();
        int pad = spacing;
        for (Tag tag : tags) {
            final TagView view = new TagView(getContext(), tag);
            // The Tag's own resource wins; 0 means unset, and when both are 0 the view keeps its
            // default background.
            int bg = tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : tagViewBackgroundRes;
            if (bg != 0) {
                view.setBackgroundResource(bg);
            }
            int color = tag.getTextResId() != 0 ? tag.getTextResId() : tagViewTextColorRes;
            if (color != 0) {
                view.setTextColor(getResources().getColor(color));
            }
            // Applied only when positive, and read as sp.
            if (tag.getTextSize() > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTextSize());
            }
            // With spacing 16, this gives 24 px left and right and 8 px top and bottom.
            view.setPadding(pad * 3 / 2, pad / 2, pad * 3 / 2, pad / 2);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(view);
                }
            });
            addView(view);
        }
    }

    private void onTagClicked(TagView view) {
        Tag tag = view.getTagData();
        // Read before the set changes, so it tells whether the tag was unselected when clicked.
        boolean isFirstClick = !checked.contains(tag.getPosition());
        // In single mode, clicking a tag that is already selected keeps it selected and reports
        // isFirstClick false.
        if (isSingle) {
            checked.clear();
            checked.add(tag.getPosition());
        } else if (isFirstClick) {
            checked.add(tag.getPosition());
        } else {
            checked.remove(tag.getPosition());
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, tag, isFirstClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width means there is no limit, so every tag lands on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        // Children are measured at their natural size, ignoring this group's limits.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, childSpec);
            // A tag wider than a row is cut down to the row width.
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            // Wraps only when the row already holds a tag, so an oversize tag takes a row of its
            // own. Example: with maxWidth 300, spacing 16 and three tags of 120, x is 272 after
            // two tags, and 272+120 > 300 wraps the third.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing gap after each tag; subtracting spacing gives the row's real
            // width.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Adds the last row's height; with no children the height is just the padding.
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's walk with the final width; the two must stay in step or rows will
        // not match the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Children align to the top of their row, offset by the padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagClickListener {
        /**
         * @param isFirstClick true 表示这次点击选中了它，false 表示它原本已选中
         */
        void onTagClick(TagView view, Tag tag, boolean isFirstClick);
    }
}
