/*
 * Shows a two-option picker for the state of the goods and hands the chosen option back to the
 * launching screen as an activity result. onCreate stores the caller's previous choice from the
 * intent, then initView restores it, first by matching the label text and then by the numeric
 * index. Every row tap goes through createHuoWuStatusCheckItemIndexAndUi, which keeps the selected
 * index and the two check icons in step. The confirm row returns that index and its label with
 * result code 1, and a tap on the outer area closes the screen without a result.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundCargostatusActivity extends Activity implements View.OnClickListener {

    private Context context;
    private ImageView iv_huowu_status1;
    private ImageView iv_huowu_status2;
    /**
     * The caller's previous choice; both are normalised to "" in initData when missing, so the
     * later equals and parse calls never see null.
     */
    String huowu_status_index="";
    String huowu_status_text="";
    private String[] huoWuStatusStrs={"已收到货","未收到货"};
    /**
     * Position in huoWuStatusStrs, or -1 while nothing is chosen; confirm refuses to return while
     * it is -1.
     */
    private int huoWuStatusCheckItemIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, whose findViewById calls need it; initData runs
        // first because the preselection in initView reads the values it stores.
        setContentView(R.layout.activity_refund_cargostatus);
        context=this;

        initData();
        initView();
    }

    private void initData() {
        huowu_status_index=getIntent().getStringExtra("huowu_status_index");
        if (TextUtils.isEmpty(huowu_status_index)){
            huowu_status_index="";
        }
        huowu_status_text=getIntent().getStringExtra("huowu_status_text");
        if (TextUtils.isEmpty(huowu_status_text)){
            huowu_status_text="";
        }
        LogUtils.e("RefundCargostatusActivity","initData huowu_status_index="+huowu_status_index+" huowu_status_text="+huowu_status_text);
    }

    private void initView() {

        findViewById(R.id.ll_huowu_status_ok).setOnClickListener(this);
        findViewById(R.id.ll_huowu_status1).setOnClickListener(this);
        findViewById(R.id.ll_huowu_status2).setOnClickListener(this);
        iv_huowu_status1 = (ImageView) findViewById(R.id.iv_huowu_status1);
        iv_huowu_status2 = (ImageView) findViewById(R.id.iv_huowu_status2);
        // Text match wins: if the caller passed a known label, that row is checked and the index
        // extra is ignored.
        for(int i=0;i<huoWuStatusStrs.length;i++){
            if(huoWuStatusStrs[i].equals(huowu_status_text)){
                createHuoWuStatusCheckItemIndexAndUi(i);
                break;
            }
        }
        // Fallback to the index extra. Example: text "" and index "1" parses to 1, which is in
        // range, so the second row is checked. Index "" or "abc" throws NumberFormatException,
        // which is swallowed, and "5" fails the range check, so nothing is selected.
        if(huoWuStatusCheckItemIndex==-1){
            int index=-1;
            try{
                index=Integer.valueOf(huowu_status_index);
                if(index>=0&&index<huoWuStatusStrs.length){
                    createHuoWuStatusCheckItemIndexAndUi(index);
                }
            }catch (Exception e){

            }
        }

        // The bottom panel gets a listener that does nothing, which makes it clickable so taps on
        // it are handled there instead of closing the screen through rl_all.
        findViewById(R.id.rl_all).setOnClickListener(this);
        findViewById(R.id.ll_bottomModule).setOnClickListener(this);
    }

    /**
     * 模版 网络请求
     */
    private void getNetRequsetTemplateMethod(){

        // Builds a GET request with an empty parameter map, tagged with this activity, and parses
        // the reply as JSON. The data object is read only when return_code equals "success", and
        // malformed JSON is printed, not thrown.
        Map<String,String> params=new LinkedHashMap<>();

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url("")
                .tag(this);

        getBuilder.
                params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject json = new JSONObject(response);
                            String return_code = json.getString("return_code");//当返回码为success时才有相关数据
                            if (TextUtils.equals(return_code, "success")) {

                                JSONObject data = json.getJSONObject("data");

                                String xx = data.optString("xx");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 自定义Toast
     * @param text
     */
    public void showToast(String text) {
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(this);

        //由layout文件创建一个View对象
        View layout = inflater.inflate(R.layout.toast, null);

        //实例化TextView对象
        TextView textview = layout.findViewById(R.id.toast_tv);

        textview.setText(text);

        //创建Toast对象
        Toast toast = new Toast(this);
        // Gravity.TOP with a y offset of half the height from UIUtils.getScreenHeight places the
        // custom toast near the vertical middle instead of the default bottom position.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight()/2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                // Finishing without setResult gives the caller RESULT_CANCELED, so its stored
                // choice stays unchanged.
                finish();
                break;
            case R.id.ll_huowu_status1:
                createHuoWuStatusCheckItemIndexAndUi(0);
                break;
            case R.id.ll_huowu_status2:
                createHuoWuStatusCheckItemIndexAndUi(1);
                break;
            case R.id.ll_huowu_status_ok:
                Intent intent=new Intent();
                // With nothing selected, a hint is shown and the screen stays open; this also
                // keeps -1 from being used as an array index below.
                if(huoWuStatusCheckItemIndex==-1){
                    showToast("请选择货物状态");
                    return;
                }
                // Both extras are strings, e.g. index "0" with the first label, so the index is in
                // the same form as the huowu_status_index extra this screen reads on start.
                intent.putExtra("index",""+huoWuStatusCheckItemIndex);
                intent.putExtra("text",""+huoWuStatusStrs[huoWuStatusCheckItemIndex]);
                setResult(1,intent);
                LogUtils.e("RefundCargostatusActivity","setResult1.param index="+huoWuStatusCheckItemIndex+" text="+huoWuStatusStrs[huoWuStatusCheckItemIndex]);
                finish();
                break;
            case R.id.ll_bottomModule:

                break;

            default:

                break;
        }

    }

    /**
     * The only place the selection changes: stores the index and redraws both icons so the
     * matching row shows the checked drawable. Any other value, such as -1, leaves both rows
     * unchecked.
     */
    private void createHuoWuStatusCheckItemIndexAndUi(int huoWuStatusCheckItemIndex){
        this.huoWuStatusCheckItemIndex=huoWuStatusCheckItemIndex;
        iv_huowu_status1.setImageResource(huoWuStatusCheckItemIndex==0?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_huowu_status2.setImageResource(huoWuStatusCheckItemIndex==1?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
    }

}
