/*
 * Reuses the address list screen in picking mode. Tapping a row puts that address's id, consignee,
 * phone, detail line, three region names and province id into the result Intent, sets result code
 * 668 and closes.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.branelix.youpin.bean.AddressBean;

/**
 * 选择收货地址：地址管理页，点一条地址就把它带回下单页（resultCode 668）
 */
public class ChooseAddressActivity extends MyAddressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar and listView are inherited from MyAddressActivity and are used only after its
        // onCreate has run.
        titleBar.setTitle("选择收货地址");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressBean bean = (AddressBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("aid", bean.getId());
                bundle.putString("consignee", bean.getAccept_name());
                bundle.putString("tel", bean.getTelphone());
                bundle.putString("address", bean.getAddress());
                // The three region names come from the nested getChinese object, while provinceId
                // comes from the bean's own province field.
                bundle.putString("region1", bean.getChinese().getProvince());
                bundle.putString("region2", bean.getChinese().getCity());
                bundle.putString("region3", bean.getChinese().getArea());
                bundle.putString("provinceId", bean.getProvince());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(668, intent);
                finish();
            }
        });
    }
}
