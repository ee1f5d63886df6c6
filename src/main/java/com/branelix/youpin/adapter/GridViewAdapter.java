/*
 * Shows one page of a paged menu grid. The adapter holds the whole item list but exposes only page
 * mIndex, mapping each grid position to a list index by adding mIndex * mPargerSize. Each cell is
 * a fifth of the screen wide and 90 dp high, and shows the icon and label of its item. A tap
 * starts an activity chosen by that list index. Indexes 3 and 6 trade places before both binding
 * and dispatch (3 only when the list has more than six items), so the tap action follows the item
 * actually shown.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.activity.FlashSaleActivity;
import com.branelix.youpin.activity.GoodsClassifyActivity;
import com.branelix.youpin.activity.GroupBookingActivity;
import com.branelix.youpin.activity.IntegralCashActivity;
import com.branelix.youpin.activity.NewGoodsListActivity;
import com.branelix.youpin.activity.SigninActivity;
import com.branelix.youpin.activity.VipAreaActivity;
import com.branelix.youpin.bean.GridItem;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Used to inflate cells, read display metrics and resources, and start the target activities.
     */
    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor, so the adapter reads that same list
     * object.
     */
    private ArrayList<GridItem> mList = new ArrayList<>();
    /**
     * Zero-based page number; page 0 covers list indexes 0 to mPargerSize - 1.
     */
    private int mIndex;  // 当前第几页
    /**
     * Items per page, and also the stride between pages in every position-to-index mapping.
     */
    private int mPargerSize;  // 每页显示的个数
    DisplayMetrics metrics;  // 屏幕宽高

    public GridViewAdapter(Context context, ArrayList<GridItem> list, int index, int pargerSize) {
        this.mContext = context;
        this.mList = list;
        this.mIndex = index;
        this.mPargerSize = pargerSize;
    }

    /**
     * Returns a full page unless the list ends inside this page: with 10 items and 8 per page,
     * page 0 gives 8 and page 1 gives 10 - 8 = 2.
     */
    @Override
    public int getCount() {
        // 判断 如果数据不足，则按实际条数
        return mList.size() <= (mIndex + 1) * mPargerSize ? mList.size() - mIndex * mPargerSize : mPargerSize;
    }

    /**
     * Maps the grid position to the list index. Unlike getView, it does not apply the 3/6 swap.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GridViewHolder viewHolder = null;
        // Cell size is recomputed on every call but only applied to newly inflated views below.
        // Recycled views keep the size they were given when they were created.
        metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels / 5; // 屏幕宽度除以5
        int height = Dp2Px(mContext, 90);

        if (convertView == null) {
            viewHolder = new GridViewHolder();
            convertView = View.inflate(mContext, R.layout.gridview_item, null);
            viewHolder.ivItemImage = (ImageView) convertView.findViewById(R.id.ivMenu);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.textView);
            // View.inflate with a null parent leaves the root without layout params, so the null
            // branch is the usual path. It attaches width-by-height AbsListView params that the
            // grid accepts.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            convertView.setTag(viewHolder);

            if (params == null) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            } else {
                params.width = width;
                params.height = height;
            }
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        // Turns the grid-local position into an index in the whole list.
        final int finalPos = position + mIndex * mPargerSize;

        // 第3项与第6项互换位置
        int finalPos2;
        // 3 is swapped only when index 6 exists. With seven or more items, the fourth cell on page
        // 0 shows item 6 and the seventh cell shows item 3.
        if (finalPos == 3 && mList.size() > 6) {
            finalPos2 = 6;
        } else if (finalPos == 6) {
            finalPos2 = 3;
        } else {
            finalPos2 = finalPos;
        }

        // Image and text use the swapped index, which is also the key of the click switch, so what
        // a cell shows and what it opens come from the same index.
        viewHolder.ivItemImage.setImageResource(mList.get(finalPos2).getDrawable());
        viewHolder.tv.setText(mList.get(finalPos2).getText());
        // A new listener is set on every bind, so a recycled cell never keeps the action of the
        // item it showed before.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatches on the swapped list index. 1 and 2 open the same integral screen with
                // pageType 1 and 0. 3 opens the goods list with no extra, and 8 to 11 open it with
                // pageType 1 to 4. Any index above 11 does nothing.
                switch (finalPos2) {
                    case 0:
                        mContext.startActivity(new Intent(mContext,VipAreaActivity.class));
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, IntegralCashActivity.class);
                        intent.putExtra("pageType", 1);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, IntegralCashActivity.class);
                        intent2.putExtra("pageType", 0);
                        mContext.startActivity(intent2);
                        break;
                    case 3://新品首发
                        mContext.startActivity(new Intent(mContext, NewGoodsListActivity.class));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext,GroupBookingActivity.class));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, FlashSaleActivity.class));
                        break;
                    case 6://签到有礼
                        mContext.startActivity(new Intent(mContext, SigninActivity.class));
                        break;
                    case 7:
                        Intent classifyIntent = new Intent(mContext, GoodsClassifyActivity.class);
                        mContext.startActivity(classifyIntent);
                        break;
                    case 8:
                        Intent intent8 = new Intent(mContext, NewGoodsListActivity.class);
                        intent8.putExtra("pageType", 1);
                        mContext.startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(mContext, NewGoodsListActivity.class);
                        intent9.putExtra("pageType", 2);
                        mContext.startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(mContext, NewGoodsListActivity.class);
                        intent10.putExtra("pageType", 3);
                        mContext.startActivity(intent10);
                        break;
                    case 11:
                        Intent intent11 = new Intent(mContext, NewGoodsListActivity.class);
                        intent11.putExtra("pageType", 4);
                        mContext.startActivity(intent11);
                        break;
                    default:
                        break;
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the cell's three child views in its tag, so recycled cells skip findViewById.
     */
    static class GridViewHolder {
        ImageView ivItemImage;
        TextView tv;
        LinearLayout layout;
    }

    /**
     * dp 2 pix
     */
    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 90 dp at
        // density 2.75 is 247.5, and plus 0.5 truncates to 248.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }
}
