/*
 * Shows a shop's layout settings screen: it loads the shop categories into a tab strip led by a
 * fixed "全部" tab, and loads the saved settings to label the current layout option and set the
 * switch. Tapping a layout option or the switch row stores a setting name and value in type and
 * value, then handleData posts them and applies the reply to the labels and switch. The add/delete
 * button works on the selected tab, and goDelete keeps list and the tabs aligned so that tab i
 * always shows list entry i - 1. A "classify" RefreshEvent reloads the categories without touching
 * the loading and error views.
 */
package com.branelix.youpin.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopClassListBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopRenovationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tl_home)
    TabLayout tabLayout;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.select_top1)
    TextView selectTop1;
    @BindView(R.id.select_top2)
    TextView selectTop2;
    @BindView(R.id.switch_layout)
    View switchLayout;
    /**
     * Swaps the helper layout between loading, error and data views; only the first category load
     * (first == -1) shows the loading and error states.
     */
    private VaryViewHelper helper;
    /**
     * Mirrors the category tabs after "全部" in the same order. It is cleared on every successful
     * reply, so an empty reply leaves only the "全部" tab.
     */
    private List<ShopClassListBean.DataBean> list;
    /**
     * Tab index of the last selected category tab. Because tab 0 is "全部", the matching category is
     * list.get(position - 1), so tab 3 maps to list.get(2). It is not updated when "全部" is
     * selected, but the button then reads "添加", so delete does not read it.
     */
    private int position;
    /**
     * Setting name and value for the next handleData call. Its response handler reads them again
     * to decide which labels or switch state to update, so they must be set before each call.
     */
    private String type;
    private String value;
    /**
     * Switch state as last confirmed by the server. The switch row always requests the opposite of
     * this value.
     */
    private boolean status;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_renovation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("店铺装修");
        helper = new VaryViewHelper(helperLayout);
        list = new ArrayList<>();
        // -1 marks the first load, so the helper shows the loading view now and the error view if
        // the request fails.
        getData(-1);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the inverse of status: true sends "0" and false sends "1". Neither
                // status nor the switch changes until handleData gets a success reply.
                if (status) {
                    type = "theme_time";
                    value = "0";
                } else {
                    type = "theme_time";
                    value = "1";
                }
                handleData();
            }
        });
        getRecode();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their text. "全部" turns the button into "添加"; any other tab
                // records its index and turns the button into "删除", which onViewClicked checks.
                if (tab.getText().equals("全部")) {
                    addText.setText("添加");
                } else {
                    position = tab.getPosition();
                    addText.setText("删除");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Only "classify" messages reload. Passing -2 keeps the current view on screen if the
        // reload fails.
        if (refreshEvent.getMsg().equals("classify")) {
            getData(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches up to 100 categories in one page and rebuilds the tabs from them. When first is -1
     * the call drives the helper views; any other value refreshes quietly. A server error message
     * is shown as a toast in both cases.
     */
    private void getData(int first) {
        if (-1 == first)
            helper.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("pagesize", "100");
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://shop.example/index.php?controller=shopapi&action=getShopCategoryList").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (-1 == first)
                    helper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----数据----", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        helper.showDataView();
                        List<ShopClassListBean.DataBean> dataBeanList = FastJsonUtils.getObjectsList(jsonObject.getString("data"), ShopClassListBean.DataBean.class);
                        // The tabs are rebuilt from scratch so tab i + 1 shows list.get(i). Adding
                        // "全部" to the empty TabLayout selects it, which fires onTabSelected and
                        // resets the button to "添加".
                        tabLayout.removeAllTabs();
                        tabLayout.addTab(tabLayout.newTab().setText("全部"));
                        list.clear();
                        // A null or empty data array leaves only the "全部" tab.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            list.addAll(dataBeanList);
                        }
                        for (int i = 0; i < list.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getName()));
                        }
                    } else {
                        if (-1 == first)
                            helper.showErrorView(null);
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    if (-1 == first)
                        helper.showErrorView(null);
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.add_text, R.id.ll_typesetting1, R.id.select_top1, R.id.ll_typesetting2, R.id.select_top2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                if (addText.getText().toString().equals("删除")) {
                    // position - 1 turns the tab index into a list index. Deleting the second tab
                    // sends the id of list.get(1).
                    goDelete(list.get(position - 1).getId(), position);
                } else {
                    startActivity(ShopClassAddActivity.class);
                }
                break;
            case R.id.ll_typesetting1:
            case R.id.select_top1:
                // Each typesetting row and its label share a branch: option 1 sends theme_design
                // "0" and option 2 sends theme_design "1".
                type = "theme_design";
                value = "0";
                handleData();
                break;
            case R.id.ll_typesetting2:
            case R.id.select_top2:
                type = "theme_design";
                value = "1";
                handleData();
                break;
        }
    }

    /**
     * Posts type as "type" and value as "display_set" behind a progress dialog, which both
     * callbacks close. On success the reply is applied using the type and value the fields hold
     * when it arrives.
     */
    private void handleData() {
        CustomProgress.show(this, "加载中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("display_set", value);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://shop.example/index.php?controller=shopapi&action=shopSettings").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        showToast(jsonObject.getString("message"));
                        // Labels the chosen layout option "当前排版" and the other "选择上方排版", matching
                        // the labels getRecode sets from the saved settings.
                        if (TextUtils.equals("theme_design", type) && TextUtils.equals("0", value)) {
                            selectTop1.setText("当前排版");
                            selectTop2.setText("选择上方排版");
                        } else if (TextUtils.equals("theme_design", type) && TextUtils.equals("1", value)) {
                            selectTop1.setText("选择上方排版");
                            selectTop2.setText("当前排版");
                        }
                        // Only a theme_time reply changes status. After a theme_design reply,
                        // setChecked reapplies the unchanged status.
                        if (TextUtils.equals("theme_time", type) && TextUtils.equals("1", value)) {
                            status = true;
                        } else if (TextUtils.equals("theme_time", type) && TextUtils.equals("0", value)) {
                            status = false;
                        }
                        switchButton.setChecked(status);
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
     * Posts the category id behind a progress dialog. On success it removes the entry from list
     * and the tab at the same position, so tab i keeps pointing at list.get(i - 1).
     */
    private void goDelete(String id, int position) {
        CustomProgress.show(this, "加载中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://shop.example/index.php?controller=shopapi&action=delShopCategory").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        showToast("删除成功");
                        // keep the category list in step with the tabs (tab 0 is "all")
                        list.remove(position - 1);
                        tabLayout.removeTabAt(position);
                        // Moves the tab indicator to the tab just before the deleted one; deleting
                        // tab 3 highlights tab 2.
                        tabLayout.setScrollPosition(position - 1, 0, true);
                        // When tab 1 is deleted, the tab before it is "全部", so the button goes
                        // back to "添加". Otherwise the highlighted tab is still a category, so the
                        // button stays "删除".
                        if (position == 1) {
                            addText.setText("添加");
                        } else {
                            addText.setText("删除");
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
     * Loads the saved settings once. theme_design "0" marks option 1 as current and any other
     * value marks option 2. theme_time "1" turns the switch on and any other value turns it off. A
     * non-zero error_code or a failed request leaves the labels and switch unchanged.
     */
    private void getRecode() {
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=getShopSettings").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (TextUtils.equals(data.getString("theme_design"), "0")) {
                            selectTop1.setText("当前排版");
                            selectTop2.setText("选择上方排版");
                        } else {
                            selectTop1.setText("选择上方排版");
                            selectTop2.setText("当前排版");
                        }
                        status = TextUtils.equals(data.getString("theme_time"), "1");
                        switchButton.setChecked(status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
