/*
 * Runs a flash-sale screen: a horizontal strip of time slots fetched from the server and, below
 * it, a pull-to-refresh, load-more goods list for the selected slot. initView wires the goods
 * adapter and sends the time-list request. A successful response builds the slot strip, selects
 * slot 0 and loads page 1, and handler_time then repeats that reload every 60 seconds until
 * onDestroy. Tapping a slot or pulling to refresh clears the list and reloads it, and the
 * listRequestSeq counter drops responses that arrive after a newer request was sent. Item taps
 * need a logged-in user, a child button sends a remind request, and the adapter's countdown
 * callback drives a TimeUtils countdown in the banner above the list.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.FlashsaleGoodsListAdapter;
import com.branelix.youpin.adapter.FlashsaleTimelistAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.FlashsaleTimeListBean;
import com.branelix.youpin.bean.ShopmallHomeFlashsaleListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.TimeUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashSaleActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private Context context;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Countdown banner, hidden at start and shown only while the adapter reports an item that has
     * not started yet.
     */
    private View ll_countdown;
    private VaryViewHelper helper;
    /**
     * Goods page counter: reset to 1 on refresh, incremented before each load-more request and
     * decremented when a page comes back empty, so it reaches 0 only when the first page is empty.
     */
    private int page = 1;
    /**
     * Incremented by every goods request; each callback compares the value it captured against
     * this field and does nothing if a newer request has started since.
     */
    private int listRequestSeq = 0;
    private FlashsaleGoodsListAdapter adapter;
    /**
     * Created in initTimeModule; timeRvitemCheckAutoScroll reads it, and that is reachable only
     * from a slot tap after the strip is built.
     */
    private StaggeredGridLayoutManager timeRvLayoutManager = null;
    private TextView textview_countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window, so the layout must already be inflated; a
        // missing id throws from the generated binding.
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("限时抢购");

        titleBar.leftBack(this);

        textview_countdown = (TextView) findViewById(R.id.textview_countdown);
        ll_countdown = findViewById(R.id.ll_countdown);
        ll_countdown.setVisibility(View.GONE);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });
        // The list stays hidden until a non-empty time list arrives, which also keeps
        // pull-to-refresh, and so getData, out of reach before any slot is selected.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new FlashsaleGoodsListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new FlashsaleGoodsListAdapter.ItemClickListener() {
            @Override
            public void itemClickResponse(final int position, String describe) {
                // Without a stored user id a tap only opens login, whatever the item's state.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Only the first two describes entries open the detail page, passing the item id,
                // pageType 1 and pid; any other state string ignores the tap.
                if (describe.equals(FlashsaleTimelistAdapter.describes[0]) || describe.equals(FlashsaleTimelistAdapter.describes[1])) {//开始购买 / 即将开始
                    Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    intent.putExtra("pageType", 1);
                    intent.putExtra("flashSalePid", adapter.getData().get(position).getPid());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.textview_remindMe:
                        // Reads the item from the activity's adapter field, not the callback
                        // parameter, and sends its id as gid.
                        remindMe(FlashSaleActivity.this.adapter.getData().get(position).getId());
                        break;
                }
            }
        });
        adapter.setCountdownListener(new FlashsaleGoodsListAdapter.CountdownListener() {
            @Override
            public void countdownHandle(String endTime, String describe) {
                // describes[1] marks an item not yet started: every running TimeUtils countdown is
                // stopped first so only one writes the banner, then a new one counts down to
                // endTime. Other states hide the banner.
                if (describe.equals(FlashsaleTimelistAdapter.describes[1])) {//即将开始
                    ll_countdown.setVisibility(View.VISIBLE);

                    //关闭所有的时间显示handle
                    TimeUtils.killAllCountdownsHandler();
                    //倒计时
                    TimeUtils timeUtils = new TimeUtils();
                    timeUtils.countdown(endTime, textview_countdown);
                } else {
                    //隐藏时间区域
                    ll_countdown.setVisibility(View.GONE);
                }
            }
        });

        // Asynchronous; the goods list is first loaded from this request's success path, not here.
        getTimeListData();

        // The header is added while the time-list request is still pending, so it is in place
        // before the first goods page arrives.
        initHeadView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads; getData's callbacks enable it again.
        mSwipeRefreshLayout.setEnabled(false);

        // Fewer than 10 loaded items ends load-more without a request; for example 7 items stops
        // here, while 10 items moves page to 2 and fetches.
        if(adapter.getData().size()<10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    // type: -1 shows the loading view first, -2 loads without it
    private void getData(final int type) {
        // Retry buttons pass -1; refresh and load-more pass -2 and keep the current content on
        // screen.
        if (-1 == type) {
            //显示加载页面
            helper.showLoadingView();
        }

        // Example: tapping a second slot while the first slot's request is pending makes seq 2
        // current, so the first response (seq 1) returns without touching the list.
        final int seq = ++listRequestSeq;
        Map<String, String> params = new HashMap<>();
        // Needs a built time adapter with a checked slot, and start_time must contain a space: the
        // parameter joins its first two space-separated parts with '+', so "D T" becomes "D+T";
        // with no space the [1] index throws.
        String start_time = flashsaleTimelistAdapter.getItem(flashsaleTimelistAdapter.getCheckItemIndex()).getStart_time();
        params.put("time", start_time.split(" ")[0] + "+" + start_time.split(" ")[1]);

        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=qianggoods")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A superseded request's error changes no views and no paging state.
                if (seq != listRequestSeq) return;
                // Retry shows the loading view and sends a new request for the same slot.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
                // Restores the swipe and load-more state that refreshListData and
                // onLoadMoreRequested turned off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != listRequestSeq) return;
                //隐藏所有页面
                helper.showDataView();
                try {
                    JSONObject result = new JSONObject(response);
                    // A missing return_code, or a missing message in the failure branch, throws
                    // JSONException and ends in the error view below.
                    if (TextUtils.equals(result.getString("return_code"), "success")) {
                        ShopmallHomeFlashsaleListBean flashsaleListBean = new Gson().fromJson(response, ShopmallHomeFlashsaleListBean.class);
                        List<ShopmallHomeFlashsaleListBean.DataBean> homeFlashsaleListBeans = flashsaleListBean.getData();
                        if (homeFlashsaleListBeans != null && homeFlashsaleListBeans.size() > 0) {
                            // Appends; refreshListData empties the list beforehand, so page 1
                            // replaces the old slot's goods.
                            adapter.addData(homeFlashsaleListBeans);
                            adapter.loadMoreComplete();
                        } else {
                            //没有更多数据了
                            page--;
                            // Example: an empty first page takes page from 1 to 0 and shows the
                            // empty view; an empty third page takes it from 3 to 2 and ends
                            // load-more.
                            if(page==0) {
                                //显示空页面
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1);
                        }
                    });
                }

                // Runs after every response that passed the sequence check, whether it succeeded,
                // returned a failure code or failed to parse, so the controls come back in each
                // case.
                mSwipeRefreshLayout.setRefreshing(false);//下拉刷新完成
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Clears the adapter's list in place and notifies before requesting, so the old goods
     * disappear at once; load-more stays off until a callback enables it.
     */
    private void refreshListData() {
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);

        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();

        getData(-2);
    }

    //获取抢购分场次的时间列表
    private void getTimeListData() {
        // The time-list request carries no parameters.
        Map<String, String> params = new LinkedHashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=times_qianggou")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取时间列表异常");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("RegisterActivity", "getNetRequestTemplate.response=" + response);
                try {
                    JSONObject result = new JSONObject(response);
                    if (TextUtils.equals(result.getString("return_code"), "success")) {
                        // A null parse result becomes an empty list, which initTimeModule treats
                        // as no sale slots.
                        flashsaleTimeListBeans = FastJsonUtils.getObjectsList(result.optString("data"), FlashsaleTimeListBean.class);
                        if (flashsaleTimeListBeans == null) {
                            flashsaleTimeListBeans = new ArrayList<>();
                        }
                        // Runs only on a success code; the failure and exception paths just show a
                        // toast and do not retry.
                        initTimeModule();
                    } else {
                        showToast("获取时间列表失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取时间列表异常");
                }
            }
        });
    }

    /**
     * Null until the first successful time-list response; its checked index picks the start_time
     * that getData sends.
     */
    FlashsaleTimelistAdapter flashsaleTimelistAdapter = null;
    List<FlashsaleTimeListBean> flashsaleTimeListBeans = new ArrayList<>();

    /**
     * 初始化时间区域
     */
    private void initTimeModule() {
        // Builds a fresh single-row horizontal strip and a new adapter each time it is called.
        rv_time = findViewById(R.id.rv_time);
        //设置布局管理器
        timeRvLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rv_time.setLayoutManager(timeRvLayoutManager);
        //设置适配器
        flashsaleTimelistAdapter = new FlashsaleTimelistAdapter();
        rv_time.setAdapter(flashsaleTimelistAdapter);


        // With no slots the goods list stays hidden and no goods request is made.
        if (flashsaleTimeListBeans.size() > 0) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            flashsaleTimelistAdapter.addData(flashsaleTimeListBeans);
            //item的点击事件
            flashsaleTimelistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selects the tapped slot, hides the previous slot's banner, reloads page 1
                    // for the new slot, then scrolls the tapped item toward the centre.
                    flashsaleTimelistAdapter.setCheckItemIndex(position);
                    ll_countdown.setVisibility(View.GONE);
                    refreshListData();
                    timeRvitemCheckAutoScroll(position);
                }
            });
            // Slot 0 is selected before the first goods load.
            flashsaleTimelistAdapter.setCheckItemIndex(0);

            createTimeRv2();
        }
    }

    private void initHeadView() {
        View headView = View.inflate(context, R.layout.flashsale_headview, null);
        adapter.addHeaderView(headView);
    }

    //create time rv 2
    private void createTimeRv2() {
        // Redraws the slot strip and reloads the goods list from page 1, then schedules
        // handler_time to call this again in 60 seconds, giving a once-a-minute reload until
        // onDestroy. Removing pending message 0 first keeps a single timer whether this is called
        // from initTimeModule or from the handler.
        flashsaleTimelistAdapter.notifyDataSetChanged();
        refreshListData();

        try {
            handler_time.removeMessages(0);
        } catch (Exception e) {
        }
        handler_time.sendEmptyMessageDelayed(0, 60000);
    }

    private RecyclerView rv_time;

    private void createTimeRv() {
    }

    //毫秒时间搓转化为指定格式的时间
    private String longtimeConFormattime(String time, long timeNode) {
        // Formats an epoch millisecond value with the given SimpleDateFormat pattern in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(time);
        long lt = new Long(timeNode);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lt);
        String res = sdf.format(calendar.getTime());

        return res + "";
    }

    /**
     * 倒计时
     *
     * @param time 格式yyyy-MM-dd HH:mm:ss
     */
    private void countdownEntrance(final String time, int index) {
        //begin, dataUiinit
        countdownCloseAndDataUiInit(index);

        // The reset above runs first, so each early return leaves the banner at 00:00:00 with no
        // pending tick; the checks reject empty text, any length other than 19 (yyyy-MM-dd
        // HH:mm:ss), the all-zero value, a failed parse and a time not in the future.
        if (TextUtils.isEmpty(time)) return;
        LogUtils.e("FlashSaleActivity", "countdownEntrance formatTime=" + time + " type=" + index);
        if (time.length() != 19) return;
        if (time.equals("0000-00-00 00:00:00")) return;
        //获取时间的毫秒时间搓
        long time2 = paseDateTomillise(time);
        if (time2 == -1) return;

        // Remaining milliseconds, measured against the device clock.
        long intervalLong = time2 - new Date().getTime();

        if (intervalLong <= 0) return;//防止时光穿梭

        // index must be 0, since countdownMilliseconds has a single slot.
        countdownMilliseconds[index] = intervalLong;

        // Draws at once; if less than a second remains the display is already 0_0_0 and no tick is
        // scheduled.
        if (!countdownUiCreate(index)) return;

        handler_countdown.sendEmptyMessageDelayed(index, 1000);
    }

    /**
     * Handler on the main thread's looper that ticks once a second per index in msg.what: it
     * subtracts 1000 ms, redraws, and reschedules until the display reads 0_0_0. Example: 1,500 ms
     * shows 00:00:01, and one tick later 500 ms shows 00:00:00 and stops.
     */
    private Handler handler_countdown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownMilliseconds[msg.what] = countdownMilliseconds[msg.what] - 1000;
            if (!countdownUiCreate(msg.what))
                return;//时间到了

            handler_countdown.sendEmptyMessageDelayed(msg.what, 1000);
        }
    };
    /**
     * One slot, so 0 is the only index the countdown methods can use.
     */
    private long[] countdownMilliseconds = {0};

    /**
     * 倒计时--ui创建,返回是否还有倒计时，借此跳出下次倒计时的交给handler执行
     */
    private boolean countdownUiCreate(int index) {

        // Example: 3,725,000 ms formats as 1_2_5, which index 0 shows as 01:02:05; hours are not
        // wrapped at 24. The method returns false once the parts read 0_0_0, which ends the tick
        // loop.
        String countdown = formatTime_countdown(countdownMilliseconds[index]);
        String countdowns[] = countdown.split("_");

        String hours = countdowns[0];
        String minutes = countdowns[1];
        String seconds = countdowns[2];

        //ui创建
        switch (index) {
            case 0:
                // Pads one-digit parts with a leading zero; longer values such as 100 hours stay
                // as they are.
                hours = (hours+"").length() > 1 ? (hours + "") : ("0" + hours + "");
                minutes = (minutes+"").length() > 1 ? (minutes + "") : ("0" + minutes + "");
                seconds = (seconds+"").length() > 1 ? (seconds + "") : ("0" + seconds + "");

                String countdown_content = hours + ":" + minutes + ":" + seconds;
                textview_countdown.setText(countdown_content);
                break;
            case 1:
                break;
        }

        //再次倒计时
        return !countdown.equals("0_0_0");
    }

    /**
     * 将时间转化为毫秒搓
     */
    private long paseDateTomillise(String stringDate) {
        // Rebuilds a yyyy-MM-dd HH:mm:ss string as day-MON-yy time and hands it to the legacy
        // Date(String) parser, which reads it in the default time zone; any exception, such as a
        // missing part, returns -1.
        long milliseconds;
        try {

            String time = "";
            // The time is the part after the first space; with no space, or a trailing one, it
            // stays empty and only the date reaches the parser.
            if (stringDate.contains(" ") && !stringDate.endsWith(" "))
                time = stringDate.split(" ")[1];
            String splitDate[] = stringDate.split("-");
            // Keeps the third and fourth characters of the year, its last two digits for a
            // four-digit year.
            String year = splitDate[0].substring(2, 4);
            String month = splitDate[1];
            // Month numbers with or without a leading zero become English abbreviations, September
            // becoming SEPT; an unmatched value passes through unchanged.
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
            // The day is whatever precedes the space in the third dash-separated part.
            String day = splitDate[2].contains(" ") ? splitDate[2].split(" ")[0] : splitDate[2];
            //combine
            String lastTime = day + "-" + month + "-" + year + " " + time;
            Date date = new Date(lastTime);
            milliseconds = date.getTime();
        } catch (Exception e) {
            return -1;
        }
        return milliseconds;
    }

    /**
     * 毫秒搓格式化为 时_分_秒
     */
    private String formatTime_countdown(Long millis) {
        // Splits into whole hours, minutes and seconds and drops the sub-second remainder; for
        // non-negative input each part is at least 0, so all three are appended as
        // hours_minutes_seconds.
        Integer second = 1000;
        Integer minute = second * 60;
        Integer hour = minute * 60;
        Integer day = hour * 24;

        StringBuffer sb = new StringBuffer();
        // 时
        Long hs = millis / hour;
        // 分
        Long ms = (millis - hs * hour) / minute;
        // 秒
        Long ss = (millis - hs * hour - ms * minute) / second;
        // 毫秒
        Long milliseconds = millis - hs * hour - ms * minute - ss * second;
        if (hs >= 0) {
            sb.append(hs + "_");
        }
        if (ms >= 0) {
            sb.append(ms + "_");
        }
        if (ss >= 0) {
            sb.append(ss + "");
        }

        return sb.toString();
    }

    /**
     * Cancels the pending tick for index and shows 00:00:00 with zero remaining, so a new
     * countdown cannot overlap an earlier one.
     */
    private void countdownCloseAndDataUiInit(int index) {
        try {
            handler_countdown.removeMessages(index);
        } catch (Exception e) {
        }
        textview_countdown.setText("00:00:00");
        countdownMilliseconds[index] = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the minute reload and the countdown ticks from reaching
        // views after destruction.
        try {
            handler_countdown.removeMessages(0);
            handler_time.removeMessages(0);
        } catch (Exception e) {
        }
    }

    private void initData() {

    }


    @Override
    public void onClick(View v) {

    }


    /**
     * handle item点击之选中项自动居中
     */
    private void timeRvitemCheckAutoScroll(int itemIndex) {
        // The offset puts the item's left edge at (screen width minus 75 dp) / 2, centring a 75 dp
        // wide item; for example a 1080 px screen at density 3 gives (1080 - 225) / 2 = 427 px.
        timeRvLayoutManager.scrollToPositionWithOffset(itemIndex, (getwidth() - dpConversionPx(this, 75)) / 2);
    }

    //获取屏幕宽度
    private int getwidth() {
        // Full display width in pixels, not the width of the RecyclerView.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flashsale;
    }

    // handler,重新创建时间模块，60s
    private Handler handler_time = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is used; createTimeRv2 sends it again each time, which makes the
            // 60-second loop.
            if (msg.what == 0) {
                createTimeRv2();
            }
        }
    };

    /**
     * dp与px转换
     */
    public static int dpConversionPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so 75 dp at density 2.75 gives 206.25 and returns 206.
        return (int) (dp * scale);
    }

    private String createTimeRvTrackLogKeyname = FlashSaleActivity.class.getSimpleName() + ".createTimeRv.Track";

    /**
     * 提醒我
     */
    private void remindMe(String gid) {
        // An empty or null gid only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(gid)) {
            showToast("商品相关信息不存在操作失败");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gid", gid);
        LogUtils.e("FlashSaleActivity", "remindMe.param.gid=" + gid);

        //请求对话框
        if (!CustomProgress.dialogIshowing())
            CustomProgress.show(context, "请求中...", true, null);
        // The progress dialog opened just above is closed in both callbacks before any toast.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=remind")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                showToast("操作异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                LogUtils.e("FlashSaleActivity", "remindMe.response=" + response);
                try {
                    JSONObject result = new JSONObject(response);
                    if (TextUtils.equals(result.getString("return_code"), "success")) {
                        showToast("成功");
                    } else {
                        // On failure the server's data field is shown if it is non-empty;
                        // otherwise a default message is shown.
                        String tip = result.optString("data");
                        if (TextUtils.isEmpty(tip))
                            tip = "操作失败";
                        showToast(tip);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("操作异常");
                }
            }
        });
    }

}
