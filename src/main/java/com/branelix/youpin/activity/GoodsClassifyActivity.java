/*
 * Shows a two-pane category browser. It fetches the top-level categories, keeps only those whose
 * visibility is exactly "1", and lists them on the left. Selecting one, or loading the first
 * automatically, fetches that category's children into a three-column grid on the right. Tapping a
 * child opens GoodsClassifyGoodsListActivity with the whole child list and the tapped index.
 * Separately, a Handler re-reads the unread-message count from shared preferences every second and
 * shows it as a badge, until onDestroy removes the pending messages. initView must run before
 * initLeft, because the network callbacks set adapters on the RecyclerViews that initView looks
 * up.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.GoodsClassifyLeftAdapter;
import com.branelix.youpin.adapter.GoodsClassifyRightAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.GoodsClassifyListBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.shop.NoScrollGridLayoutManager;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsClassifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by GoodsClassifyActivity_ViewBinding through ButterKnife.bind, so the field must
     * not be private.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private Context context;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private TextView textview_rightrv_title;
    private TextView textview_msgNoreadNumber;
    /**
     * Each message refreshes the badge and then schedules the next one, so once started this
     * becomes a one-second polling loop that keeps going until onDestroy clears the queue.
     */
    private Handler handler_msgNoreadNumGet = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handler_msgNoreadNumGet_handle();
            }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar stays null until this bind runs, so every titleBar call must come after it.
        ButterKnife.bind(this);
        context = this;
        titleBar.setTitle("");
        titleBar.leftBack(this);
        titleBar.setRightImageResource(R.drawable.goods_classify_msg);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageCenterActivity.class);
            }
        });

        // initLeft's responses call setAdapter on rv_left and rv_right, which are only assigned
        // inside initView, so this order must be kept.
        initView();
        initLeft();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_classify;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void postNetRequestTemplateMethod() {
        OkHttpUtils.post()
                .url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                JSONObject object = obj.getJSONObject("data");
                                object.getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * The left list is a vertical linear layout and the right side is a 3-column grid. This method
     * also starts the unread-badge polling, which needs textview_msgNoreadNumber to be looked up
     * first.
     */
    private void initView() {
        rv_left = findViewById(R.id.rv_left);
        rv_right = findViewById(R.id.rv_right);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        rv_left.setLayoutManager(layoutManager);
        NoScrollGridLayoutManager mNoScrollGridLayoutManager = new NoScrollGridLayoutManager(context, 3);
        rv_right.setLayoutManager(mNoScrollGridLayoutManager);

        findViewById(R.id.linear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });

        textview_rightrv_title = findViewById(R.id.textview_rightrv_title);
        textview_msgNoreadNumber = findViewById(R.id.textview_msgNoreadNumber);

        msgNoreadNumGet_entrance();
    }

    /**
     * Requests the category list with no "id" parameter. The same endpoint called with an id, in
     * updaRightGridView, returns a category's children instead. The JSON is parsed once only to
     * check return_code, and Gson then maps the whole response into GoodsClassifyListBean.
     */
    private void initLeft() {
        Map<String, String> params = new LinkedHashMap<>();
        GetBuilder builder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=categoryList")
                .tag(this);
        builder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("GoodsClassifyActivity", "initLeft.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                GoodsClassifyListBean mGoodsClassifyListBean = new Gson().fromJson(response, GoodsClassifyListBean.class);
                                List<GoodsClassifyListBean.DataBean> dataBeans = mGoodsClassifyListBean.getData();
                                // A missing "data" array becomes an empty list, so the filter loop
                                // and the adapter both still work.
                                if (dataBeans == null) {
                                    dataBeans = new ArrayList<>();
                                }

                                List<GoodsClassifyListBean.DataBean> finalDataBeans = new ArrayList<>();
                                // A null or empty visibility is turned into "" so that equals
                                // cannot throw. Only the exact string "1" is kept. For example,
                                // entries with "1", null and "0" leave only the first.
                                for (int m = 0; m < dataBeans.size(); m++) {
                                    String visibility = dataBeans.get(m).getVisibility();
                                    if (TextUtils.isEmpty(visibility)) {
                                        visibility = "";
                                    }
                                    if (visibility.equals("1")) {
                                        finalDataBeans.add(dataBeans.get(m));
                                    }
                                }

                                GoodsClassifyLeftAdapter leftAdapter = new GoodsClassifyLeftAdapter(finalDataBeans, context);
                                rv_left.setAdapter(leftAdapter);
                                // position indexes finalDataBeans, the filtered list the adapter
                                // shows, not the raw response list.
                                leftAdapter.setItemClickListener(new GoodsClassifyLeftAdapter.OnItemClickListener() {//设置item点击事件
                                    @Override
                                    public void onItemClick(int position) {
                                        leftAdapter.setSelectedIndex(position);
                                        updaRightGridView(finalDataBeans.get(position).getId(), finalDataBeans.get(position).getName());
                                    }
                                });
                                // Loads the first category's children so the grid is not blank on
                                // entry. If no category passes the filter, the right pane keeps no
                                // adapter and the title text is left unchanged.
                                if (finalDataBeans.size() > 0) {
                                    updaRightGridView(finalDataBeans.get(0).getId(), finalDataBeans.get(0).getName());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * A null or empty name is replaced with "". If the id is empty, the grid is swapped for an
     * empty adapter and no request is sent. In that branch the title TextView is not updated,
     * because only rightAdapterSet sets it.
     */
    private void updaRightGridView(String id, String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(id)) {
            List<GoodsClassifyListBean.DataBean> dataBeans = new ArrayList<>();
            GoodsClassifyRightAdapter rightAdapter = new GoodsClassifyRightAdapter(dataBeans, context, name);
            rv_right.setAdapter(rightAdapter);
            return;
        }

        Map<String, String> params = new LinkedHashMap<>();
        // Adding the id makes the category endpoint return that category's children.
        params.put("id", id);
        GetBuilder builder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=categoryList")
                .tag(this);
        // Copied into a variable that is never reassigned so the anonymous callback can capture
        // it, because name may have been reassigned above.
        String finalLevel1Name = name;
        builder.params(params).build()
                .execute(new StringCallback() {
                    // Every outcome ends in rightAdapterSet: success, a non-success return_code, a
                    // JSON parse failure, or a network error. The right pane is therefore always
                    // replaced, and any failure shows an empty grid under the category's title.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("GoodsClassifyActivity", "initLeft.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                GoodsClassifyListBean mGoodsClassifyListBean = new Gson().fromJson(response, GoodsClassifyListBean.class);
                                List<GoodsClassifyListBean.DataBean> dataBeans = mGoodsClassifyListBean.getData();
                                rightAdapterSet(dataBeans, finalLevel1Name);
                            } else {
                                rightAdapterSet(null, finalLevel1Name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rightAdapterSet(null, finalLevel1Name);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rightAdapterSet(null, finalLevel1Name);
                    }
                });
    }

    /**
     * A null list is replaced with an empty one. A new adapter is built on every call, and the
     * title TextView shows the parent category name passed in.
     */
    private void rightAdapterSet(List<GoodsClassifyListBean.DataBean> dataBeans, String name) {
        if (dataBeans == null) dataBeans = new ArrayList<>();
        GoodsClassifyRightAdapter rightAdapter = new GoodsClassifyRightAdapter(dataBeans, context, name);
        rv_right.setAdapter(rightAdapter);
        textview_rightrv_title.setText(name);
        List<GoodsClassifyListBean.DataBean> finalDataBeans = dataBeans;
        rightAdapter.setOnItemClickListener(new GoodsClassifyRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String id, String name, String level1Name, int itemindex) {
                Intent intent = new Intent(context, GoodsClassifyGoodsListActivity.class);
                // The whole child list is sent, not just the tapped item. The target screen makes
                // one tab per entry and opens the tab at itemindex. The cast depends on the list
                // instance being Serializable at runtime.
                intent.putExtra("goodsClassifyDataList", (Serializable) finalDataBeans);
                intent.putExtra("goodsClassifyCheckItemIndex", itemindex);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the count once straight away, then queues message 0 after 1000 ms. That message starts
     * the repeating cycle in handler_msgNoreadNumGet_handle.
     */
    private void msgNoreadNumGet_entrance() {
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * A count of 0 or less hides the badge. For example, a stored count of 3 shows "3".
     */
    private void msgNoreadNumGet() {
        int msgNoreadNum = MyApplication.getInstance().getBaseSharePreference().readMsgNoreadNum();
        if (msgNoreadNum <= 0) {
            textview_msgNoreadNumber.setVisibility(View.GONE);
        } else {
            textview_msgNoreadNumber.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into a String. setText(int) would instead treat
            // the number as a string resource id.
            textview_msgNoreadNumber.setText("" + msgNoreadNum);
        }
    }

    /**
     * Rescheduling at the end of every run is what keeps the one-second loop going.
     */
    private void handler_msgNoreadNumGet_handle() {
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes the pending message 0, so the loop stops and no longer touches this
            // activity's views after it is destroyed.
            handler_msgNoreadNumGet.removeMessages(0);
        } catch (Exception ignored) {
        }
    }
}
