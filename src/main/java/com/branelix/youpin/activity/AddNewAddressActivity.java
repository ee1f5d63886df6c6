/*
 * Creates or edits a delivery address and saves it to the server. Launch extras, when present,
 * prefill the form, and initJsonData always builds a three-level province/city/district picker
 * from the bundled area.json. A pick sets the display text and the region ids. The add button
 * validates name, phone, detail address and region1Id before saveData posts everything, including
 * id, which stays null when no extras were passed. A "success" return_code posts
 * RefreshEvent("address") and closes the screen; otherwise the server's message is shown.
 */
package com.branelix.youpin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.RegionsBean.CityModel;
import com.branelix.youpin.bean.RegionsBean.DistrictModel;
import com.branelix.youpin.bean.RegionsBean.ProvinceModel;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.GetJsonDataUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.address_phone)
    EditText addressPhone;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.add_button)
    Button addButton;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * Parsed province tree. The three option lists built from it share its indices: entry i of
     * options1Items, options2Items.get(i) and options3Items.get(i) all describe province
     * list.get(i).
     */
    private ArrayList<ProvinceModel> list = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private OptionsPickerView areaOptions;
    /**
     * id is the address id sent to the server. region1 to region3 only feed the prefill text,
     * while region1Id to region3Id are the values that get saved.
     */
    private String id, name, phone, address, region1, region2, region3, region1Id, region2Id, region3Id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("收货地址");
        titleBar.leftBack(this);
        addButton.setOnClickListener(this);
        addressArea.setOnClickListener(this);
        // Without extras, every field stays null, the form starts empty and setData is skipped.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("aid");
            name = bundle.getString("consignee");
            phone = bundle.getString("tel");
            address = bundle.getString("address");
            region1 = bundle.getString("region1");
            region2 = bundle.getString("region2");
            region3 = bundle.getString("region3");

            region1Id = bundle.getString("region1Id");
            region2Id = bundle.getString("region2Id");
            region3Id = bundle.getString("region3Id");
            setData();

        }
        initJsonData();
    }

    private void setData() {
        editName.setText(name);
        addressPhone.setText(phone);
        // A missing region name prints as "null"; for example, only region1 "A" gives "A null
        // null".
        addressArea.setText(region1 + " " + region2 + " " + region3);
        addressName.setText(address);
    }

    private void initJsonData() {
        //解析数据

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        //获取json数据
        String jsonData = getJsonDataUtil.getJson(this, "area.json");
        // Only list is reset here; the option lists are appended to, and initJsonData runs once
        // from onCreate.
        list.clear();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // If area.json has no "data" key, the JSONException is caught below and the picker is
            // built from empty lists.
            String optString = jsonObject.getString("data");
            List<ProvinceModel> objectsList = FastJsonUtils.getObjectsList(optString, ProvinceModel.class);
            list.addAll(objectsList);

            for (int i = 0; i < list.size(); i++) {//遍历省份
                options1Items.add(list.get(i).getArea_name());
                ArrayList<String> optionsCityItems = new ArrayList<>();
                ArrayList<ArrayList<String>> optionsAreaItems = new ArrayList<>();
                for (int j = 0; j < list.get(i).getCitys().size(); j++) {//遍历该省份的所有城市
                    String cityName = list.get(i).getCitys().get(j).getArea_name();
                    optionsCityItems.add(cityName);
                    //每个城市都有一个装地区的集合
                    ArrayList<String> cityAreaList = new ArrayList<>();
                    // A city without districts gets one empty-string entry, so its third column
                    // still has an item at index 0 for options3 to point at.
                    if (null == list.get(i).getCitys().get(j).getAreas() || list.get(i).getCitys().get(j).getAreas().size() == 0) {
                        cityAreaList.add("");  //没有地区时放一个空项
                    } else {
                        for (int d = 0; d < list.get(i).getCitys().get(j).getAreas().size(); d++) { //该城市对应地区所有数据
                            cityAreaList.add(list.get(i).getCitys().get(j).getAreas().get(d).getArea_name());
                        }

                    }

                    optionsAreaItems.add(cityAreaList);//该省的所有地区数据
                }

                options2Items.add(optionsCityItems);//该省的所有城市数据

                options3Items.add(optionsAreaItems);//该省的所有地区数据
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //条件选择器初始化
        areaOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String cityText = "";

                // A province without cities yields only its name and region1Id; region2Id and
                // region3Id keep whatever values they held before.
                if (list.get(options1).getCitys() == null || list.get(options1).getCitys().size() <= 0) {
                    //城市数据为空 则说明只有一级地址
                    cityText = options1Items.get(options1);
                    // The saved ids come from each model's getSort() value, not from its name.
                    region1Id = list.get(options1).getSort();

                } else {

                    // For example, picking (2, 0, 1) joins province 2's name, its city 0 and that
                    // city's district 1 with single spaces.
                    cityText = options1Items.get(options1) + " " + options2Items.get(options1).get(option2) + " " + options3Items.get(options1).get(option2).get(options3);
                    region1Id = list.get(options1).getSort();
                    region2Id = list.get(options1).getCitys().get(option2).getSort();
                    // When the pick lands on the empty placeholder of a district-less city,
                    // region3Id becomes "" instead of indexing past the real areas.
                    if (list.get(options1).getCitys().get(option2).getAreas() == null || list.get(options1).getCitys().get(option2).getAreas().size() <= options3) {
                        region3Id = "";
                    } else {
                        region3Id = list.get(options1).getCitys().get(option2).getAreas().get(options3).getSort();
                    }
                }

                addressArea.setText(cityText);
            }
        }).setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(15)
                .setOutSideCancelable(true)// 点击外部dismiss default true
                .build();
        /*三级联动*/
        areaOptions.setPicker(options1Items, options2Items, options3Items);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_button:
                // Checks run in order and stop at the first failure: name, phone present, phone
                // format via Validation.isPhoneNum, detail address, then a chosen region.
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    showToast("请填写客户姓名");
                    return;
                }
                name = editName.getText().toString().trim();
                if (TextUtils.isEmpty(addressPhone.getText().toString().trim())) {
                    showToast("请填写手机号码");
                    return;
                }
                if (!Validation.isPhoneNum(addressPhone.getText().toString().trim())) {
                    showToast("请填写正确的手机号码");
                    return;
                }
                phone = addressPhone.getText().toString().trim();

                if (TextUtils.isEmpty(addressName.getText().toString().trim())) {
                    showToast("请填写详细地址");
                    return;
                }
                address = addressName.getText().toString().trim();

                // Only region1Id is required, so a province-only pick passes, and so does an edit
                // whose extras supplied region1Id.
                if (TextUtils.isEmpty(region1Id)) {
                    showToast("请选择所在地区");
                    return;
                }
                saveData();
                break;
            case R.id.address_area:
                // Closes the soft keyboard before the picker appears.
                hideKeyboard();
                areaOptions.show();
                break;
        }
    }


    private void saveData() {
        CustomProgress.show(this, "加载中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://shop.example/index.php?controller=theapi&action=add_address")
                .tag(this);
        // S_RequestParams.editAddress builds the form from id and the fields just validated.
        builder.params(S_RequestParams.editAddress(id, name, region1Id, region2Id, region3Id, address, phone)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error, the progress is hidden without any message and the form
                // stays open for another try.
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                CustomProgress.hideProgress();
                LogUtils.e("====地址添加=====", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.getString("return_code");
                    // Only return_code "success" closes the screen; any other code shows the
                    // server's message field.
                    if (TextUtils.equals(code, "success")) {
                        EventBus.getDefault().post(new RefreshEvent("address"));
                        finish();
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed, or one missing return_code or message,
                    // ends here with a generic failure toast.
                    e.printStackTrace();
                    showToast("保存失败");
                }

            }
        });
    }

}
