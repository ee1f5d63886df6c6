/*
 * Shows one fee declaration as read-only detail. onCreate binds the views, builds the fee-type
 * lookup lists and sizes the receipt image, then posts the "id" extra to the server if one was
 * passed. The callback parses the data object into an OaCostBean, and setData copies its name,
 * type, time, amount, description, first image and approver names into the views. The fee type
 * arrives as a code that setData resolves through list3 and list33, so getScreenCondition must run
 * before any response is handled.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CostPeopleGridAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OaBean.ApproverBean;
import com.branelix.youpin.bean.OaBean.OaCostBean;
import com.branelix.youpin.bean.PopWindowBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用信息详情
 */
public class CostDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.cardLayout1)
    LinearLayout cardLayout1;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.cardLayout2)
    LinearLayout cardLayout2;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.cardLayout3)
    LinearLayout cardLayout3;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.cardLayout4)
    RelativeLayout cardLayout4;
    @BindView(R.id.text_use)
    TextView textUse;
    @BindView(R.id.cardLayout5)
    LinearLayout cardLayout5;
    @BindView(R.id.text_photo)
    TextView textPhoto;
    @BindView(R.id.photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.photo_ticket)
    ImageView photo;
    @BindView(R.id.select_people)
    LinearLayout selectPeople;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    /**
     * Approver grid adapter, filled from abList in setData.
     */
    private CostPeopleGridAdapter adapter;

    private ArrayList<String> bannerList;

    private List<ApproverBean> abList;

    /**
     * Option beans whose userid is their 1-based index as text, e.g. the third entry has userid
     * "3".
     */
    private List<PopWindowBean> list2 = new ArrayList<>();
    private List<PopWindowBean> list3 = new ArrayList<>();

    /**
     * Name lists kept index-aligned with list2 and list3, so list33.get(i) names the option
     * list3.get(i) describes.
     */
    private List<String> list22 = new ArrayList<>();
    private List<String> list33 = new ArrayList<>();

    private LinearLayout.LayoutParams params;

    /**
     * Declaration id from the launching intent; when it is null no request is made and the views
     * keep their layout defaults.
     */
    private String id = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every @BindView field stays null until this call, so it must come before titleBar or
        // photo is used.
        ButterKnife.bind(this);

        titleBar.setTitle("费用信息详情");
        titleBar.leftBack(this);

        // Built before the request is sent so the fee-type lookup in setData has its lists ready.
        getScreenCondition();

        // Sizes the receipt image to full screen width at a 12:7 ratio; e.g. 1080 pixels wide
        // gives 1080 * 7 / 12 = 630 high, with integer division dropping any remainder.
        params = (LinearLayout.LayoutParams) photo.getLayoutParams();
        params.width = UIUtils.getScreenWidth();
        params.height = params.width * 7 / 12;
        photo.setLayoutParams(params);
        photo.requestLayout();

        // The request is asynchronous, so its callback runs after onCreate returns and finds
        // abList, adapter and bannerList, created below, already set.
        id = getIntent().getStringExtra("id");
        if (id != null){
            getCostDetail();
        }

        abList = new ArrayList<>();
        adapter = new CostPeopleGridAdapter(this);
        adapter.setFlag(true);
        gridView.setAdapter(adapter);

        bannerList = new ArrayList<>();
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts the stored id and passes a successful result to setData; either way, a showing
     * progress dialog is hidden first.
     */
    private void getCostDetail() {
        OkHttpUtils.post()
                .url("https://api.example/index.php?/FeeDeclared/getFeeDeclaredInfo.do")
                .tag(this)
                .params(S_RequestParams.getCostDetailData(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }

                        LogUtils.e("====报销详情====", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string for a missing ecode, so such a reply
                            // shows msg; ecode is compared as text.
                            if (jsonObject.optString("ecode").equals("200")) {

                                OaCostBean bean = FastJsonUtils.parseObject(jsonObject.optString("data"), OaCostBean.class);

                                setData(bean);
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Expects non-null type, time and file-path list with at least one entry, since each is used
     * without a check.
     */
    private void setData(OaCostBean bean) {
        textName.setText(bean.getStaffName());

        // A code of "2" matches list3.get(1) and shows list33.get(1), i.e. BaseContent.strs[1]; no
        // match leaves textType unchanged.
        for (int i = 0; i < list3.size(); i++) {
            if (bean.getFeeType().equals(list3.get(i).getUserid())) {
                textType.setText(list33.get(i));
            }
        }

        // Shows only the first ten characters, so the time value must be at least that long.
        textTime.setText(bean.getFeeTime().substring(0, 10));
        textMoney.setText(bean.getFeeMoney());
        textUse.setText(bean.getFeeDesc());

        // Only the first file path counts; a null or empty one hides the image and shows the hint
        // instead.
        if (!TextUtils.isEmpty(bean.getFilePathList().get(0))){
            textPhoto.setText("已上传");
            textPhoto.setHint("");
            photo.setVisibility(View.VISIBLE);

            bannerList.add(bean.getFilePathList().get(0));
            Glide.with(this).load(bean.getFilePathList().get(0)).into(photo);
        } else {
            photo.setVisibility(View.GONE);
            textPhoto.setText("");
            textPhoto.setHint("未上传");
        }

        // Only names are copied; a null or empty opinion list leaves abList and the grid as they
        // were.
        List<OaCostBean.FeeDeclaredOpinionInfoListBean> feeDeclaredOpinionInfoList = bean.getFeeDeclaredOpinionInfoList();
        if (feeDeclaredOpinionInfoList != null && feeDeclaredOpinionInfoList.size() > 0) {
            abList.clear();
            for (int i = 0; i < feeDeclaredOpinionInfoList.size(); i++) {
                ApproverBean bean1 = new ApproverBean();

                bean1.setDeclaredPersonName(feeDeclaredOpinionInfoList.get(i).getDeclaredPersonName());

                abList.add(bean1);
            }
            adapter.setList(abList);
        }

    }

    /**
     * Gives entry i of BaseContent.strings and BaseContent.strs the code i + 1. list22 and list33
     * are appended to without clearing, so this should run once to keep them aligned with list2
     * and list3.
     */
    private void getScreenCondition() {
        //筛选条件
        list2.clear();
        for (int i = 0; i < BaseContent.strings.length; i++) {
            PopWindowBean bean = new PopWindowBean();
            bean.setUsername(BaseContent.strings[i]);
            bean.setUserid((i + 1) + "");
            list2.add(bean);
        }
        for (int i = 0; i < list2.size(); i++) {
            list22.add(list2.get(i).getUsername());
        }

        list3.clear();
        for (int i = 0; i < BaseContent.strs.length; i++) {
            PopWindowBean bean = new PopWindowBean();
            bean.setUsername(BaseContent.strs[i]);
            bean.setUserid((i + 1) + "");
            list3.add(bean);
        }
        for (int i = 0; i < list3.size(); i++) {
            list33.add(list3.get(i).getUsername());
        }
    }
}
