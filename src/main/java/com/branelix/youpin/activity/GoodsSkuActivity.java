/*
 * Shows a pop-up screen where a shopper picks a quantity and specification options for one goods
 * item, then adds it to the cart or goes on to order confirmation. onCreate reads the goods id and
 * an optional groupId from the launching Intent, and initView then loads the goods details. The
 * details response fills in price, image and stock, and setGoodsSKU stores spec_array and builds a
 * sorted list of spec groups for the RecyclerView. Each option tap in the adapter calls
 * getHuoPinIdAndHuoPinPrice, which asks the server for the product id, stock and prices once every
 * group has a selection. onClick allows add-to-cart or buy only when spec_array has loaded, a
 * product id exists if the goods has specs, and a user id (re-read in onResume) is present.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.GoodsSkuRvAdapter;
import com.branelix.youpin.bean.GoodsDetailsBean;
import com.branelix.youpin.bean.GoodsGetHuoPinIdBean;
import com.branelix.youpin.bean.GoodsSkuListBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSkuActivity extends Activity implements View.OnClickListener {

	private Context context;
	/**
	 * Set to "" in initData when the Intent has none; initView then skips all view setup and
	 * network loading.
	 */
	private String id;//商品id
	private View relative_close;
	private TextView tv_goodsNumber;
	private ImageView iv_goodsImg_guige;
	private TextView tv_sellprice2;
	private TextView tv_yuanJia2;
	private TextView tv_kucun;
	private RecyclerView rv_guige;
	/**
	 * When non-empty, the add-to-cart button is hidden, and buy forwards this value to
	 * OrderSureActivity.
	 */
	private String groupId;

	/**
	 * Has three states: null until the details response is parsed, "" when the goods has no specs,
	 * and otherwise the raw JSON object text of the spec groups. onClick treats null as still
	 * loading, so a failed details request leaves both buttons reporting loading.
	 */
	private String spec_array = null;//规格数据
	/**
	 * Product id for the currently selected option combination. It is cleared by
	 * guigeListCheckStateInit and must be non-empty before cart or buy when spec_array is
	 * non-empty.
	 */
	private String huoPinId = "";//获取到的货品id
	/**
	 * Incremented once per lookup. Each posted callback compares its captured number, so only the
	 * newest lookup updates the UI. Example: taps send requests 1 and 2; if reply 1 arrives last,
	 * its runnable sees 1 != 2 and returns.
	 */
	private int huoPinRequestSeq = 0;//货品id请求序号
	/**
	 * Re-read on every resume, so a login finished in LoginActivity takes effect when the user
	 * returns here.
	 */
	private String userId = "";//用户id

	private final String logKeyName = "GoodsSkuActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_sku);
		context = GoodsSkuActivity.this;
		// initData must run first because initView returns early on an empty id.
		initData();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		id = intent.getStringExtra("id");
		Log.e("=====商品id=====", String.valueOf(id));
		// Turns a null extra into "", so the checks here and in initView only need isEmpty.
		if (TextUtils.isEmpty(id)) id = "";
		if (TextUtils.isEmpty(id))
			showToast("商品相关信息不存在无法获取商品信息");
	}

	private void initView() {
		if (TextUtils.isEmpty(id))
			return;

		tv_yuanJia2 = findViewById(R.id.tv_yuanJia2);
		// ORing keeps the paint's existing flags while adding the strike-through for the market
		// price.
		tv_yuanJia2.getPaint().setFlags(tv_yuanJia2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除条线

		relative_close = findViewById(R.id.relative_close);
		relative_close.setOnClickListener(this);

		TextView tv_addCar = findViewById(R.id.tv_addCar);
		// With a groupId only the buy path is offered.
		if (!TextUtils.isEmpty(groupId)) {
			tv_addCar.setVisibility(View.GONE);
		} else {
			tv_addCar.setVisibility(View.VISIBLE);
		}
		TextView tv_buy = findViewById(R.id.tv_buy);

		tv_addCar.setOnClickListener(this);
		tv_buy.setOnClickListener(this);

		View iv_goodsNumber_jian = findViewById(R.id.iv_goodsNumber_jian);
		iv_goodsNumber_jian.setOnClickListener(this);
		View iv_goodsNumber_jia = findViewById(R.id.iv_goodsNumber_jia);
		iv_goodsNumber_jia.setOnClickListener(this);
		tv_goodsNumber = findViewById(R.id.tv_goodsNumber);

		iv_goodsImg_guige = findViewById(R.id.iv_goodsImg_guige);
		tv_sellprice2 = findViewById(R.id.tv_sellprice2);
		tv_kucun = findViewById(R.id.tv_kucun);//库存
		rv_guige = findViewById(R.id.rv_guige);
		NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(context);
		rv_guige.setLayoutManager(manager);


		// Sends the details request. Its callback fills the price, image and stock views found
		// above, so those lookups must come first.
		getGoodsDetailsData();

		View linear_all = findViewById(R.id.linear_all);
		linear_all.setOnClickListener(this);
		View linear_goodsInfoModule = findViewById(R.id.linear_goodsInfoModule);
		// Made clickable, but onClick has no case for this id, so a tap on it does nothing.
		linear_goodsInfoModule.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
	}

	private void getGoodsDetailsData() {
		// The only query parameter is gid, the goods id.
		LinkedHashMap<String, String> copyParams = new LinkedHashMap<>();
		copyParams.put("gid", id);
		GetBuilder getBuilder = OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=goods")
				.tag(this);

		getBuilder.params(copyParams)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("商品信息获取异常");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String return_code = jsonObject.getString("return_code");
							// Only the literal "success" continues. Any other code shows the
							// unavailable-item toast and leaves spec_array null.
							if (TextUtils.equals(return_code, "success")) {

								Gson gson = new Gson();
								GoodsDetailsBean bean = gson.fromJson(response, GoodsDetailsBean.class);
								GoodsDetailsBean.DataBean data = bean.getData();
								if (data == null) {
									showToast("商品信息不存在");
									return;
								}

								String sell_price = data.getSell_price();
								String market_price = data.getMarket_price();
								String img = data.getImg();
								String store_nums = data.getStore_nums();//库存

								// Missing fields become "", so the labels show just "¥". An empty
								// stock text later makes addcar and buy report that data is
								// loading.
								if (TextUtils.isEmpty(sell_price)) sell_price = "";
								if (TextUtils.isEmpty(market_price)) market_price = "";
								if (TextUtils.isEmpty(img)) img = "";
								if (TextUtils.isEmpty(store_nums)) store_nums = "";


								tv_sellprice2.setText("¥" + sell_price);
								tv_yuanJia2.setText("¥" + market_price);
								// Parses the raw response again to read spec_array as plain text
								// and build the spec groups.
								setGoodsSKU(response);
								if (!TextUtils.isEmpty(img))
									Glide.with(context).load(img).into(iv_goodsImg_guige);
								// tv_kucun's text is the stock value that addcar and buy check
								// before acting.
								tv_kucun.setText(store_nums);
							} else {
								showToast("这件商品不存在或已下架");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("商品信息获取异常");
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The close view and the outer container both finish with the same slide animation.
		switch (v.getId()) {
			case R.id.relative_close:
			case R.id.linear_all://关闭页面
				finish();
				overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
				break;
			case R.id.iv_goodsNumber_jia://商品数量加
				goodsNumberJiaJian(tv_goodsNumber, 1, context);
				break;
			case R.id.iv_goodsNumber_jian://商品数量减
				goodsNumberJiaJian(tv_goodsNumber, 0, context);
				break;
			case R.id.tv_addCar://加入购物车
				// Checks run in this order: details loaded, then a product id when specs exist,
				// then login. A missing login opens LoginActivity and returns without adding.
				if (spec_array == null) {
					showToast("数据加载中");
				} else if (spec_array.equals("")) {//无规格
					if (TextUtils.isEmpty(userId)) {//用户未登录
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						return;
					}
					// Type 0 sends the goods id itself with type "goods".
					addcar(0);
				} else {//有规格
					if (TextUtils.isEmpty(huoPinId)) {
						showToast("请选择商品规格");
						return;
					}
					if (TextUtils.isEmpty(userId)) {//用户未登录
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						return;
					}
					// Type 1 sends huoPinId with type "product".
					addcar(1);
				}
				break;
			case R.id.tv_buy://立即购买
				if (spec_array == null) {
					showToast("数据加载中");
				} else if (spec_array.equals("")) {//无规格
					if (TextUtils.isEmpty(userId)) {//用户未登录
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						return;
					}
					buy(0);
				} else {//有规格
					//从后台获取到货品id
					if (TextUtils.isEmpty(huoPinId)) {
						showToast("请选择商品规格");
						return;
					}
					if (TextUtils.isEmpty(userId)) {//用户未登录
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
						return;
					}
					buy(1);
				}
				break;
		}
	}

	/**
	 * 商品规格分组列表
	 */
	List<GoodsSkuListBean.DataBean> goodsSpecificationList = new ArrayList<>();

	/**
	 * A missing data object or spec_array key leaves spec_array null, which the next check treats
	 * like "" or the text "null": the goods has no specs.
	 */
	private void setGoodsSKU(String data_return) {

		try {
			JSONObject json = new JSONObject(data_return);
			//data部分
			JSONObject jsonData_GoodsInfo = json.getJSONObject("data");
			this.spec_array = jsonData_GoodsInfo.getString("spec_array");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(this.spec_array) || this.spec_array.equals("null")) {//无规格
			spec_array = "";
			LogUtils.e(logKeyName, "该商品无规格");
		} else {//有规格
			//构建规格列表
			goodsSpecificationList = new ArrayList<>();
			try {
				JSONObject jsonObject_mOverviewInfo = new JSONObject(this.spec_array);
				Iterator iterator = jsonObject_mOverviewInfo.keys();
				while (iterator.hasNext()) {

					// Each key of the spec object maps to a group object with id, type, name and a
					// value array.
					JSONObject jsonObject = jsonObject_mOverviewInfo.optJSONObject(iterator.next().toString());
					GoodsSkuListBean.DataBean dataBean = new GoodsSkuListBean.DataBean();

					String sort = jsonObject.getString("id");
					dataBean.setId(sort);
					dataBean.setType(jsonObject.getString("type"));
					dataBean.setName(jsonObject.getString("name"));

					JSONArray jsonArray = jsonObject.getJSONArray("value");
					int json_Array_Length = jsonArray.length();
					List<GoodsSkuListBean.DataBean.ParamsBean> paramsList = new ArrayList<>();
					// In each value element, the key becomes the option id (sent later as tip) and
					// its string the option label (sent later as value).
					for (int i = 0; i < json_Array_Length; i++) {

						GoodsSkuListBean.DataBean.ParamsBean signleParamsBean = new GoodsSkuListBean.DataBean.ParamsBean();

						JSONObject JSONObject = jsonArray.optJSONObject(i);
						Iterator iterator1 = JSONObject.keys();
						while (iterator1.hasNext()) {
							String s = iterator1.next().toString();
							String param = JSONObject.optString(s);

							String id = "" + s;
							String mItemName = "" + param;

							signleParamsBean.setId(id);
							signleParamsBean.setParam(mItemName);
							paramsList.add(signleParamsBean);
						}
					}
					//此规格组中的规格列表
					dataBean.setParams(paramsList);


					//判断当前加载到的规格分组放到list的哪个下标
					boolean doAdd = false;
					int add_index = 0;
					// Insertion by numeric group id: the group goes before the first stored group
					// with a larger id, otherwise at the end, and equal ids keep arrival order.
					// Example: ids arrive 3, 1, 2 → [3] → 1<3 goes to index 0 → [1,3] → 2 is not
					// <1 but <3, so index 1 → [1,2,3].
					for (int i = 0; i < goodsSpecificationList.size(); i++) {

						int sort_int = Integer.parseInt(dataBean.getId());
						int sort_int_2 = Integer.parseInt(goodsSpecificationList.get(i).getId());
						if (sort_int < sort_int_2) {
							add_index = i;//index放到i的位置
							doAdd = true;
							break;
						}
					}

					//添加规格到分组
					if (doAdd) {
						goodsSpecificationList.add(add_index, dataBean);
					} else {
						goodsSpecificationList.add(dataBean);
					}
				}

				// The adapter is built only after all groups are sorted.
				createGuiGeListUi();
			} catch (JSONException e) {
				// After a parse error spec_array stays non-empty, so onClick still demands a
				// product id.
				LogUtils.e(logKeyName, "规格info: json err:" + e.toString());
			}
		}
	}

	//生成规格列表视图
	private void createGuiGeListUi() {
		// Builds a new adapter on every call over the same list, so the redrawn view shows
		// whatever selection flags the beans hold.
		GoodsSkuRvAdapter guiGeListAdapter = new GoodsSkuRvAdapter(context, goodsSpecificationList);
		rv_guige.setAdapter(guiGeListAdapter);
		guiGeListAdapter.setItemClickListener(new GoodsSkuRvAdapter.OnItemClickListener() {
			@Override
			public void onItemClick() {
				getHuoPinIdAndHuoPinPrice();
			}
		});
	}

	/**
	 * 获取货品id
	 */
	private void getHuoPinIdAndHuoPinPrice() {

		// Takes this request's number before anything asynchronous starts.
		final int requestSeq = ++huoPinRequestSeq;
		boolean is_exist_uncheckedGuige = false;
		String guigeXuanZhongInfo = "";

		String url = "https://shop.example/index.php?controller=theapi&action=getProduct";

		// A group counts as selected when its flag is "1". Within it, the first option whose
		// is_check is "1" is used.
		for (int i = 0; i < goodsSpecificationList.size(); i++) {
			GoodsSkuListBean.DataBean dataBean = goodsSpecificationList.get(i);
			String is_exist_checkguige = dataBean.getIs_exist_checkguige();
			if (TextUtils.isEmpty(is_exist_checkguige)) is_exist_checkguige = "0";

			if (is_exist_checkguige.equals("1")) {//此规格有选中的 拼接到url

				List<GoodsSkuListBean.DataBean.ParamsBean> params = goodsSpecificationList.get(i).getParams();
				int select_index = -1;
				for (int j = 0; j < params.size(); j++) {
					String is_check = params.get(j).getIs_check();
					if (TextUtils.isEmpty(is_check)) is_check = "0";

					if (is_check.equals("1")) {
						select_index = j;
						break;
					}
				}

				// Parameters are indexed by group position and escaped with Uri.encode. Example:
				// group 0 with id "1" and chosen option id "5", label "Red" adds
				// &specJSON[0][id]=1 … &specJSON[0][value]=Red … &specJSON[0][tip]=5.
				url += "&specJSON[" + i + "][id]=" + Uri.encode(dataBean.getId())
						+ "&specJSON[" + i + "][type]=" + Uri.encode(dataBean.getType())
						+ "&specJSON[" + i + "][value]=" + Uri.encode(dataBean.getParams().get(select_index).getParam())
						+ "&specJSON[" + i + "][name]=" + Uri.encode(dataBean.getName())
						+ "&specJSON[" + i + "][tip]=" + Uri.encode(dataBean.getParams().get(select_index).getId());

				//默认参数
				if (i == 0) {
					// Any unselected group stops the method before a request is sent, so every
					// sent request with at least one group carries goods_id.
					url += "&goods_id=" + id;
				}

				guigeXuanZhongInfo += dataBean.getName() + ":" + dataBean.getParams().get(select_index).getParam() + " ";
			} else {

				is_exist_uncheckedGuige = true;
			}
		}
		// With a partial selection the list is only redrawn and no lookup is made.
		if (is_exist_uncheckedGuige) {//用户选择规格时存在没选任何规格的规格组
			LogUtils.e(logKeyName, "用户选择规格时存在没选任何规格的规格组");
			//重新生成规格列表视图
			createGuiGeListUi();
			return;
		}

		// Plain OkHttp runs these callbacks off the main thread, so every UI change is posted
		// through handler_getHuoPinId.
		OkHttpClient client = new OkHttpClient();
		LogUtils.e(logKeyName, "用户选择规格获取货品id url=" + url);
		Request request = new Request.Builder().get()
				.url(url)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.e(logKeyName, "用户选择规格获取货品id异常");
				handler_getHuoPinId.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Drops the result if a newer lookup has started since this one.
						if (requestSeq != huoPinRequestSeq) return;
						showToast("规格选取失败,请重新选择");
						guigeListCheckStateInit();
					}
				}, 0);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					// The body is read on the callback thread, before posting, because it can be
					// consumed only once.
					String jsonStr = response.body().string();
					LogUtils.e(logKeyName, "用户选择规格获取货品id" + jsonStr);
					handler_getHuoPinId.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (requestSeq != huoPinRequestSeq) return;
							boolean return_code_success = false;

							try {//尝试判断return_code是否为success
								JSONObject jsonObject = new JSONObject(jsonStr);
								String return_code = jsonObject.getString("return_code");
								// Any parse failure leaves the flag false and leads to the reset
								// path.
								return_code_success = return_code.equals("success");
							} catch (Exception e) {

							}

							if (!return_code_success) {
								showToast("规格选取失败,请重新选择");
								guigeListCheckStateInit();
								LogUtils.e(logKeyName, "用户选择规格获取货品id异常,return_code not success");
								return;
							}

							Gson gson = new Gson();
							GoodsGetHuoPinIdBean info_dataBean = gson.fromJson(jsonStr, GoodsGetHuoPinIdBean.class);
							GoodsGetHuoPinIdBean.DataBean data = info_dataBean.getData();
							// A missing data object or an empty id both lead to clearing all
							// selections.
							if (data != null)
								huoPinId = data.getId();
							else
								huoPinId = "";
							if (TextUtils.isEmpty(huoPinId)) huoPinId = "";
							if (TextUtils.isEmpty(huoPinId)) {
								showToast("规格选取失败,请重新选择");
								guigeListCheckStateInit();
								LogUtils.e(logKeyName, "用户选择规格获取货品id异常,huoPinId is null or \"\"");
								return;
							}

							String store_nums = data.getStore_nums();//库存
							String market_price = data.getMarket_price();//市场价
							String sell_price = data.getSell_price();//销售价
							if (TextUtils.isEmpty(store_nums)) store_nums = "";
							if (TextUtils.isEmpty(market_price)) market_price = "";
							if (TextUtils.isEmpty(sell_price)) sell_price = "";
							// Product-level stock and prices replace the goods-level ones, so
							// addcar and buy now check the selected combination's stock.
							tv_kucun.setText(store_nums);
							tv_sellprice2.setText("¥" + sell_price);
							tv_yuanJia2.setText("¥" + market_price);
							LogUtils.e(logKeyName, "选中规格获取货品id时对商品价格..重新构建");
							//重新生成规格列表视图
							createGuiGeListUi();
						}
					}, 0);
				} else {
					response.close();
					handler_getHuoPinId.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (requestSeq != huoPinRequestSeq) return;
							showToast("规格选取失败,请重新选择");
							guigeListCheckStateInit();
						}
					}, 0);
				}
			}
		});

	}

	/**
	 * Clears every group flag and option flag to "0", redraws the list and empties huoPinId, so
	 * cart and buy require a fresh selection.
	 */
	private void guigeListCheckStateInit() {
		LogUtils.e(logKeyName, "规格列表选中状态初始化");
		for (int i = 0; i < goodsSpecificationList.size(); i++) {

			goodsSpecificationList.get(i).setIs_exist_checkguige("0");

			List<GoodsSkuListBean.DataBean.ParamsBean> params = goodsSpecificationList.get(i).getParams();
			if (params == null) params = new ArrayList<>();

			for (int j = 0; j < params.size(); j++) {
				params.get(j).setIs_check("0");
			}
		}

		//重新生成规格列表视图
		createGuiGeListUi();

		huoPinId = "";
	}

	/**
	 * Created during activity construction, so it is bound to the main thread's Looper.
	 * postDelayed with 0 uses it only to run OkHttp results on the UI thread.
	 */
	Handler handler_getHuoPinId = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * type=0 无规格
	 * type=1 有规格
	 *
	 * @param type
	 */
	private void addcar(int type) {
		//验证库存数量
		String kucun = tv_kucun.getText().toString().trim();
		// Only the stock text is checked: "" means details are not loaded, and "0" means out of
		// stock. Any other text, numeric or not, lets the request go through.
		if (kucun.equals("")) {
			showToast("数据加载中");
			return;
		} else if (kucun.equals("0")) {
			showToast("此商品暂无库存");
			return;
		}
		LogUtils.e(logKeyName, "加车type=" + type);
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("goods_id", type == 0 ? id : huoPinId);//商品id
		// The quantity is sent as the displayed text.
		params.put("goods_num", tv_goodsNumber.getText().toString());//商品数量
		params.put("type", type == 0 ? "goods" : "product");//goods product 区分普通商品还是货品
		GetBuilder getBuilder = OkHttpUtils.get()
				.url("https://shop.example/index.php?controller=theapi&action=joinCart")
				.tag(this);
		getBuilder.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						showToast("添加异常");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String return_code = jsonObject.getString("return_code");
							if (TextUtils.equals(return_code, "success")) {
								LogUtils.e(logKeyName, "加车=" + response);
								showToast("添加成功");
								finish();
								overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
							} else {
								// On failure the server's data string is shown if present,
								// otherwise a generic message.
								String data = jsonObject.optString("data");
								if (TextUtils.isEmpty(data)) data = "添加失败";
								showToast(data);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("添加异常");
						}
					}
				});
	}

	/**
	 * Uses the same stock gate as addcar, then passes id, type and quantity to OrderSureActivity
	 * and closes this screen.
	 */
	private void buy(int type) {
		String kucun = tv_kucun.getText().toString().trim();
		if (kucun.equals("")) {
			showToast("数据加载中");
			return;
		} else if (kucun.equals("0")) {
			showToast("此商品暂无库存");
			return;
		}

		LogUtils.e(logKeyName, "立即购买 type=" + type);
		String platform_goodsId = type == 0 ? id : huoPinId;
		String type_new = type == 0 ? "goods" : "product";
		// Converts the displayed quantity to int for the "number" extra.
		int yourSelect_number = Integer.parseInt(tv_goodsNumber.getText().toString());
		Intent intent = new Intent(context, OrderSureActivity.class);
		intent.putExtra("goodId", platform_goodsId);//id
		intent.putExtra("type", type_new);
		intent.putExtra("number", yourSelect_number);
		// groupId is added only when one was passed to this screen.
		if (!TextUtils.isEmpty(groupId)) {
			intent.putExtra("groupId", groupId);

		}
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	/**
	 * 获取网络请求数据的模板方法
	 */
	private void getNetRequsetTemplateMethod() {
		LinkedHashMap<String, String> copyParams = new LinkedHashMap<>();
		GetBuilder getBuilder = OkHttpUtils.get().url("")
				.tag(this);

		getBuilder.params(copyParams)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}


					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String return_code = jsonObject.getString("return_code");
							if (TextUtils.equals(return_code, "success")) {

								JSONObject jsonData_GoodsInfo = jsonObject.getJSONObject("data");
								String xx = jsonData_GoodsInfo.optString("xx");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 显示吐丝
	 *
	 * @param msg
	 */
	public void showToast(String msg) {
		// Inflates a custom toast layout. TOP gravity with a y offset of half the screen height
		// places it near the vertical middle.
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.toast, null);
		TextView tvText = (TextView) view.findViewById(R.id.toast_tv);
		tvText.setText(msg);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight() / 2);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 数量加减
	 *
	 * @param v_goodsNumber
	 * @param jiajian
	 * @param context
	 * @return
	 */
	private int goodsNumberJiaJian(TextView v_goodsNumber, int jiajian, Context context) {
		// jiajian 0 decrements and any other value increments; there is no upper bound. Example:
		// "1" minus gives 0, which is raised back to 1 with a toast. Text that does not parse is
		// reset to "1" and 1 is returned.
		int count = 1;
		String start = v_goodsNumber.getText().toString().trim();

		try {
			count = Integer.valueOf(start);
		} catch (Exception e) {
			v_goodsNumber.setText("1");
			showToast("数量异常无法执行加减,数量初始化为1");
			return count;
		}
		if (jiajian == 0) {//数量减
			count--;
			if (count <= 0) {
				count = 1;
				showToast("数量最少为1");
			}
			v_goodsNumber.setText("" + count);
		} else {//数量加
			count++;
			v_goodsNumber.setText("" + count);
		}
		return count;
	}

}
