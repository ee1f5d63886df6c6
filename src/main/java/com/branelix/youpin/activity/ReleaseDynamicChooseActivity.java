/*
 * Shows a choice page and reports which of two options the user picked back to the activity that
 * started it, through the result code. Taps on the outer area or the third button close the page
 * without setting a result. Taps on the inner card are consumed, so they do not close it. Every
 * close path goes through closePage, which finishes the activity with a slide-to-bottom animation.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDynamicChooseActivity extends Activity implements View.OnClickListener  {

	private Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_release_dynamic_choose);
		context = this;

		initView();

	}

	/**
	 * 初始化view和变量
	 */
	private void initView() {
		// relative_all is the outer area; tapping it dismisses the page.
		findViewById(R.id.relative_all).setOnClickListener(this);
		// Giving the card a listener makes it clickable, so a tap inside the card is consumed
		// there and does not fall through to relative_all and close the page.
		findViewById(R.id.linear_card).setOnClickListener(this);
		findViewById(R.id.textview_btn1).setOnClickListener(this);
		findViewById(R.id.textview_btn2).setOnClickListener(this);
		findViewById(R.id.textview_btn3).setOnClickListener(this);
	}


	/**
	 * 网络请求
	 */
	private void getNetRequsetTemplateMethod() {

		String url = "";
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		OkHttpUtils.get()
				.url(url).tag(this)
				.params(map)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int arg1) {

						try {
							JSONObject jsonObject=new JSONObject(response);
							String returnCode = jsonObject.getString("return_code");
							if (TextUtils.equals(returnCode, "success")) {
								JSONObject dataJOb = jsonObject.getJSONObject("data");
								String xx = dataJOb.optString("xx");

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}


	/**
	 * 自定义吐排提示框
	 * @param showStr	//提示的内容
	 */
	public void showToast(String showStr) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// 打气筒
		View view = inflater.inflate(R.layout.toast, null);
		TextView tv = ((TextView) view.findViewById(R.id.toast_tv));

		tv.setText(showStr);
		Toast t = new Toast(this);
		// Gravity.TOP with a y offset of half the screen height puts the toast's top edge at the
		// middle of the screen, for example at 960 px on a 1920 px screen.
		t.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
		t.setDuration(Toast.LENGTH_SHORT);
		t.setView(view);
		t.show();
	}

	/**
	 * 点击控件的回调监听
	 */
	@Override
	public void onClick(View view) {
		// Only the five ids registered in initView reach this switch.
		switch (view.getId()) {

			case   R.id.relative_all:
				closePage();
				break;

			case   R.id.linear_card:
				break;

			case   R.id.textview_btn1:
				// The caller receives result code 1 for the first option and 2 for the second.
				setResult(1);
				closePage();
				break;

			case   R.id.textview_btn2:
				setResult(2);
				closePage();
				break;

			// The third button closes the page without calling setResult, so the caller gets the
			// default result code, RESULT_CANCELED.
			case   R.id.textview_btn3:
				closePage();
				break;


		}
	}


	/**
	 * 关闭页面的操作
	 */
	private void closePage() {
		finish();
		// overridePendingTransition must follow finish directly to replace the default exit
		// animation with the slide-to-bottom pair.
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

}
