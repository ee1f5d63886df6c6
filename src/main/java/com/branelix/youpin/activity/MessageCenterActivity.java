/*
 * Shows a paged list of the user's messages. getData POSTs the current page number, appends the
 * returned items to a MyMessageAdapter and lets VaryViewHelper switch between loading, error,
 * empty and data views. Swipe-to-refresh, the initial load posted from onCreate and a RefreshEvent
 * all clear the list and restart at page 1, while the adapter's load-more callback advances the
 * page. The shared page counter moves back when a later page comes back empty or rejected. Tapping
 * an item opens a detail screen and sends a separate request that marks that message read.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyMessageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyMessageBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fragment_message_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_message_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * 1-based page number sent with each request; onLoadMoreRequested increments it before
     * fetching, and an empty page, or a non-success reply past page 1, decrements it again.
     */
    private int page = 1;
    private VaryViewHelper helper;
    private MyMessageAdapter adapter;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("我的消息");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view because the swipe spinner already shows
                // progress.
                getData(-2);
            }
        });
        // Posting defers the first load until after onCreate returns, by which time the adapter
        // below exists; running this body directly here would hit a null adapter. The refresh
        // listener above likewise needs the adapter to exist by the time a user can swipe.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(FastClickUtil.isSlowClick()){
                    intent = new Intent(MessageCenterActivity.this, MyCommonProblem2Activity.class);
                    intent.putExtra("name", MessageCenterActivity.this.adapter.getItem(position).getTitle());
                    intent.putExtra("content", MessageCenterActivity.this.adapter.getItem(position).getContent());

                    String time = MessageCenterActivity.this.adapter.getItem(position).getTime();
                    if (!TextUtils.isEmpty(time)) {
                        // The item time becomes epoch milliseconds, and the last three digits of
                        // that decimal string are cut off, giving whole seconds; an empty time is
                        // passed on unchanged.
                        time = paseDateTomillise(time) + "";
                        time = time.substring(0, time.length() - 3);
                    }
                    intent.putExtra("dateline", time);
                    intent.putExtra("pageTitle", "系统消息");
                    startActivity(intent);

                    // Sent after the detail screen is started; its result does not change the
                    // list.
                    msgStateToReaded(MessageCenterActivity.this.adapter.getItem(position).getId());
                }
            }
        });

    }

    /**
     * 把日期格式的字符串转换为毫秒
     * @param dateTime
     * @return
     */
    public long paseDateTomillise(String dateTime) {
        // Expects year-month-day with an optional space and time, and rebuilds it as
        // day-month-year so that input shaped yyyy-MM-dd HH:mm:ss becomes dd-MMM-yy HH:mm:ss
        // before parsing; without a time part, time stays empty and the rebuilt text ends in a
        // space.
        String time = "";
        //判断是否包含时分秒
        if (dateTime.contains(" ") && !dateTime.endsWith(" ")) {
            String[] dateTimes = dateTime.split(" ");
            // Only the piece after the first space is kept; anything after a second space is
            // dropped.
            time = dateTimes[1];
        }
        String[] dates = dateTime.split("-");
        // Keeps the third and fourth characters, so a four-digit year becomes two digits; a year
        // part shorter than four characters throws StringIndexOutOfBoundsException.
        String year = dates[0].substring(2, 4);
        String month = dates[1];

        // Months 1 to 9 match with or without a leading zero; a value that matches no branch is
        // passed through unchanged.
        if ("1".equalsIgnoreCase(month) || "01".equalsIgnoreCase(month)) {
            month = "JAN";
        } else if ("2".equalsIgnoreCase(month) || "02".equalsIgnoreCase(month)) {
            month = "FEB";
        } else if ("3".equalsIgnoreCase(month) || "03".equalsIgnoreCase(month)) {
            month = "MAR";
        } else if ("4".equalsIgnoreCase(month) || "04".equalsIgnoreCase(month)) {
            month = "APR";
        } else if ("5".equalsIgnoreCase(month) || "05".equalsIgnoreCase(month)) {
            month = "MAY";
        } else if ("6".equalsIgnoreCase(month) || "06".equalsIgnoreCase(month)) {
            month = "JUN";
        } else if ("7".equalsIgnoreCase(month) || "07".equalsIgnoreCase(month)) {
            month = "JUL";
        } else if ("8".equalsIgnoreCase(month) || "08".equalsIgnoreCase(month)) {
            month = "AUG";
        } else if ("9".equalsIgnoreCase(month) || "09".equalsIgnoreCase(month)) {
            month = "SEPT";
        } else if ("10".equalsIgnoreCase(month)) {
            month = "OCT";
        } else if ("11".equalsIgnoreCase(month)) {
            month = "NOV";
        } else if ("12".equalsIgnoreCase(month)) {
            month = "DEC";
        }

        // When a time is present, dates[2] still carries it, so the day is cut at the first space.
        String day = dates[2];
        if (day.contains(" ")) {
            day = day.split(" ")[0];
        }

        dateTime = day + "-" + month + "-" + year + " " + time;
        // The deprecated Date(String) constructor parses the rebuilt text in the device's local
        // time zone and throws IllegalArgumentException when it cannot.
        Date date = new Date(dateTime);
        return date.getTime();
    }


    /**
     * mCurrentCounter 为 -1 时显示加载中视图
     */
    private void getData(final int mCurrentCounter) {
        // The error and empty retry buttons and a RefreshEvent pass -1; swipe refresh, the initial
        // load and load-more pass -2, where the spinner or load-more footer already shows
        // progress.
        if(-1 == mCurrentCounter){
            helper.showLoadingView();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/index.php?controller=theapi&action=user_message").tag(this);
        builder.params(map);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed call replaces the list with the error view, whose button retries the
                // current page with the loading view; page is left as it was.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData(-1);
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString throws JSONException when return_code or data is missing, which
                    // lands in the catch below.
                    if ("success".equals(jsonObject.getString("return_code"))){
                        String data = jsonObject.getString("data");
                        List<MyMessageBean> dataList = FastJsonUtils.getObjectsList(data, MyMessageBean.class);
                        if(dataList != null && dataList.size() > 0){
                            helper.showDataView();
                            adapter.addData(dataList);
                            adapter.loadMoreComplete();
                        }else{
                            // Undoes the increment made for this page; reaching 0 means page 1
                            // itself came back empty.
                            page -- ;
                            if(page == 0){
                                helper.showEmptyView("暂无消息", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        page = 1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            }else{
                                // For a later page the footer switches to its end state and the
                                // method returns early, skipping the setEnableLoadMore(true) at
                                // the end.
                                adapter.loadMoreEnd(false);
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setEnabled(true);
                                return;
                            }
                        }

                    }else{
                        // On a non-success code the data field carries the message shown to the
                        // user, with a fallback text when it is empty.
                        String errorMessage = jsonObject.getString("data");
                        if (TextUtils.isEmpty(errorMessage)){
                            errorMessage = "请求失败";
                        }
                        showToast(errorMessage);
                        // Only a failed load-more rolls the page back and marks the footer failed;
                        // a rejected first page keeps page at 1.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("请求异常");
                }
                // Reached after new data, an empty first page, a non-success reply or a parse
                // error, so each of these stops the spinner and re-enables both gestures.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off so it cannot clear the list and reset page while this page
        // loads; the branch below or the request callback turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 items the list counts as complete and no request is made: 7 items end
        // the list, while 10 or more move page from 1 to 2 and fetch it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Discards the loaded items and reloads from page 1 with the full loading view.
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getData(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void msgStateToReaded(String message_id){
        // A null or empty id is still sent, as an empty message_id parameter.
        if (TextUtils.isEmpty(message_id)) message_id = "";
        Map<String,String> params = new LinkedHashMap<>();
        params.put("message_id", message_id);
        OkHttpUtils.get()
                .params(params)
                .tag(this)
                .url("https://api.shop.example/index.php?controller=theapi&action=user_message_count_add")
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored and the reply is only logged; the list is not updated.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MessageCenterActivity", "msgStateToReaded.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            TextUtils.equals(jsonObject.getString("return_code"),"success");
                        } catch (JSONException e) {
                        }
                    }
                });
    }
}
