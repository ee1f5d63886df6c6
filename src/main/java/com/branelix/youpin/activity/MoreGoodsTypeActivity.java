/*
 * Shows a two-column grid of categories passed in as a parcelable list extra under "list", and
 * returns the tapped position to the caller. A tap sets result code 413 with the position in the
 * "position" extra and finishes, so the caller reads the choice in onActivityResult.
 * MyItemDecoration spaces the cells so that outer edges and the gap between columns are both 14dp.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.RecycleViewGoodsTypeAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;

public class MoreGoodsTypeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecycleViewGoodsTypeAdapter mAdapter;
    private ArrayList<ShopDetailsBean.CateListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_goods_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("更多分类");
        titleBar.leftBack(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new RecycleViewGoodsTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        // The list goes straight to the adapter, so the returned position indexes this same list.
        list = getIntent().getParcelableArrayListExtra("list");
        mAdapter.setNewData(list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The caller must match result code 413 to read the position.
                setResult(413, intent);
                finish();
            }
        });
    }


    /**
     * Even adapter positions fall in the left column of the two-span grid and get 14dp left and
     * 7dp right; odd positions get 7dp left and 14dp right. For example, position 3 is odd, so it
     * gets left 7 and right 14. Two neighbouring cells add 7 + 7 = 14dp between them, matching the
     * outer margins, and every cell gets 14dp below.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = UIUtils.dp2px(14);
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = UIUtils.dp2px(14);
                outRect.right = UIUtils.dp2px(7);
            } else {
                outRect.left = UIUtils.dp2px(7);
                outRect.right = UIUtils.dp2px(14);
            }
        }
    }
}
