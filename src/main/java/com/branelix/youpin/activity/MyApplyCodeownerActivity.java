/*
 * Collects an applicant's user ID, phone, sex, region, detailed address and a number, and sends
 * them as a GET request to the codemaster action of the shop API. During onCreate, initJsonData
 * parses the bundled area.json into province, city and district lists and builds a three-level
 * picker from them. Tapping the address view opens that picker, and its selection writes the
 * joined region names into the address view and stores the sort values as region IDs. Tapping the
 * open view runs submit, which checks that every field is filled and the phone is valid before it
 * sends, showing a progress dialog until a callback hides it.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.RegionsBean.ProvinceModel;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.GetJsonDataUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请格子铺界面
 */
public class MyApplyCodeownerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_address)
    TextView textviewAddress;
    @BindView(R.id.textview_open_codeowner)
    TextView textviewOpenCodeowner;
    @BindView(R.id.edittext_userId)
    TextView edittext_userId;
    @BindView(R.id.edittext_tel)
    TextView edittext_tel;
    @BindView(R.id.edittext_sex)
    TextView edittext_sex;
    @BindView(R.id.edittext_detailed_address)
    TextView edittext_detailed_address;
    @BindView(R.id.edittext_number)
    TextView edittext_number;

    /**
     * Set only by the picker callback; when the chosen province has no cities, only region1Id is
     * reassigned and the other two keep any earlier values.
     */
    private String region1Id;//省份ID
    private String region2Id;//城市ID
    private String region3Id;//区县ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_apply_codeowner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar or any other bound view is used, since those fields stay null
        // until the generated view binding assigns them.
        ButterKnife.bind(this);
        // Kept for CustomProgress.show in submit, which needs a Context from inside the request
        // callbacks.
        context = this;
        titleBar.setTitle("申请格子铺");
        titleBar.leftBack(this);
        // Builds areaOptions, so it has to finish before any tap on the address view can call show
        // on it.
        initView();
    }

    private void initView() {
        /*添加数据*/
        initJsonData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void postNetRequestTemplateMethod() {
        OkHttpUtils.post().url("").tag(this)

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String ss = data.getString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached through the debouncing listeners set in the view binding, so rapid repeat taps do
     * not open the picker or submit twice.
     */
    @OnClick({R.id.textview_address, R.id.textview_open_codeowner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_address:
                // areaOptions is never null here, because initJsonData builds the picker after its
                // try block even when parsing area.json fails.
                hideKeyboard();
                //动态显示收货地址
                areaOptions.show();
                break;
            case R.id.textview_open_codeowner:
                submit();
                break;
        }
    }

    /**
     * Reads and trims all six inputs; the detailed address also loses its inner spaces. Each
     * emptiness check folds into isCanNext, so any number of blank fields yields a single toast.
     * Only when every field is filled is the phone checked: it must be exactly eleven characters
     * long and parse as a long. For example, "13800001111" passes, while "1380000111a" has the
     * right length but fails in Long.valueOf and ends in the format toast.
     */
    private void submit() {
        // 验证输入
        String userId = edittext_userId.getText().toString().trim();
        String tel = edittext_tel.getText().toString().trim();
        String sex = edittext_sex.getText().toString().trim();
        String address = textviewAddress.getText().toString().trim();
        String detailed = edittext_detailed_address.getText().toString().trim().replace(" ", "");
        String number = edittext_number.getText().toString().trim();

        boolean isCanNext = true;

        if (TextUtils.isEmpty(userId)) {
            isCanNext = false;
        }
        isCanNext = TextUtils.isEmpty(tel) ? false : isCanNext;
        isCanNext = TextUtils.isEmpty(sex) ? false : isCanNext;
        isCanNext = TextUtils.isEmpty(address) ? false : isCanNext;
        isCanNext = TextUtils.isEmpty(detailed) ? false : isCanNext;
        isCanNext = TextUtils.isEmpty(number) ? false : isCanNext;
        isCanNext = TextUtils.isEmpty(address) ? false : isCanNext;
        if (isCanNext) {
            if (tel.length() != 11) {
                showToast("您输入的手机号格式有误");
                return;
            }
            // 非数字或含有"-"时进入异常分支
            try {
                // Long.valueOf throws NumberFormatException on any non-digit character, and the
                // catch below turns that into the same format toast.
                long ss = Long.valueOf(tel);
                String telCode = "";
                if (tel.contains("-")) {
                    int as = Integer.valueOf(telCode);
                }
            } catch (Exception e) {
                showToast("您输入的手机号格式有误");
                return;
            }

            // LinkedHashMap keeps the parameters in insertion order for the request.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("user_id", userId);//用户ID
            params.put("mobile", tel);//手机号
            params.put("sex", sex);//性别
            // Joins the picked region text and the detailed address with one space, e.g. "P C D"
            // and "Room5" become "P C D Room5".
            params.put("address", address + " " + detailed);//地址
            params.put("num", number);

            // Avoids stacking a second dialog when one from an earlier tap is still showing.
            if (!CustomProgress.dialogIshowing()) {
                CustomProgress.show(context, "请求中...", true, null);
            }
            OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=codemaster").tag(this).params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast("申请异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    LogUtils.e("MyApplyCodeownerActivity", "submit.response=" + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success, data is first read as an object. If data is a plain string,
                        // getJSONObject throws and that string is shown instead. In both cases the
                        // activity then finishes.
                        if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {

                            try {
                                JSONObject data = jsonObject.getJSONObject("data");
                                showToast("您已申请，请等待管理员审核");
                            } catch (Exception e) {
                                String data = jsonObject.optString("data");
                                data = TextUtils.isEmpty(data) ? "" : data;
                                showToast(data);
                            }

                            //将当前界面销毁
                            MyApplyCodeownerActivity.this.finish();
                        } else {

                            // Any return_code other than "success" keeps the form open so the user
                            // can retry.
                            showToast("申请失败");
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks return_code; the form stays
                        // open.
                        e.printStackTrace();
                        showToast("申请异常");
                    }
                }
            });
        } else {
            // Shown when at least one of the inputs is blank after trimming.
            showToast("您还有相关信息未填写");
        }

    }


    /**
     * 初始化数据
     */
    private ArrayList<ProvinceModel> list = new ArrayList<>();
    /**
     * The three option lists are parallel to list. options1Items[i] is province i's name,
     * options2Items[i] holds its city names, and options3Items[i][j] holds the district names of
     * city j. The picker callback indexes list with the same positions, so the lists must stay
     * aligned.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Reads the area.json text through GetJsonDataUtil and maps its "data" field to ProvinceModel
     * objects with FastJsonUtils. It then fills the three option lists level by level, creates the
     * picker with its selection callback, and hands the lists to the picker. It is called once,
     * from initView during onCreate.
     */
    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        //获取json文件数据
        String json = getJsonDataUtil.getJson(this, "area.json");
        list.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("data");
            List<ProvinceModel> objectsList = FastJsonUtils.getObjectsList(data, ProvinceModel.class);

            list.addAll(objectsList);
            for (int i = 0; i < list.size(); i++) {//遍历省份
                options1Items.add(list.get(i).getArea_name());

                //这里是多选用法！
                ArrayList<String> city1 = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> province1 = new ArrayList<>();//该省的所有地区列表（第三级）

                //开始遍历城市
                for (int j = 0; j < list.get(i).getCitys().size(); j++) {
                    //对一级数组添加其中的具体城市
                    city1.add(list.get(i).getCitys().get(j).getArea_name());

                    //这里是多选用法，该城市的所有地区列表
                    ArrayList<String> AreaArrayList = new ArrayList<>();
                    // A city with null or empty areas gets one blank entry, so the third column
                    // still has a row and index 0 is valid when that city is picked.
                    if (list.get(i).getCitys().get(j).getAreas() == null || list.get(i).getCitys().get(j).getAreas().size() == 0) {
                        AreaArrayList.add("");
                    } else {
                        //开始获取该城市下的所有二级菜单
                        for (int k = 0; k < list.get(i).getCitys().get(j).getAreas().size(); k++) {
                            AreaArrayList.add(list.get(i).getCitys().get(j).getAreas().get(k).getArea_name());
                        }
                    }
                    //保存该地区的所有二级列表
                    province1.add(AreaArrayList);
                }
                //开始添加一级和二集数据进总数据数组
                options2Items.add(city1);//添加一级城市
                options3Items.add(province1);//添加二级城市
            }
        } catch (JSONException e) {
            // On a JSON error the lists keep whatever was added so far, and the picker below is
            // still built from them.
            e.printStackTrace();
        }

        /*创建地区选择框*/
        areaOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String region1, region2, region3, areaName;

                // A province without cities shows only its own name and sets only region1Id.
                if (list.get(options1).getCitys() == null || list.get(options1).getCitys().size() <= 0) {
                    areaName = options1Items.get(options1);
                    region1Id = list.get(options1).getSort();
                } else {

                    //返回的分别是三个级别的选中位置
                    region1 = options1Items.get(options1);
                    region2 = options2Items.get(options1).get(options2);
                    region3 = options3Items.get(options1).get(options2).get(options3);
                    // E.g. province "P", city "C" and district "D" give "P C D". A city with the
                    // blank district entry gives "P C " with a trailing space.
                    areaName = region1 + " " + region2 + " " + region3;

                    region1Id = list.get(options1).getSort();//省ID
                    region2Id = list.get(options1).getCitys().get(options2).getSort();//市的id
                    // Null when the chosen city has no districts; otherwise the sort value of the
                    // district at options3.
                    region3Id = (list.get(options1).getCitys().get(options2).getAreas() == null || list.get(options1).getCitys().get(options2).getAreas().size() == 0)
                            ? null : list.get(options1).getCitys().get(options2).getAreas().get(options3).getSort();//区的id
                }

                //赋值
                textviewAddress.setText(areaName);
            }
        })
                .setDividerColor(0xFF888888)              //设置分割线颜色
                .setTextColorCenter(Color.BLACK)          //设置选中项文字颜色
                .setContentTextSize(15)                     //内容字体大小
                .setOutSideCancelable(true)              //点击外部dismiss
                .build();

        //3级联动效果 传入数据
        areaOptions.setPicker(options1Items, options2Items, options3Items);
    }


    /**
     * Assigned in onCreate and passed to CustomProgress.show when submitting.
     */
    private Context context;
    /**
     * Created in initJsonData and shown from onViewClicked.
     */
    private OptionsPickerView areaOptions;
}
