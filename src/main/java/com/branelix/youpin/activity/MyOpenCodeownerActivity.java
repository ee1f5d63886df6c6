/*
 * Shows a page with a title bar and one button that opens MyApplyCodeownerActivity. onCreate binds
 * the views with ButterKnife, and that same bind attaches the button's tap to onViewClicked. It
 * then sets the title and the back action on the bar. Navigation takes place only through that
 * button handler; the page holds no other state beyond its context.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOpenCodeownerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_open_codeowner)
    TextView textviewOpenCodeowner;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar is used; it also installs the click listener for the open
        // button.
        ButterKnife.bind(this);
        context=this;
        titleBar.setTitle("开通格子铺");
        titleBar.leftBack(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void postNetRequestTemplateMethod(){
        String url_path="";
        OkHttpUtils.post().url(url_path).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("TemplateActivity.postNetRequestTemplateMethod",response);
                try {
                    JSONObject jobj=new JSONObject(response);
                    String return_code=jobj.getString("return_code");
                    if(TextUtils.equals(return_code, "success")){
                        JSONObject job=jobj.getJSONObject("data");
                        String xx=job.getString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @OnClick(R.id.textview_open_codeowner)
    public void onViewClicked(View view) {
        int id=view.getId();
        // The id check limits this handler to the open button, even though it accepts any view.
        if(id==R.id.textview_open_codeowner){
            Intent intent=new Intent(context,MyApplyCodeownerActivity.class);
            // Started with no extras and no result code, so this page stays on the back stack
            // behind the application page.
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_open_codeowner;
    }
}
