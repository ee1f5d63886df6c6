// Stand-in for ChipsLayoutManager's com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver (not served here).
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * 每个条目在行内的对齐方式（Gravity 值）
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
