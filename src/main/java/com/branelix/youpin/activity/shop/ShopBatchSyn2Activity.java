/*
 * Lets the user pick a price template and a goods category for goods that were chosen on an
 * earlier screen, then sends one batch sync request for them. The goods ids and their count arrive
 * as intent extras. The template is delivered as a PutDataEvent on the event bus after
 * ShopAgentSystemActivity is started without a result, while the category comes back through
 * onActivityResult. Submitting needs only the template, and the screen closes when the server
 * returns error_code "0".
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;
import com.branelix.youpin.event.PutDataEvent;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBatchSyn2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_goodsChoiceNumber)
    TextView tvGoodsChoiceNumber;
    @BindView(R.id.modelRise)
    TextView modelRise;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.tv_synClassChoice)
    TextView tvSynClassChoice;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.tv_batchSyn)
    TextView tvBatchSyn;

    /**
     * number is used only for the "N件" label and is 0 when the extra is missing. goodIds is passed
     * to the request unchanged as a single string.
     */
    private int number;
    private String goodIds;
    /**
     * templateId is set only by onEventMainThread and goodTypeId only by onActivityResult; both
     * are null until then.
     */
    private String goodTypeId,templateId;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_batch_syn2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("批量拉取");
        goodIds = getIntent().getStringExtra("str");
        number = getIntent().getIntExtra("number", 0);
        tvGoodsChoiceNumber.setText(number + "件");

        layoutPrice.setOnClickListener(this);
        layoutType.setOnClickListener(this);
        tvBatchSyn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_price:
                // This screen is opened with startActivity and the extra "default" = 1, so no
                // result comes back here; the chosen template arrives only as an event.
                Intent intent = new Intent(this, ShopAgentSystemActivity.class);
                intent.putExtra("default", 1);
                startActivity(intent);
                break;
            case R.id.layout_type:
                startActivityForResult(new Intent(this, ShopClassChoiceActivity.class), 123);
                break;
            case R.id.tv_batchSyn:
                // Only the template is required. goodTypeId is not checked, so a sync can be sent
                // with a null category.
                if (TextUtils.isEmpty(templateId)){
                    showToast("请选择价格模板!");
                    return;
                }
                SyncGoodsData();
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(PutDataEvent event) {
        // A null bean is ignored, which keeps any template chosen earlier.
        ShopAgentSystemTemplateListBean bean = event.getBean();
        if (bean != null) {
            templateId = bean.getId();
            modelRise.setText(bean.getName());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 123 with result 321 updates the category; any other result leaves the
        // previous choice in place.
        if (requestCode == 123 && resultCode == 321) {
            goodTypeId = data.getStringExtra("id");
            tvSynClassChoice.setText(data.getStringExtra("name"));
        }
    }

    private void SyncGoodsData() {
        CustomProgress.show(this, "加载中...", true, null);
        // "multiple" and "0" are fixed arguments; the other three come from the extras and the
        // user's choices.
        OkHttpUtils.post().url("https://api.example/index.php?controller=shopapi&action=batchSyscGoods")
                .tag(this)
                .params(S_RequestParams.SyncGoods("multiple", goodIds, templateId,
                        goodTypeId, "0"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("同步失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is hidden before parsing. On success the message is shown and
                        // the screen closes. Otherwise the message is shown and the screen stays
                        // open for another try. A missing error_code or message throws a
                        // JSONException, which is only printed.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                showToast(jsonObject.getString("message"));
                                finish();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
