/*
 * Shows four summary figures and three entry rows, and sends each row to an introduction page or a
 * detail list depending on a status string fetched from the server. Each time the screen resumes,
 * getData issues a GET request, fills the four TextViews from the response's data object, and
 * stores three status strings in fields. onViewClicked reads those fields, so a tap before the
 * first successful response only shows a loading toast. The two other request methods follow the
 * same callback and return_code parsing pattern as getData.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：格调圈
 */
public class CircleActivity extends BaseActivity implements View.OnClickListener  {
    @BindView(R.id.title_bar)           EaseTitleBar        titleBar;
    /**
     * tv_money1 shows the overall sum; tv_money2 to tv_money4 show gds_sum, pps_sum and pzlms_sum
     * in that order, as getData assigns them.
     */
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;
    @BindView(R.id.tv_money4)
    TextView tv_money4;
    @BindView(R.id.ll_function1)
    LinearLayout ll_function1;
    @BindView(R.id.ll_function2)
    LinearLayout ll_function2;
    @BindView(R.id.ll_function3)
    LinearLayout ll_function3;
    /**
     * Status strings from the last successful getData response, read by onViewClicked for rows 1,
     * 2 and 3; they stay null until a response supplies them.
     */
    private String gds_isstatus;
    private String pps_isstatus;
    private String isstatus;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before titleBar is used on the next lines, otherwise the field is
        // still null.
        ButterKnife.bind(this);
        context = this;
        titleBar.setTitle("格调圈");
        titleBar.leftBack(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate reloads the figures and statuses every time
        // the screen returns to the foreground, for example after coming back from a page opened
        // by onViewClicked.
        getData();
    }

    private void initData() {
    }

    private void initView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * 用POST方式请求数据
     */
    private void postNetRequestTemplateMethod() {

        // Posts with no parameters; on a success return_code it reads the string field xx from the
        // data object, and a JSONException is only printed.
        String url = "";
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");

                            if (TextUtils.equals("success", return_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xx = data.getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 用GET方式请求数据
     */
    private void getNetRequestTemplateMethod() {
        // Builds an empty parameter map and sends a GET; the response handler only extracts
        // return_code, and both JSON and other exceptions end inside the callback without any
        // message.
        String url = "";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(this)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("", ".response=" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                    }
                });

    }

    @OnClick({R.id.ll_function1, R.id.ll_function2, R.id.ll_function3})
    public void onViewClicked(View view) {
        Intent intent;
        // Each row applies the same rule to its own status: empty or null shows a loading toast
        // and returns; "0" opens CircleIntroduceActivity with a pageTitle extra; "1" opens
        // CircleDetailsListActivity with pageType 1, 2 or 3; any other value opens
        // CircleDetailsListActivity with a pageTitle extra. For example gds_isstatus "2" starts
        // CircleDetailsListActivity carrying pageTitle 格调商.
        switch (view.getId()) {
            case R.id.ll_function1:

                // TextUtils.isEmpty covers both null before the first response and an empty
                // string, so the equals calls below never run on null.
                if (TextUtils.isEmpty(gds_isstatus)){
                    ToastUtils.showShortToast("数据加载中");
                    return;
                }

                intent = new Intent(context,gds_isstatus.equals("0") ? CircleIntroduceActivity.class : CircleDetailsListActivity.class);
                if (gds_isstatus.equals("1")){
                    intent.putExtra("pageType",1);
                }else {
                    intent.putExtra("pageTitle","格调商");
                }
                startActivity(intent);
                break;
            case R.id.ll_function2:

                if (TextUtils.isEmpty(pps_isstatus)){
                    ToastUtils.showShortToast("数据加载中");
                    return;
                }

                intent = new Intent(context,pps_isstatus.equals("0") ? CircleIntroduceActivity.class : CircleDetailsListActivity.class);
                if (pps_isstatus.equals("1")){
                    intent.putExtra("pageType",2);
                }else {
                    intent.putExtra("pageTitle","品牌商");
                }
                startActivity(intent);
                break;
            case R.id.ll_function3:

                // The third row uses isstatus, which getData reads without a has() check.
                if (TextUtils.isEmpty(isstatus)){
                    ToastUtils.showShortToast("数据加载中");
                    return;
                }

                intent = new Intent(context,isstatus.equals("0") ? CircleIntroduceActivity.class : CircleDetailsListActivity.class);
                if (isstatus.equals("1")){
                    intent.putExtra("pageType",3);
                }else {
                    intent.putExtra("pageTitle","品类联盟商");
                }
                startActivity(intent);
                break;
        }
    }


    /**
     * 用GET方式请求数据
     */

    private void getData() {
        // The parameter map is empty, so the request carries only the query already in the URL.
        String url = "https://api.shop.example/index.php?controller=theapi&action=partf_zsy";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(this)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure keeps the statuses from any earlier response, so taps
                        // still work with those values.
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("CircleActivity", "getData.response=" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals("success", return_code)) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                // get(...).toString() turns a number or string into text; a
                                // missing key throws JSONException, which the catch below turns
                                // into the 请求异常 toast, and a JSON null comes back as
                                // JSONObject.NULL whose text is "null".
                                String gds_sum = jsonData.get("gds_sum").toString();
                                String pps_sum = jsonData.get("pps_sum").toString();
                                String pzlms_sum = jsonData.get("pzlms_sum").toString();
                                String sum = jsonData.get("sum").toString();

                                // has() guards against a missing key, leaving the field at its
                                // previous value; JSONObject.get never returns Java null, so the
                                // second check always passes and a JSON null is stored as the text
                                // "null", which onViewClicked treats as neither "0" nor "1".
                                if (jsonData.has("gds_isstatus") && jsonData.get("gds_isstatus")!=null){
                                    gds_isstatus = jsonData.get("gds_isstatus").toString();
                                }
                                if (jsonData.has("pps_isstatus") && jsonData.get("pps_isstatus")!=null) {
                                    pps_isstatus = jsonData.get("pps_isstatus").toString();
                                }
                                // With no has() check here, a response without isstatus throws at
                                // this line after the first two statuses may already be updated,
                                // and the TextViews keep their old text.
                                isstatus = jsonData.get("isstatus").toString();

                                // Replaces the literal text "null" with an empty string so the
                                // views show nothing; e.g. gds_sum null gives "null", which
                                // becomes "".
                                gds_sum = gds_sum.equals("null")?"":gds_sum;
                                pps_sum = pps_sum.equals("null")?"":pps_sum;
                                pzlms_sum = pzlms_sum.equals("null")?"":pzlms_sum;
                                sum = sum.equals("null")?"":sum;


                                // The total goes in the first view and the three part sums in the
                                // next three.
                                tv_money1.setText(sum);
                                tv_money2.setText(gds_sum);
                                tv_money3.setText(pps_sum);
                                tv_money4.setText(pzlms_sum);

                            }else {
                                // A non-success return_code leaves the fields and views as they
                                // were.
                                showToast("请求异常");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("CircleActivity", "getData.response.e1=" + e.toString());
                            showToast("请求异常");
                        } catch (Exception e) {
                            Log.e("CircleActivity", "getData.response.e2=" + e.toString());
                            showToast("请求异常");
                        }
                    }
                });

    }
}
