/*
 * Picker screen that lists the strings passed in the launching intent and returns the choice
 * through setResult, using a result code supplied by the caller. In single mode, which is the
 * default, the adapter's click callback returns one string and closes the screen. When
 * isMultipleChoices is "1", checkList holds "0" or "1" flags in the same order as strlist, and the
 * confirm button joins the flagged entries with commas. Cancel closes the screen without setting a
 * result.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.selectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends Activity {
    private Context context;

    private ArrayList<String> strlist;
    //意图传递物的key 从父跳转过来的数据的key,用于接收
    public static final String PreIntentPutDataKey = "strlist";
    /**
     * Key of a string extra holding the result code; the caller must pass a numeric string,
     * because parseInt throws on null or on text that is not a number.
     */
    public static final String PreIntentPutResultCodeKey = "resultCode";
    //意图传递物的key  返回选择到的内容
    public static final String AfterIntentPutKey = "str";
    //判断是否是多选模式
    private String isMultipleChoices;

    /**
     * Passed to setResult as the result code, so the caller tells results apart by this value and
     * not by its request code.
     */
    private int resultCode;    //意图请求标识码

    /**
     * Parallel to strlist: index i is "1" when strlist entry i is checked.
     */
    private List<String> checkList = new ArrayList<>();    //多选模式用到的集合

    private View mm_queDing;    //底部确定按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        context = this;
        isMultipleChoices = getIntent().getStringExtra("isMultipleChoices");
        if (isMultipleChoices == null) {
            isMultipleChoices = "0";    //默认单选
        }
        Intent intent = getIntent();
        strlist = (ArrayList<String>) intent.getSerializableExtra(PreIntentPutDataKey);
        // The list extra must be present, because get_mm_list_data reads its size.
        resultCode = Integer.parseInt( intent.getStringExtra(PreIntentPutResultCodeKey));
        findViewById(R.id.mm_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        get_mm_list_data();
    }

    public void get_mm_list_data() {
        // Cleared and refilled so that it always has exactly one "0" flag per entry, even if this
        // method runs again.
        checkList.clear();
        //数据的大小和选择大小一致 全部开始默认未选中 值为0
        for (int i = 0; i < strlist.size(); i++) {
            checkList.add("0");
        }
        //传入用于识别是否多选的标记
        final selectAdapter sadapter = new selectAdapter(strlist, context, checkList, isMultipleChoices);
        ListView mmlissstvioew = (ListView) findViewById(R.id.mmlissstvioew);
        mmlissstvioew.setAdapter(sadapter);
        //单选模式需要响应点击 自己主动关闭页面
        sadapter.setOnClickListener(new selectAdapter.OnClickListener() {
            @Override
            public void onClickListener(String str) {
                Intent intent = new Intent();
                intent.putExtra(AfterIntentPutKey, str);
                setResult(resultCode, intent);
                finish();
            }
        });
        //如果是多选模式  显示底部确定按钮
        if (isMultipleChoices.equals("1")) {
            mm_queDing = findViewById(R.id.mm_queDing);
            mm_queDing.setVisibility(View.VISIBLE);
            mm_queDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确定的时候取得 标记了勾选的索引位置的名字
                    String str = "";
                    for (int i = 0; i < checkList.size(); i++) {
                        if (checkList.get(i).equals("1")) {
                            //以逗号拼接选中的内容
                            str += (strlist.get(i) == null ? "" : strlist.get(i)) + ",";
                        }
                    }
                    int index = str.indexOf(",");
                    // Any comma means at least one entry was checked, so the trailing comma is
                    // dropped: "A,C," becomes "A,C". With nothing checked, an empty string is
                    // returned.
                    if (index != -1) {
                        //截取掉字符串最后一个逗号
                        str = str.substring(0, str.length() - 1);
                    }
                    //得到选择结果后返回结果
                    Intent intent = new Intent();
                    intent.putExtra(AfterIntentPutKey, str);
                    setResult(resultCode, intent);
                    finish();
                }
            });
        }
    }

}
