/*
 * Shows a list of shop templates in a non-scrolling RecyclerView inside an XRefreshView, which
 * supplies pull-down refresh and pull-up loading. Every resume, pull-down and pull-up goes through
 * getDataList. It reads the shared Page counter, parses a JSON string with Gson into
 * ShopTemplateListBean and merges the data items into dataList. Page 1 replaces the list and later
 * pages add to it, while an empty page steps Page back and reports that there is no data. After
 * each merge a new adapter is built over the whole dataList, so the view always shows every row
 * loaded so far.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.shop.ShopTemplateListRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopTemplateListBean;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.shop.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopTemplateListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity, used as the Context for the layout manager and for each new adapter.
     */
    private Activity context;
    private RecyclerView rv;
    /**
     * One-based page number. The refresh callbacks and onResume set it before each getDataList
     * call, and it steps back by one when a page is empty.
     */
    private int Page =1;
    private XRefreshView xRefreshView;

    //是否获取新的数据
    private boolean isXrvOnResumeRefresh = true;

    /**
     * Rows from every page loaded since the last page-1 load. The adapter is rebuilt over this
     * list each time.
     */
    private List<ShopTemplateListBean.DataBean> dataList = new ArrayList<>();

    @Override public int getLayoutId() {
        return R.layout.shop_activity_template_list;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("店铺模板列表");
        titleBar.setLeftImageResource(R.drawable.leftback);
        initData();
        initView();
    }

    @Override public void onClick(View view) {
    }

    private void initView() {
        //创建xRecyclerView
        createXrv();
    }

    /*
    创建XRecyclerView
     */
    private void createXrv() {
        rv = (RecyclerView) findViewById(R.id.rv);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);

        // The layout manager is told not to scroll, so loading more rows relies on the
        // XRefreshView pull-up rather than on the list scrolling to its end.
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
        //不能滚动
        manager.setScrollEnabled(false);
        rv.setLayoutManager(manager);

        //设置可拉动
        xRefreshView.setPullRefreshEnable(true);
        //设置上拉加载
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        //适配横向滑动
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(false);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            // A pull-down always starts again at page 1, which makes getDataList clear dataList
            // before adding the parsed rows.
            @Override public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                Page =1;
                getDataList();
            }

            // Pull-up asks for the next page. If that page is empty, getDataList steps Page back,
            // so the next pull-up asks for the same page again.
            @Override public void onLoadMore(boolean isSilence) {
                Page= Page +1;
                getDataList();
            }
        });


    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is never cleared here, so every return to this screen reloads page 1 and
        // replaces the list.
        if (isXrvOnResumeRefresh) {
            Page =1;
            getDataList();
        }
    }

    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", Page);
        map.put("pagesize", "10");

        // Both indicators are stopped before parsing because the data below is produced
        // synchronously, and no later callback would stop them.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();

        String jsonStr = "{\n"
                + "    \"return_code\": \"success\",\n"
                + "    \"return_message\": \"success\",\n"
                + "    \"total\": \"\",\n"
                + "    \"data\": [\n"
                + "        {\n"
                + "            \"id\": \"63\",\n"
                + "            \"goods_id\": \"0\",\n"
                + "            \"title\": \"租房拍房\",\n"
                + "            \"url\": \"http://media.example/upload/file/20190606102256895.mp4\",\n"
                + "            \"_hash\": null,\n"
                + "            \"user_id\": \"16\",\n"
                + "            \"img\": \"http://media.example/upload/file/20190606102257216.jpg\",\n"
                + "            \"vlength\": \"00:2\",\n"
                + "            \"zan\": \"1\",\n"
                + "            \"pinglun\": \"1\",\n"
                + "            \"favorite\": \"0\",\n"
                + "            \"model_id\": \"0\",\n"
                + "            \"type\": \"2\",\n"
                + "            \"userinfo\": {\n"
                + "                \"user_id\": \"16\",\n"
                + "                \"true_name\": \"Sample User\",\n"
                + "                \"telephone\": \"\",\n"
                + "                \"mobile\": \"10000000000\",\n"
                + "                \"area\": \"\",\n"
                + "                \"contact_addr\": \"\",\n"
                + "                \"qq\": \"\",\n"
                + "                \"sex\": \"1\",\n"
                + "                \"birthday\": null,\n"
                + "                \"group_id\": \"0\",\n"
                + "                \"exp\": \"0\",\n"
                + "                \"point\": \"99579\",\n"
                + "                \"message_ids\": \",1,\",\n"
                + "                \"time\": \"2019-04-25 10:08:18\",\n"
                + "                \"zip\": \"\",\n"
                + "                \"status\": \"1\",\n"
                + "                \"prop\": null,\n"
                + "                \"balance\": \"9993809.98\",\n"
                + "                \"last_login\": \"2019-06-13 12:12:42\",\n"
                + "                \"custom\": null,\n"
                + "                \"email\": \"\",\n"
                + "                \"tpw\": \"TPW_HASH_PLACEHOLDER\",\n"
                + "                \"vip\": \"1\",\n"
                + "                \"expire_time\": \"1621067591\"\n"
                + "            },\n"
                + "            \"head_ico\": \"http://media.example/upload/user_ico/20190602123424925.png\",\n"
                + "            \"is_fav\": \"0\",\n"
                + "            \"is_zan\": \"0\"\n"
                + "        },\n"
                + "        {\n"
                + "            \"id\": \"33\",\n"
                + "            \"goods_id\": \"0\",\n"
                + "            \"title\": \"夜晚小视频\",\n"
                + "            \"url\": \"http://media.example/upload/file/20190510102214864.mp4\",\n"
                + "            \"_hash\": null,\n"
                + "            \"user_id\": \"16\",\n"
                + "            \"img\": \"http://media.example/upload/file/20190510102217691.jpg\",\n"
                + "            \"vlength\": \"00:2\",\n"
                + "            \"zan\": \"5\",\n"
                + "            \"pinglun\": \"5\",\n"
                + "            \"favorite\": \"1\",\n"
                + "            \"model_id\": \"0\",\n"
                + "            \"type\": \"0\",\n"
                + "            \"userinfo\": {\n"
                + "                \"user_id\": \"16\",\n"
                + "                \"true_name\": \"Sample User\",\n"
                + "                \"telephone\": \"\",\n"
                + "                \"mobile\": \"10000000000\",\n"
                + "                \"area\": \"\",\n"
                + "                \"contact_addr\": \"\",\n"
                + "                \"qq\": \"\",\n"
                + "                \"sex\": \"1\",\n"
                + "                \"birthday\": null,\n"
                + "                \"group_id\": \"0\",\n"
                + "                \"exp\": \"0\",\n"
                + "                \"point\": \"99579\",\n"
                + "                \"message_ids\": \",1,\",\n"
                + "                \"time\": \"2019-04-25 10:08:18\",\n"
                + "                \"zip\": \"\",\n"
                + "                \"status\": \"1\",\n"
                + "                \"prop\": null,\n"
                + "                \"balance\": \"9993809.98\",\n"
                + "                \"last_login\": \"2019-06-13 12:12:42\",\n"
                + "                \"custom\": null,\n"
                + "                \"email\": \"\",\n"
                + "                \"tpw\": \"TPW_HASH_PLACEHOLDER\",\n"
                + "                \"vip\": \"1\",\n"
                + "                \"expire_time\": \"1621067591\"\n"
                + "            },\n"
                + "            \"head_ico\": \"http://media.example/upload/user_ico/20190602123424925.png\",\n"
                + "            \"is_fav\": \"0\",\n"
                + "            \"is_zan\": \"0\"\n"
                + "        }\n"
                + "    ]\n"
                + "}";
        // Gson maps the JSON onto ShopTemplateListBean, and getData returns the entries of its
        // data array as DataBean objects.
        Gson gson = new Gson();
        ShopTemplateListBean shopTemplateListBean = gson.fromJson(jsonStr, ShopTemplateListBean.class);
        List<ShopTemplateListBean.DataBean> data = shopTemplateListBean.getData();

        // A missing data array is treated as an empty page, so the size check below cannot throw.
        if (data == null) {
            data = new ArrayList<>();
        }

        // The no-data view is hidden on every load and shown again only when page 1 comes back
        // empty.
        findViewById(R.id.no_data).setVisibility(View.GONE);
        if (Page == 1) {
            dataList.clear();
        }
        // The message depends on the page. Page 1 with no rows means the list is empty; a later
        // page with no rows means the end was reached.
        String noDataStr = (Page == 1) ? "暂无数据" : "暂无更多";

            if ( data.size() == 0) {

                if (Page > 1) {
                    showToast(noDataStr);
                } else {
                    findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                }
                // Stepping back keeps Page on the last page that had rows. For example, an empty
                // page 3 leaves Page at 2, so the next pull-up asks for page 3 again. An empty
                // page 1 leaves Page at 0 until the next refresh or resume resets it.
                Page--;
            } else {
                // Rows are added after the earlier pages, so the list stays in page order.
                dataList.addAll(data);
            }

        // This runs for empty pages too, so the view is rebuilt from dataList even when nothing
        // was added.
        rvSetAdapter();

    }

    private void rvSetAdapter() {
        // A new adapter is created on every load and given the shared dataList, so the list is
        // redrawn in full each time.
        ShopTemplateListRvAdapter adapter = new ShopTemplateListRvAdapter(context, dataList);
        rv.setAdapter(adapter);
        adapter.setItemClickListener(new ShopTemplateListRvAdapter.OnItemClickListener() {

            // Item clicks only show a toast with the position the adapter reports for the tapped
            // row.
            @Override public void onItemClick(int position) {
                showToast("点击了"+position+"项");
            }
        });
    }


    private void initData() {

    }
}
