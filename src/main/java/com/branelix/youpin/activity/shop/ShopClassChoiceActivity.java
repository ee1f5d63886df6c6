/*
 * Lists the shop's categories and works in two modes, switched by the right-hand text of the title
 * bar. In browse mode a tapped row is returned to the caller with result code 321, and the bottom
 * button opens ShopClassAddActivity. In edit mode a tap toggles a row's selection, and the button
 * deletes the selected rows through goDelete. getData loads the list: the first load drives the
 * VaryViewHelper's loading and error views, and later reloads run quietly after a successful
 * delete or a RefreshEvent with message "classify".
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.shop.ShopClassListRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopClassListBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassChoiceActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private ShopClassListRvAdapter mAdapter;
    /**
     * isEdit and flag are both true in edit mode and both false otherwise; the toggle and the
     * delete success path each set them together.
     */
    private boolean isEdit;
    private boolean flag;
    private VaryViewHelper helper;
    /**
     * Reused for every delete and emptied first, so the id string is rebuilt from the current
     * selection each time.
     */
    private StringBuffer buffer;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_class_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("分类选择");
        // helper swaps between the loading, error and data views inside helperLayout.
        helper = new VaryViewHelper(helperLayout);

        titleBar.setRightText("管理");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit still holds the old mode at this point and is flipped after the branch.
                if (isEdit) {
                    flag = false;
                    mAdapter.setEdit(flag);
                    mAdapter.notifyDataSetChanged();
                    titleBar.setRightText("管理");
                    tvAdd.setText("添加分类");
                } else {
                    flag = true;
                    mAdapter.setEdit(flag);
                    mAdapter.notifyDataSetChanged();
                    titleBar.setRightText("取消");
                    tvAdd.setText("删除分类");
                }

                isEdit = !isEdit;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopClassListRvAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // -1 marks the first load, the only one that shows the loading and error views.
        getData(-1);


        buffer = new StringBuffer();
        //添加分类
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    buffer.setLength(0);
                    // Example: rows with ids 3 and 8 selected give "3,8,", which becomes "3,8"
                    // once the trailing comma is cut.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelect()) {
                            buffer.append(mAdapter.getData().get(i).getId() + ",");
                        }
                    }

                    // Any selected id adds at least one character and a comma, so fewer than two
                    // characters means nothing is selected.
                    if (buffer.length() < 2) {
                        showToast("请勾选要删除的分类");
                        return;
                    }

                    String del = buffer.substring(0, buffer.length() - 1);

                    goDelete(del);
                } else {
                    startActivity(ShopClassAddActivity.class);
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the row's select flag and redraws that one row.
                if (flag) {
                    mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                    mAdapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", mAdapter.getData().get(position).getId());
                    intent.putExtra("name", mAdapter.getData().get(position).getName());
                    // The caller receives "id" and "name" under result code 321.
                    setResult(321, intent);
                    finish();
                }
            }
        });

    }

    //删除分类
    private void goDelete(String id) {
        // The dialog stays up until one of the callbacks hides it.
        CustomProgress.show(this, "加载中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=delShopCategory")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                showToast("删除成功");
                                // -2 reloads without touching the loading or error views, and the
                                // reset that follows returns the screen to browse mode, just as
                                // the title bar toggle would.
                                getData(-2);
                                isEdit = false;
                                flag = false;
                                mAdapter.setEdit(flag);
                                mAdapter.notifyDataSetChanged();
                                titleBar.setRightText("管理");
                                tvAdd.setText("添加分类");
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the "classify" message triggers a reload; any other RefreshEvent message is ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getMsg().equals("classify")) {
            getData(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * first is -1 for the initial load and -2 for refreshes; only -1 switches the helper to
     * loading or error, so a failed refresh leaves the current list visible.
     */
    private void getData(final int first) {
        if (-1 == first) {
            helper.showLoadingView();
        }

        Map<String, String> params = new LinkedHashMap<>();
        // Only page 1 with 100 entries is requested, so categories beyond the first 100 are not
        // listed.
        params.put("page", "1");
        params.put("pagesize", "100");
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=getShopCategoryList")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (-1 == first) {
                            helper.showErrorView(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                // Each successful response switches to the data view, which also
                                // removes the loading view after the first load.
                                helper.showDataView();
                                List<ShopClassListBean.DataBean> list = FastJsonUtils.getObjectsList(object.getString("data"), ShopClassListBean.DataBean.class);
                                // The result replaces the old items, so an empty result clears
                                // the list.
                                mAdapter.getData().clear();
                                if (list != null) {
                                    mAdapter.addData(list);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                showToast(object.getString("message"));
                                if (-1 == first) {
                                    helper.showErrorView(null);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (-1 == first) {
                                helper.showErrorView(null);
                            }
                        }
                    }
                });
    }

}
