/*
 * Shows a paged list of point records from the server, filtered by a category, with
 * pull-to-refresh, load-more and a popup to switch category. Refresh, category switch and
 * load-more each adjust page first and then call getData. getData reads page and pageType when it
 * builds the query and stamps the request with a new requestSeq value. Reply handlers ignore any
 * reply whose stamp is no longer current, undo the page step when a page brings nothing or fails,
 * and re-enable the controls the callers disabled. initData must run before initView, because
 * initView reads pageType for the label.
 */
package com.branelix.youpin.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyIntegralDetailedAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyIntegralDetailedListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralDetailedActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textview_typeChoose)
    TextView textview_typeChoose;
    @BindView(R.id.linear_typeChoose)
    View linear_typeChoose;
    @BindView(R.id.linear_integral_rule)
    View linear_integral_rule;

    private int page = 1;
    /**
     * Incremented once per request; a reply is applied only if its captured value still equals
     * this field.
     */
    private int requestSeq;

    /**
     * Sent as the type query parameter and also used as an index into typeChooseBtnStrs, so it
     * must stay between 0 and 4.
     */
    private int pageType;//0全部  1购买商品赠送格 2社交格 3签到格 4累计消费格
    private PopupWindow pw;
    public static final String[] typeChooseBtnStrs = new String[]{"全部", "购买商品赠送格", "社交格", "签到格", "累计消费格"};

    //对应的RecyclerView
    private MyIntegralDetailedAdapter adapter;
    /**
     * Created in initView before the first getData call, since getData(-1) calls showLoadingView
     * on it.
     */
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("格明细");
        titleBar.leftBack(this);
        titleBar.setRightText("格规则");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyIntegralRuleActivity.class);
            }
        });

        initData();
        initView();
    }

    private void initView() {
        textview_typeChoose.setText(typeChooseBtnStrs[pageType]);
        linear_typeChoose.setOnClickListener(this);
        initPop();
        //设置下拉刷新的转圈颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新时禁用上下拉
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);

                //清空数据，页码重置
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();

                // Mode -2 skips the full loading view, because the refresh spinner already shows
                // progress.
                getData(-2);

            }
        });

        //设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new MyIntegralDetailedAdapter();

        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);

        mRecyclerView.setAdapter(adapter);

        // Page 1 with mode -1 makes the very first load show the full loading view instead of a
        // spinner.
        page = 1;
        getData(-1);

        linear_integral_rule.setOnClickListener(this);

    }

    private void initData() {
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral_detailed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_typeChoose:
                PopupUtils.popBackground(this, pw);
                pw.showAsDropDown(textview_typeChoose, 0, UIUtils.dp2px(10));
                break;
            case R.id.linear_integral_rule:
                startActivity(MyIntegralRuleActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Pages hold 10 records, so a list under 10 means the first page was short and nothing
        // more exists. For example, 7 records end loading here without a request. Only the total
        // size is checked, so after a full first page an empty later page is caught by the
        // empty-reply path instead.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // page is raised before the request; the reply handler lowers it again if that page
            // comes back empty or fails.
            page++;
            getData(-2);
        }
    }

    private void getData(final int loadMode) {
        // Captured per call so the callbacks can tell whether a newer request has started since
        // this one.
        final int seq = ++requestSeq;
        // Only -1 shows the loading view; -2 is used where a spinner or the load-more footer
        // already shows progress.
        if (-1 == loadMode) {
            helper.showLoadingView();
        }
        LogUtils.e("MyIntegralDetailedActivtiy", "getData.pageType=" + pageType);

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "10");
        params.put("type", pageType + "");

        // The query takes page, a page size of 10 and type as they stand now, so callers must set
        // page and pageType before calling.
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=PointLog").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A stale failure is dropped without touching the controls; the newer request
                // restores them when it finishes.
                if (seq != requestSeq) {
                    return;
                }
                // A network error on any page swaps in the error view, whose retry reloads the
                // current page with the loading view.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // The data view is shown before parsing, so a failure code leaves an empty list
                // in view rather than the loading view.
                helper.showDataView();
                try {
                    JSONObject jo = new JSONObject(response);

                    if (TextUtils.equals(jo.getString("return_code"), "success")) {
                        List<MyIntegralDetailedListBean> list = FastJsonUtils.getObjectsList(jo.getString("data"), MyIntegralDetailedListBean.class);

                        if (list != null && list.size() > 0) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            //全部加载结束，没有更多数据了
                            page--;
                            // Worked through: an empty page 1 brings page to 0 and shows the empty
                            // view, while an empty page 3 brings page back to 2 and marks the list
                            // as ended. page stays 0 until a refresh or category switch sets it to
                            // 1.
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(jo.getString("message"));
                        // On page 1 only the server message is shown. On later pages page is
                        // stepped back and the footer shows a failure, so the next load-more asks
                        // for the same page again.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON or lacks an expected key lands here. Later
                    // pages roll back as above, while page 1 shows the error view with a retry.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }
                }
                // These run on every current reply, even after a JSON error, so the controls
                // disabled before the request are always turned back on.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });

    }

    private void initPop() {
        View v = getLayoutInflater().inflate(R.layout.popwindow_integraldetailed_typechoose, null);
        // The fourth argument makes the popup focusable, so it takes touches and the back key
        // while it is open.
        pw = new PopupWindow(v, UIUtils.dp2px(150), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        // Outside touches are allowed and a background drawable is set, so a tap outside the popup
        // dismisses it. The drawable holds no bitmap and draws nothing.
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        pw.setAnimationStyle(R.style.AnimationPreview);

        List<TextView> textViews = new ArrayList<>();
        textViews.add((TextView) v.findViewById(R.id.textview1));
        textViews.add((TextView) v.findViewById(R.id.textview2));
        textViews.add((TextView) v.findViewById(R.id.textview3));
        textViews.add((TextView) v.findViewById(R.id.textview4));
        // Each row's position is its category number, so the rows map to the categories in
        // typeChooseBtnStrs order, starting at 0.
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            textView.setText(typeChooseBtnStrs[i]);
            // A copy is needed because the anonymous listener can only capture an effectively
            // final local.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textview_typeChoose.setText(typeChooseBtnStrs[finalI]);
                    // pageType changes before getData below, so the new request carries the new
                    // type.
                    pageType = finalI;
                    pw.dismiss();
                    //点开下拉选项就相当于调用下拉刷新吧，进行数据重新获取
                    mSwipeRefreshLayout.setEnabled(false);
                    adapter.setEnableLoadMore(false);

                    //清空数据，页码重置
                    adapter.getData().clear();
                    page = 1;
                    // Notifying right after the clear empties the visible list before new replies
                    // arrive. A reply still in flight for the old type is dropped by the sequence
                    // check in getData.
                    adapter.notifyDataSetChanged();
                    //获取新类别的数据
                    getData(-2);

                }
            });
        }
    }
}
