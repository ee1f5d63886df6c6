/*
 * Sets up a screen with a title bar and two tabs, where each page is a MyCodeownerFragment that
 * learns its tab position from a "status" argument. onCreate binds the views, sets the title, then
 * calls initView, which builds the tab titles and attaches the pager adapter. The inner adapter
 * reads the shared tablayoutTitles list for both the page count and the titles, so that list must
 * be filled before the adapter is attached.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.fragment.MyCodeownerFragment;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的格子铺
 */

public class MyCodeownerActivity extends BaseActivity implements View.OnClickListener{

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run first because it assigns titleBar, which the next lines use.
        ButterKnife.bind(this);

        context = this;

        titleBar.setTitle("格子铺");
        titleBar.leftBack(this);

        initView();
    }

    /*初始化View*/
    private void initView() {

        //创建TabLayout
        createTablayout();
    }

    @Override
    public void onClick(View v) {
        // Every id falls through to default, so clicks routed here change nothing.
        switch (v.getId()) {


            default:
                break;
        }
    }


    private void postNetRequestTemplateMethod() {
        OkHttpUtils
                .post()
                .url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);

                        // Data is read only when return_code is "success"; malformed JSON is
                        // printed and otherwise ignored.
                        try {
                            JSONObject jobject = new JSONObject(response);
                            if (TextUtils.equals(jobject.getString("return_code"), "success")) {
                                JSONObject jobjectData = jobject.getJSONObject("data");
                                String xxx = jobjectData.getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private TabLayout tablayout;
    private ViewPager viewpage;
    /**
     * This list is the only source of the adapter's tab count and titles, and its order sets each
     * page's position.
     */
    private ArrayList<String> tablayoutTitles = new ArrayList<>();

    /*创建TabLayout*/
    private void createTablayout(){

        //tablayout标题
        tablayoutTitles.add("商品码");
        tablayoutTitles.add("利润");

        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        viewpage.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));
        // Runs after setAdapter so that the tabs are built from the adapter's count and page
        // titles.
        tablayout.setupWithViewPager(viewpage);

    }


    /*TabLayout装配*/
    class ViewpagerAdapter extends FragmentPagerAdapter {

        public ViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tablayoutTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tablayoutTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The position becomes the status text, so the first tab gets "0" and the second gets
            // "1".
            bundle.putString("status", position + "");
            MyCodeownerFragment mCodeownerFragment = new MyCodeownerFragment();
            mCodeownerFragment.setArguments(bundle);
            return mCodeownerFragment;
        }

        /**
         * The empty body replaces the base class behaviour, which would detach a page's fragment
         * once it leaves the kept range, so both fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_codeowner;
    }
}
