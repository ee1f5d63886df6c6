/*
 * Shows goods for a set of sibling categories as swipeable tabs. initData reads the category list
 * and the selected index from the intent extras that GoodsClassifyActivity sets. initView then
 * builds a TabLayout-linked ViewPager whose adapter makes one page per list entry: the page is
 * titled with the entry's name and backed by a GoodsClassifyGoodsListFragment that receives the
 * entry's id. initData must run before initView, because the adapter reads goodsClassifyDataList
 * as soon as it is attached.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.GoodsClassifyListBean;
import com.branelix.youpin.fragment.GoodsClassifyGoodsListFragment;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsclassify_goodslist;
    }

    @Override
    public void onClick(View v) {
    }

    private void initView() {
        titleBar.setTitle("推荐专区");
        titleBar.leftBack(this);

        createTabLayout();
    }

    /**
     * 列表分类数据
     */
    List<GoodsClassifyListBean.DataBean> goodsClassifyDataList = new ArrayList<>();
    /**
     * Both fields are overwritten by initData. If the index extra is absent, getIntExtra returns
     * 0, so the first tab opens.
     */
    int goodsClassifyCheckItemIndex = -1;

    private void initData() {
        // This is the list serialized by the grid click in GoodsClassifyActivity, read back with
        // an unchecked cast.
        goodsClassifyDataList = (List<GoodsClassifyListBean.DataBean>) getIntent().getSerializableExtra("goodsClassifyDataList");
        goodsClassifyCheckItemIndex = getIntent().getIntExtra("goodsClassifyCheckItemIndex", 0);
    }

    /**
     * The adapter is attached before setupWithViewPager so the tabs are built from its page
     * titles. The pager is then moved to goodsClassifyCheckItemIndex, so the tapped category's tab
     * is already selected when the screen opens.
     */
    private void createTabLayout() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.vp);
        //获取FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        //创建适配器
        ViewpagerAdapter adapter = new ViewpagerAdapter(fragmentManager);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //将tabLayout和viewPager关联起来
        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和ViewPager联动
        //默认选中某一页item
        viewPager.setCurrentItem(goodsClassifyCheckItemIndex);
    }

    /**
     * An inner class so it can read the activity's goodsClassifyDataList directly. The page count
     * and titles follow that list's size and names.
     */
    class ViewpagerAdapter extends FragmentPagerAdapter {
        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return goodsClassifyDataList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsClassifyDataList.get(position).getName();
        }

        /**
         * Builds a fresh fragment for each position and passes the entry's category id under the
         * key "cid". Because destroyItem does nothing, fragments of pages that scroll out of range
         * are kept rather than removed.
         */
        @Override
        public Fragment getItem(int position) {//给每一个tab页创建fragment
            Bundle args = new Bundle();
            args.putString("cid", goodsClassifyDataList.get(position).getId());
            GoodsClassifyGoodsListFragment fragment = new GoodsClassifyGoodsListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用父类实现，切换时不销毁fragment
        }
    }

    private void createScreen(View view) {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    private void getData(int what) {
    }

    private void initHeadView() {
    }

    private void refreshListData() {
    }
}
