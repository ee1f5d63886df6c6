/*
 * Shows a shop's orders in seven tabs, each page a ShopOrderListFragment built from a status code,
 * and puts order-count badges on the "待付款" and "待发货" tabs. onCreate must run initView, then attach
 * the custom tab views, then start the two count requests. The tab views supply the badge
 * TextViews that the request callbacks write to, and the selection listener reads those custom
 * views. Both counts are fetched again whenever a RefreshEvent with message "order" arrives. When
 * the screen was opened with a non-empty "scheme" extra, destroying it brings MainActivity to the
 * front.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.OrderListBean;
import com.branelix.youpin.bean.shop.ShopTablayout_bean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.fragment.shop.ShopOrderListFragment;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderListActivity extends BaseActivity implements View.OnClickListener {


    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    private MymmccAdapter mAdapter;
    /**
     * Tab models built in initView from types and strs; the adapter reads its page count, titles
     * and fragment arguments from this list.
     */
    private ArrayList<ShopTablayout_bean> mm_array_data = new ArrayList<>();
    /**
     * Tab to open first, taken from the "index" intent extra (default 0); it also decides which
     * tab title starts in the selected colour.
     */
    private int index;
    /**
     * Badge views of tabs 1 and 2, assigned only inside getTabView; they stay null until the
     * custom tab views are created.
     */
    private TextView redNum1, redNum2;
    /**
     * Status codes sent to each page, paired by position with the titles in strs, so both arrays
     * must keep the same order.
     */
    private String[] types = new String[]{"all", "waitpay", "waitsend", "waitconfirm", "refundsing", "finished", "cancel"};
    private String[] strs = new String[]{"全部", "待付款", "待发货", "待收货", "退款中", "已完成", "已取消"};
    /**
     * Non-empty when the screen was opened with a "scheme" extra; onDestroy uses it to return to
     * MainActivity.
     */
    private String scheme = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar bar = findViewById(R.id.title_bar);
        bar.leftBack(this);

        scheme = getIntent().getStringExtra("scheme");
        index = getIntent().getIntExtra("index", 0);
        bar.setTitle("店铺订单");
        initView();

        // setupWithViewPager in initView has already created one tab per page, so this replaces
        // each tab's view with the inflated badge layout; the listener below depends on these
        // custom views being set.
        for (int i = 0; i < tablayout_tl.getTabCount(); i++) {
            tablayout_tl.getTabAt(i).setCustomView(mAdapter.getTabView(i));
        }
        // Selected and reselected tabs turn text_main, unselected ones textColor_999.
        tablayout_tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView iv_tab_name = tab.getCustomView().findViewById(R.id.tabtext);
                iv_tab_name.setTextColor(getResources().getColor(R.color.text_main));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView iv_tab_name = tab.getCustomView().findViewById(R.id.tabtext);
                iv_tab_name.setTextColor(getResources().getColor(R.color.textColor_999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView iv_tab_name = tab.getCustomView().findViewById(R.id.tabtext);
                iv_tab_name.setTextColor(getResources().getColor(R.color.text_main));
            }
        });
        // Both counts are requested only after the tab views exist, so redNum1 and redNum2 are
        // assigned before any response can reach them.
        getWaitPayData();
        getWaitSendData();

    }

    private void initView() {
        // Reads types with the same i, so types needs at least as many entries as strs.
        for (int i = 0; i < strs.length; i++) {
            ShopTablayout_bean bean = new ShopTablayout_bean();
            bean.setState(types[i]);
            bean.setTitle(strs[i]);
            mm_array_data.add(bean);
        }
        tablayout_tl = findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);
        //创建adapter
        mAdapter = new MymmccAdapter(getSupportFragmentManager());
        //导入属性
        viewpage_vp.setAdapter(mAdapter);
        // Builds the tabs from the adapter's page titles; setCurrentItem follows so the requested
        // index is shown first.
        tablayout_tl.setupWithViewPager(viewpage_vp);
        viewpage_vp.setCurrentItem(index);
    }

    /**
     * 待付款数据
     */

    private void getWaitPayData() {
        // Asks for page "1" of orders with status waitpay; the badge shows only the size of that
        // returned list, not a server total.
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=shopapi&action=getMyOrderList")
                .tag(this).params(S_RequestParams.shopOrderList("waitpay", "" + 1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.e("-----数据----", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error_code = jsonObject.getString("error_code");
                    // error_code "0" marks success; any other code shows the server's message and
                    // leaves the badge as it was.
                    if (TextUtils.equals("0", error_code)) {
                        List<OrderListBean> lists = FastJsonUtils.getObjectsList(jsonObject.getString("data"), OrderListBean.class);
                        // Example: three orders in "data" make the badge visible with text "3"; a
                        // null or empty list hides it.
                        if (lists != null && lists.size() > 0) {
                            redNum1.setVisibility(View.VISIBLE);
                            redNum1.setText("" + lists.size());
                        } else {
                            redNum1.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 待发货数据
     */

    private void getWaitSendData() {
        // Same request as getWaitPayData but with status waitsend; its result drives redNum2
        // instead.
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=shopapi&action=getMyOrderList")
                .tag(this).params(S_RequestParams.shopOrderList("waitsend", "" + 1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error_code = jsonObject.getString("error_code");
                    if (TextUtils.equals("0", error_code)) {
                        List<OrderListBean> lists = FastJsonUtils.getObjectsList(jsonObject.getString("data"), OrderListBean.class);
                        if (lists != null && lists.size() > 0) {
                            redNum2.setVisibility(View.VISIBLE);
                            redNum2.setText("" + lists.size());
                        } else {
                            redNum2.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_order_list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pages come from mm_array_data; each position gets a fresh fragment whose "type" argument is
     * the status code at that position.
     */
    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            // Example: position 2 gives the fragment type "waitsend".
            bundle.putString("type", mm_array_data.get(position).getState());
            ShopOrderListFragment fragment = new ShopOrderListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }


        /**
         * Left empty, so the base FragmentPagerAdapter never detaches fragments of pages that
         * scroll out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Inflates a tab view holding a title and a count badge; positions 1 and 2 hand their
         * badge to redNum1 and redNum2, and every other position hides it. Calling it again for 1
         * or 2 replaces the stored badge reference.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(ShopOrderListActivity.this).inflate(R.layout.reminder_view, null);
            TextView tv = view.findViewById(R.id.tabtext);
            if (position == 1) {
                redNum1 = view.findViewById(R.id.msg_num);
            } else if (position == 2) {
                redNum2 = view.findViewById(R.id.msg_num);
            } else {
                View num = view.findViewById(R.id.msg_num);
                num.setVisibility(View.GONE);
            }
            tv.setText(strs[position]);
            // Only the starting tab is coloured here; later colour changes come from the tab
            // listener set in onCreate.
            if (position == index) {
                tv.setTextColor(view.getResources().getColor(R.color.text_main));
            }
            return view;
        }


    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Messages other than "order" are ignored; getMsg() must not return null, or equals
        // throws.
        if (event.getMsg().equals("order")) {
            getWaitPayData();
            getWaitSendData();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in the task
        // instead of stacking a new copy on top.
        if(!TextUtils.isEmpty(scheme)){
            Intent intent=new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
