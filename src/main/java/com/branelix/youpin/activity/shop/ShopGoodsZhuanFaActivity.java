/*
 * Shows one goods item with its product specs and lets the user forward it into their own shop.
 * onCreate reads the goods id and starts the detail request, and its response fills the header
 * views and one list row per product. A chosen markup template arrives as a PutDataEvent that
 * copies its rates onto every row, while the category comes back through onActivityResult. Both
 * must be set before the transmit click sends the sync request. On success, that request builds
 * the share screen from the detail bean stored by getData.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.shop.ShopGoodsFaBuModelRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.GoodsDetailBean;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;
import com.branelix.youpin.bean.shop.ShopGoodsFaBuModelListBean;
import com.branelix.youpin.event.PutDataEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发商品
 */
public class ShopGoodsZhuanFaActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_des)
    TextView goodsDes;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.model_rise)
    TextView modelRise;
    @BindView(R.id.goods_type)
    TextView goodsType;
    @BindView(R.id.syn_goods_layout)
    RelativeLayout synGoodsLayout;
    /**
     * Rows shown by the adapter, one per product spec; initView appends to it and the template
     * event rewrites each row in place.
     */
    private List<ShopGoodsFaBuModelListBean> dataBeans = new ArrayList<>();
    private ShopGoodsFaBuModelRvAdapter shopGoodsFaBuModelRvAdapter;
    /**
     * Switches scrollView between loading, error and data states around the detail request.
     */
    private VaryViewHelper helper;
    private String goodId;//商品ID
    /**
     * Stays null until a PutDataEvent arrives, and transmit refuses to sync while it is empty;
     * goodTypeId below is likewise set only by onActivityResult.
     */
    private String templateId;//模板ID
    private String goodTypeId;//商品分类ID
    /**
     * Detail parsed by getData; initView and the sync success branch both read from it.
     */
    private GoodsDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("转发商品");
        helper = new VaryViewHelper(scrollView);
        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        // A missing or empty extra falls back to a fixed id, so the detail request always carries
        // one.
        if (TextUtils.isEmpty(goodId)) {
            goodId = "240";
        }

        // Scrolling is disabled on the list's own layout manager, leaving the outer ScrollView to
        // scroll the whole page.
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        rvModel.setLayoutManager(layoutManager);
        dataBeans = new ArrayList<>();
        shopGoodsFaBuModelRvAdapter = new ShopGoodsFaBuModelRvAdapter(this, false, false);
        rvModel.setAdapter(shopGoodsFaBuModelRvAdapter);
        getData();
    }

    /**
     * Applies a chosen markup template: stores its id for the sync request and shows its name. It
     * copies the four price rates and the template type onto every existing row, then hands the
     * list back to the adapter. If the event arrives before the detail has loaded, dataBeans is
     * empty and only the id and the label change.
     */
    @Subscribe
    public void onEventMainThread(PutDataEvent event) {
        ShopAgentSystemTemplateListBean templatelBean = event.getBean();
        if (templatelBean != null) {
            templateId = templatelBean.getId();
            modelRise.setText(templatelBean.getName());
            for (int i = 0; i < dataBeans.size(); i++) {
                dataBeans.get(i).setMoney1(templatelBean.getPrice_rate_one());
                dataBeans.get(i).setMoney2(templatelBean.getPrice_rate_two());
                dataBeans.get(i).setMoney3(templatelBean.getPrice_rate_three());
                dataBeans.get(i).setMoney4(templatelBean.getPrice_rate_four());
                dataBeans.get(i).setType(templatelBean.getTemp_type());
            }
            shopGoodsFaBuModelRvAdapter.setData(dataBeans);
        }
    }

    /**
     * 获取商品详情
     */
    private void getData() {
        // The loading view shows first. A network error swaps it for the error view, and any
        // response switches to the data view, even one with a non-zero error_code.
        helper.showLoadingView();
        OkHttpUtils.post().url("https://shop.example/index.php?controller=goodsapi&action=getGoodsDetail").tag(this)
                .params(S_RequestParams.getGoodsDetails(goodId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showErrorView(null);
            }


            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----数据----", response);
                helper.showDataView();
                try {
                    JSONObject object = new JSONObject(response);
                    // An error_code of "0" means success; anything else toasts the server's
                    // message. A body that is not JSON or lacks these keys ends in the caught
                    // JSONException, and only the data view is shown.
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        bean = FastJsonUtils.parseObject(object.getString("data"), GoodsDetailBean.class);
                        if (bean != null) {
                            initView();
                        }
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
     * Fills the header from bean, with the price prefixed by ¥. It then appends one row per
     * product taking spec array, stock count and sell price, and leaves the template rates unset
     * until a PutDataEvent fills them.
     */
    private void initView() {
        goodsName.setText(bean.getName());
        goodsDes.setText(bean.getDescription());
        goodsPrice.setText("¥ " + bean.getSell_price());
        Glide.with(this).load(BaseContent.getCompleteImageUrl(bean.getImg())).apply(GlideUtils.options2()).into(goodsImg);

        for (int i = 0; i < bean.getProduct().size(); i++) {
            ShopGoodsFaBuModelListBean listBean = new ShopGoodsFaBuModelListBean();
            listBean.setSpecifications(bean.getProduct().get(i).getNew_spec_array());
            listBean.setStore_number(bean.getProduct().get(i).getStore_nums());
            listBean.setCost(bean.getProduct().get(i).getSell_price());
            dataBeans.add(listBean);
        }
        shopGoodsFaBuModelRvAdapter.setData(dataBeans);
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_goods_zhuanfa;
    }

    @OnClick({R.id.layout_type, R.id.layout_rise, R.id.transmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                // Opens the category picker for a result; onActivityResult reads it back under
                // request code 123.
                startActivityForResult(new Intent(this, ShopClassChoiceActivity.class), 123);
                break;
            case R.id.layout_rise:
                // The template screen starts without a result, so its choice comes back only as a
                // PutDataEvent.
                Intent intent = new Intent(this, ShopAgentSystemActivity.class);
                intent.putExtra("default", 1);
                startActivity(intent);
                break;
            case R.id.transmit:
                // Template is checked before category, so with neither chosen only the template
                // toast appears.
                if (TextUtils.isEmpty(templateId)) {
                    showToast("请选择加价模板");
                } else if (TextUtils.isEmpty(goodTypeId)) {
                    showToast("请选择商品分类");
                } else {
                    SyncGoodsData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 123 and result code 321 is taken; any other code leaves
        // goodTypeId and its label unchanged.
        if (requestCode == 123 && resultCode == 321) {
            goodTypeId = data.getStringExtra("id");
            goodsType.setText(data.getStringExtra("name"));
        }
    }

    /**
     * Posts a single-goods sync with goods id, template id, category id and the switch state as
     * "1" or "0", behind a progress dialog.
     */
    private void SyncGoodsData() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=batchSyscGoods").tag(this)
                .params(S_RequestParams.SyncGoods("single", goodId, templateId, goodTypeId, switchButton.isChecked() ? "1" : "0"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is hidden on both outcomes, and only if it is still showing.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("========", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Success opens the share screen, once bean has loaded, with price, id, full
                    // image URL, name, description and photo list taken from bean. Failure toasts
                    // the message, read with optString so a missing key does not throw.
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        if (bean == null) {
                            return;
                        }
                        Intent intent = new Intent(ShopGoodsZhuanFaActivity.this, ShopShareGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodPrice", bean.getSell_price());
                        bundle.putString("goodId", goodId);
                        bundle.putString("goodImg", BaseContent.getCompleteImageUrl(bean.getImg()));
                        bundle.putString("goodName", bean.getName());
                        bundle.putString("goodDes", bean.getDescription());
                        bundle.putParcelableArrayList("imgs", bean.getPhoto());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, PutDataEvent no longer reaches this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
