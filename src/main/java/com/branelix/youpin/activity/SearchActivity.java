/*
 * Shows a search page with two keyword sources: hot keywords fetched from the server into a
 * left-aligned chip grid, and recent keywords read from shared preferences into a vertical list. A
 * keyword sent by the Enter key, the confirm text, or a tap on either list opens the result screen
 * that resultIntent picks from the shopId extra, and then this screen finishes. The recent list
 * lives only in recentAdapter while the page is open: doSomething moves a keyword to the front,
 * the row icon deletes one, and onPause writes the whole list back as JSON. The clear dialog wipes
 * both the stored string and the in-memory list.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.SearchAdapter;
import com.branelix.youpin.adapter.SearchRecentAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.SearchContentBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_search_ll_title)
    LinearLayout ll_title;
    @BindView(R.id.activity_search_et)
    EditText et_search;
    @BindView(R.id.activity_search_tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.activity_search_sv)
    ScrollView mScrollView;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.activity_search_rv_hot)
    RecyclerView hotRecyclerView;
    @BindView(R.id.activity_search_rv_recent)
    RecyclerView recentRecyclerView;
    /**
     * Holds the hot keywords; filled from the server response, or from three fixed keywords when
     * the request fails.
     */
    SearchAdapter hotAdapter;
    /**
     * Holds the recent keywords; its data list is the only copy edited at runtime and is what
     * onPause persists.
     */
    private SearchRecentAdapter recentAdapter;
    /**
     * Swaps the scroll view between a loading view and the data view while the hot keywords load.
     */
    private VaryViewHelper helper;
    /**
     * Store id from the launching intent; null or empty means a store-wide search, otherwise a
     * search within that shop.
     */
    private String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Created before any request so getHotData can show the loading view straight away.
        helper = new VaryViewHelper(mScrollView);
        helper.setContext(this);

        //获取店铺id
        shopId = getIntent().getStringExtra("shopId");

        //设置左对齐
        ChipsLayoutManager mChipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(false)
                .setMaxViewsInRow(100)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();

        // Both lists sit inside mScrollView, so nested scrolling is turned off and the outer
        // ScrollView scrolls the whole page.
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(mChipsLayoutManager);
        // Hot keywords go to the result screen directly; unlike the recent list and typed text,
        // they are not added to the history through doSomething.
        hotAdapter = new SearchAdapter();
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = resultIntent();
                intent.putExtra("keyword", hotAdapter.getData().get(position).getKeyword());
                startActivity(intent);
                finish();
            }
        });


        // Recent keywords are shown one per row in a plain vertical list.
        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recentAdapter = new SearchRecentAdapter();
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyword is moved to the front of the history before finish, so the onPause
                // that follows saves it in the new order.
                Intent intent = resultIntent();
                intent.putExtra("keyword", recentAdapter.getData().get(position).getName());
                startActivity(intent);
                doSomething(recentAdapter.getData().get(position).getName());
                finish();
            }
        });
        recentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete icon removes an entry; after the removal the history
                // section is hidden once no rows are left.
                if (view.getId() == R.id.item_search_recent_iv) {
                    recentAdapter.remove(position);
                    recentAdapter.notifyDataSetChanged();
                    if (recentAdapter.getData().size() > 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                    } else {
                        historyLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        recentRecyclerView.setAdapter(recentAdapter);


        /*
        设置回车事件的监听。
        提交回车之后，进行一些操作。
         */
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 is the Enter key noted in the comment above; checking ACTION_DOWN
                // alone keeps one press from firing twice, on down and on up.
                if (66 == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        // The history gets the trimmed text while the result screen gets the raw
                        // text, so a keyword with outer spaces is stored without them but searched
                        // with them.
                        doSomething(et_search.getText().toString().trim());
                        Intent intent = resultIntent();
                        intent.putExtra("keyword", et_search.getText().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        showToast("搜索内容不能为空");
                    }
                    // Returning true consumes Enter even when the text is empty, so the field
                    // never sees the key.
                    return true;
                }
                return false;
            }
        });

        // The hot list loads asynchronously over the network, while the recent list is read at
        // once from preferences.
        getHotData();
        getRecentData();
    }

    @OnClick({R.id.activity_search_tv_cancel, R.id.activity_search_iv_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_tv_cancel://确认
                // The text is checked untrimmed, so input of only spaces passes, and doSomething
                // then skips it because its trimmed form is empty.
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    doSomething(et_search.getText().toString().trim());
                    Intent intent = resultIntent();
                    intent.putExtra("keyword", et_search.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    showToast("搜索内容不能为空");
                }

                break;
            case R.id.activity_search_iv_clear://清除
                DialogUtil.showCustomDialog(SearchActivity.this, "是否清空搜索历史记录", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        // The stored history is overwritten with an empty string; the in-memory
                        // list is then cleared and getRecentData runs so the section visibility
                        // follows the empty store.
                        MyApplication.getInstance().getBaseSharePreference().saveRecentSearch("");
                        recentAdapter.getData().clear();
                        getRecentData();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;
        }
    }

    /**
     * 从店铺进来（带 shopId）搜该店的商品（SearchResultActivity），否则搜商城（SearchGoodsListActivity）
     */
    private Intent resultIntent() {
        // shopId is forwarded as an extra in both cases, including when it is null.
        Intent intent = new Intent(this, TextUtils.isEmpty(shopId) ? SearchGoodsListActivity.class : SearchResultActivity.class);
        return intent.putExtra("shopId", shopId);
    }

    /**
     * 获取热门搜索词
     */
    private void getHotData() {
        // The loading view stays until either callback runs; both callbacks switch back to the
        // data view whatever the outcome.
        helper.showLoadingView();
        OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=hotKeyword")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showDataView();
                        // On a failed request the hot list falls back to three fixed keywords
                        // instead of staying empty.
                        SearchContentBean bean = new SearchContentBean();
                        bean.setKeyword("梦之蓝");
                        SearchContentBean bean1 = new SearchContentBean();
                        bean1.setKeyword("剑南春");
                        SearchContentBean bean2 = new SearchContentBean();
                        bean2.setKeyword("泸州老窖");
                        List<SearchContentBean> list = new ArrayList<>();
                        list.add(bean);
                        list.add(bean1);
                        list.add(bean2);
                        if (list.size() > 0) {
                            hotAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("======热门搜索", response);
                        helper.showDataView();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only the "data" field is parsed as a list of SearchContentBean; a
                            // null or empty list leaves whatever the adapter already shows.
                            List<SearchContentBean> list = FastJsonUtils.getObjectsList(object.optString("data"), SearchContentBean.class);
                            if (list != null && list.size() > 0) {
                                hotAdapter.setNewData(list);
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed; the data view has already been
                            // shown, so the page stays usable with an empty or old hot list.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取最近搜索词
     */
    private void getRecentData() {
        // The stored value is a JSON array of SearchContentBean written by onPause; when the parse
        // gives null or an empty list the section is hidden and the adapter is left untouched.
        List<SearchContentBean> recentList = FastJsonUtils.getObjectsList(MyApplication.getInstance().getBaseSharePreference().readRecentSearch(), SearchContentBean.class);
        if (recentList != null && recentList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            recentAdapter.setNewData(recentList);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // Runs on every exit, including the finish after a search, so whatever the adapter holds
        // at that moment becomes the saved history.
        hideKeyboard();
        //退出前保存当前搜索关键词
        String json = FastJsonUtils.toJSONString(recentAdapter.getData());
        MyApplication.getInstance().getBaseSharePreference().saveRecentSearch(json);
        super.onPause();
    }

    /**
     * 实现最近搜索数据筛选
     *
     * @param key 新关键字
     */
    private void doSomething(String key) {
        // Empty keys are ignored. For a list [a, b, c] and key b, the first match at index 1 is
        // removed, giving [a, c], then b is put first: [b, a, c]. A new key d gives [d, a, b, c].
        // The loop stops at the first match, so only one earlier copy is removed.
        if (!TextUtils.isEmpty(key)) {
            if (recentAdapter.getData() != null && recentAdapter.getData().size() > 0) {
                for (int i = 0; i < recentAdapter.getData().size(); i++) {
                    if (TextUtils.equals(recentAdapter.getData().get(i).getName(), key)) {//当前关键字已存在列表
                        recentAdapter.remove(i);
                        break;
                    }
                }
            }
            //将当前关键字添加到列表首位
            SearchContentBean searchContentBean = new SearchContentBean();
            searchContentBean.setName(key);
            recentAdapter.addData(0, searchContentBean);
            recentAdapter.notifyDataSetChanged();
        }
    }
}
