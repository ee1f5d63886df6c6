/*
 * Shows the shopping cart as one flat item list in a sticky-header list view, with item and seller
 * checkboxes, a select-all row, quantity editing, deletion and checkout. getData fetches the
 * seller groups from the server and flattens their items into list, which this activity and the
 * adapter share. Each adapter callback changes selection flags on entries of list, then calls
 * setAllStatus and/or setAccount to recompute the select-all state and totals, and then pushes
 * list back to the adapter. Quantity changes are sent to the server first, and the local count
 * changes only after a success response.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.ShoppingCartAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.ShoppingCartBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.CartListClickListener;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Gets item, seller and quantity clicks from ShoppingCartAdapter through CartListClickListener,
 * and clicks on the checkout, delete and select-all views through OnClickListener.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, CartListClickListener {

	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;

	@BindView(R.id.cart_list)
	StickyListHeadersListView listview;

	@BindView(R.id.layout_all)
	LinearLayout selectAll;

	@BindView(R.id.goto_pay)
	Button gotoPay;

	@BindView(R.id.goto_delete)
	Button gotoDelete;

	@BindView(R.id.discount_money)
	TextView discountMoney;

	@BindView(R.id.practical_money)
	TextView practicalMoney;

	@BindView(R.id.helper_layout)
	LinearLayout helperLayout;

	@BindView(R.id.mSwipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.price_layout)
	LinearLayout priceLayout;

	@BindView(R.id.total_money)
	TextView totalMoney;

	/**
	 * Reused for every comma-joined id string; it is emptied with setLength(0) before each use.
	 */
	private StringBuffer buffer;

	private VaryViewHelper helper;

	private ShoppingCartAdapter mAdapter;

	private List<ShoppingCartBean.CartListBean> list;

	/**
	 * False means checkout mode (pay button and price row shown), true means delete mode.
	 */
	private boolean isEdited;

	private int page = 1;

	/**
	 * The input field of the quantity dialog that is open now; each showGoodsNumberEditDialog call
	 * replaces it.
	 */
	EditText editText;

	/**
	 * The dialog's working quantity, shared by its +/- buttons and text watcher and kept within
	 * 1..99.
	 */
	int count;

	/**
	 * Whether every item of the clicked item's seller is selected; goodsStatusClick sets it again
	 * on each call.
	 */
	boolean flagChild = true;
	boolean flagParent = true;

	/**
	 * Select-all state; the layout_all click flips it, and setAllStatus and deleteData set it.
	 */
	boolean flag;
	int goodsSize;

	int goodsSelected;

	int size;

	/**
	 * Sum of count times sell price over the selected items, as computed by setAccount.
	 */
	double money;

	/**
	 * Total quantity of the selected items, not the number of rows; checkout and delete refuse to
	 * run while it is 0.
	 */
	int account;

	/**
	 * Quantity before a pending change; the addReduceCart response steps it by one and writes it
	 * back to the item.
	 */
	int number;

	@Override
	public int getLayoutId() {
		return R.layout.activity_shopping_cart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		helper = new VaryViewHelper(helperLayout);
		buffer = new StringBuffer();
		titleBar.setTitle("购物车");
		titleBar.leftBack(this);
		titleBar.setRightText("编辑");

		// Switches between checkout mode and delete mode; the price row becomes INVISIBLE instead
		// of GONE, so the bottom bar keeps its layout.
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdited) {
					titleBar.setRightText("编辑");
					gotoDelete.setVisibility(View.GONE);
					gotoPay.setVisibility(View.VISIBLE);
					priceLayout.setVisibility(View.VISIBLE);
				} else {
					titleBar.setRightText("完成");
					gotoDelete.setVisibility(View.VISIBLE);
					gotoPay.setVisibility(View.GONE);
					priceLayout.setVisibility(View.INVISIBLE);
				}
				isEdited = !isEdited;
			}
		});

		gotoDelete.setOnClickListener(this);
		gotoPay.setOnClickListener(this);
		selectAll.setOnClickListener(this);

		// initData also starts the first load through getData.
		initData();
		initRefresh();
	}

	private void initData() {
		list = new ArrayList<>();
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		listview.setDrawingListUnderStickyHeader(true);
		listview.setAreHeadersSticky(true);
		mAdapter = new ShoppingCartAdapter(this);
		mAdapter.setCartListClickListener(this);
		listview.setAdapter(mAdapter);
		getData();
	}

	private void initRefresh() {
		// Pull-to-refresh stays off; the layout is used only for its color scheme, and reloads
		// come from the cart RefreshEvent.
		mSwipeRefreshLayout.setEnabled(false);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 结算
			case R.id.goto_pay:
				if(account<=0){
					showToast("请选择至少一件商品");
					return;
				}
				// Collects the items that are not selected, as goods_id_id pairs joined by commas,
				// and sends them to the exceptCartGoodsAjax action; for example, unselected items
				// (goods 7, id 31) and (goods 9, id 40) give "7_31,9_40". If every item is
				// selected, an empty string is sent.
				buffer.setLength(0);
				for(int i=0;i<list.size();i++){
					if(!list.get(i).isGoodsStatus()){
						buffer.append(list.get(i).getGoods_id()+"_"+list.get(i).getId()+",");
					}
				}
				String s = buffer.toString();
				if (s.length() > 1) {
					getSubmitGoods(s.substring(0, s.length()-1));
				}else{
					getSubmitGoods("");
				}

				break;
			// 删除
			case R.id.goto_delete:
				// Because account counts the selected quantity, a positive value means at least
				// one item is selected, so the buffer built in ok() is never empty when its
				// trailing comma is stripped.
				if(account<=0){
					showToast("请选择需要删除的商品");
					return;
				}
				DialogUtil.showCustomDialog(this, "确定要删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
					@Override
					public void ok() {
						buffer.setLength(0);
						// Walks from the end and builds "id_type" pairs of the selected items
						// joined by commas, for example "12_product,8_product"; the server deletes
						// them and deleteData removes the same items locally.
						for(int i =list.size()-1;i>=0;i--){
							if(list.get(i).isGoodsStatus()){
								buffer.append(list.get(i).getId()+"_"+list.get(i).getType()+",");
							}
						}
						String s = buffer.toString();
						deleteData(s.substring(0, s.length()-1));
					}

					@Override
					public void no() {
					}
				});

				break;

			case R.id.layout_all:
				// Sets every item and seller flag to the opposite of flag, so the toggle selects
				// all when anything was unselected before.
				selectAll.setSelected(!flag);
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setParentStatus(!flag);
					list.get(i).setGoodsStatus(!flag);
				}
				flag = !flag;
				setAccount();
				mAdapter.setList(list, false);
				break;
		}
	}

	@Override
	public void goodsAddClick(int position) {
		// Saves the current count so the response handler can add one to it.
		number = list.get(position).getCount();
		addReduceCart(position, list.get(position).getId(), 1, null);
	}

	@Override
	public void goodsReduceClick(int position) {
		number = list.get(position).getCount();
		// Same as goodsAddClick, but sends -1 so the server lowers the quantity by one.
		addReduceCart(position, String.valueOf(list.get(position).getId()), -1, null);
	}

	@Override
	public void goodsStatusClick(int position) {
		// Toggles the item, then checks only the items with the same seller_id; the loop stops at
		// the first unselected one. If none is unselected, goodsSize equals goodsSelected and
		// flagChild becomes true. For example, three items of seller 5 with the second unselected
		// give goodsSize 2 and goodsSelected 1, so flagChild is false.
		list.get(position).setGoodsStatus(!list.get(position).isGoodsStatus());
		goodsSize = 0;
		goodsSelected = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(position).getSeller_id() == list.get(i).getSeller_id()) {
				goodsSize++;
				if (!list.get(i).isGoodsStatus()) {
					flagChild = false;
					break;
				} else {
					goodsSelected++;
				}
			}
		}
		if (goodsSize == goodsSelected)
			flagChild = true;

		// Copies the seller's result to the parent flag of every item of that seller, so the
		// seller checkbox matches its items.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(position).getSeller_id() == list.get(i).getSeller_id()) {
				if (flagChild) {
					list.get(i).setParentStatus(true);
				} else {
					list.get(i).setParentStatus(false);
				}
			}
		}
		setAllStatus();
		setAccount();
		mAdapter.setList(list, false);
	}

	@Override
	public void storeStatusClick(int position) {
		// Toggles the seller flag on the clicked item and then gives the same value to the item
		// and seller flags of every item with that seller_id.
		list.get(position).setParentStatus(!list.get(position).isParentStatus());
		if (list.get(position).isParentStatus()) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getSeller_id() == list.get(position).getSeller_id()) {
					list.get(i).setGoodsStatus(true);
					list.get(i).setParentStatus(true);
				}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getSeller_id() == list.get(position).getSeller_id()) {
					list.get(i).setGoodsStatus(false);
					list.get(i).setParentStatus(false);
				}
			}
		}
		setAllStatus();
		setAccount();
		mAdapter.setList(list, false);
	}

	@Override
	public void goodsNumberClick(int position) {
		// The dialog returns the typed quantity; the delta from the current count is sent to the
		// server. For example, 3 changed to 7 sends goods_num 4. A delta of exactly +1 or -1 takes
		// the same step path as the +/- buttons, which also reaches the typed value because number
		// starts at the current count.
		int currentCountNum = list.get(position).getCount();
		showGoodsNumberEditDialog(this, currentCountNum, new DialogUtil.SingleEditDialogListener() {

			@Override
			public void ok(String text) {
				int change = Integer.parseInt(text) - currentCountNum;
				number = currentCountNum;
				addReduceCart(position, list.get(position).getId(), change, text);
			}
		});
	}

	/**
	 * Select-all is on only when every item's seller flag is set; the first unset flag clears it
	 * and ends the loop. On an empty list, size 0 equals list.size(), so select-all is turned on.
	 */
	private void setAllStatus() {
		size = 0;
		for (int j = 0; j < list.size(); j++) {
			if (!list.get(j).isParentStatus()) {
				flagParent = false;
				flag = false;
				selectAll.setSelected(false);
				break;
			}
			size++;
		}
		if (size == list.size()) {
			flagParent = true;
		}
		if (flagParent) {
			flag = true;
			selectAll.setSelected(true);
		}
	}

	/**
	 * Adds up count times sell price over the selected items; for example, counts 2 and 1 at
	 * "12.50" and "3" give money 28.0 and account 3. This method throws if a sell price does not
	 * parse as a double.
	 */
	private void setAccount() {
		account = 0;
		money = 0;
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).isGoodsStatus()) {
				money += list.get(j).getCount() * Double.parseDouble(list.get(j).getInfo().getSell_price());
				account += list.get(j).getCount();
			}
		}
		practicalMoney.setText("合计：¥" + NumberUtils.formatNumber(money));
		gotoPay.setText("去结算(" + account + ")");
	}


	/**
	 * Builds the quantity dialog; count starts at the current quantity, and the +/- enabled and
	 * selected states mark the 1 and 99 limits.
	 */
	public void showGoodsNumberEditDialog(Context context, int currentCountNum,
										  final DialogUtil.SingleEditDialogListener editListener) {
		final MyDialog dialog = new MyDialog(context, R.style.Translucent_NoTitle);
		View dialog_layout = LayoutInflater.from(context).inflate(R.layout.mycustom_goods_number_dialog_layout, null);
		dialog_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		editText = (EditText) dialog_layout.findViewById(R.id.dialog_edit_number);
		final ImageView reduce = (ImageView) dialog_layout.findViewById(R.id.num_reduce);
		final ImageView add = (ImageView) dialog_layout.findViewById(R.id.num_add);
		Button sureChange = (Button) dialog_layout.findViewById(R.id.sure_change);
		Button cancelChange = (Button) dialog_layout.findViewById(R.id.cancel_change);
		editText.setText("" + currentCountNum + "");
		editText.setSelection(String.valueOf(currentCountNum).length());
		count = currentCountNum;
		if (count == 1) {
			reduce.setSelected(false);
			add.setSelected(true);
			reduce.setEnabled(false);
			add.setEnabled(true);
		} else if (count == 99) {
			add.setSelected(false);
			reduce.setSelected(true);
			add.setEnabled(false);
			reduce.setEnabled(true);
		} else {
			add.setEnabled(true);
			reduce.setEnabled(true);
			add.setSelected(true);
			reduce.setSelected(true);
		}
		cancelChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Only the minus button is disabled at the lower limit; the plus button is still
		// re-selected so that it can be pressed after it hit the upper limit.
		reduce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				count--;
				if (count > 1) {
					reduce.setSelected(true);
					add.setSelected(true);
					reduce.setEnabled(true);
				} else {
					reduce.setEnabled(false);
					reduce.setSelected(false);
				}
				editText.setText("" + count + "");
				editText.setSelection(String.valueOf(count).length());
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;
				if (count < 99) {
					reduce.setSelected(true);
					add.setSelected(true);
					add.setEnabled(true);
				} else {
					add.setSelected(false);
					add.setSelected(false);
				}
				editText.setText("" + count + "");
				editText.setSelection(String.valueOf(count).length());
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Keeps the typed value between 1 and 99. Text that does not parse, for example one
			// too long for an int, is treated as 99. Writing "99" back starts this watcher again,
			// but the text then equals "99", so it does not loop. A typed "0" sets count to 1, but
			// the text stays "0".
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) {
					editText.setSelection(String.valueOf(s).length());
					try {
						count = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						count = 99;
					}
					if (count <= 1) {
						count = 1;
						reduce.setSelected(false);
						add.setSelected(true);
						reduce.setEnabled(false);
						add.setEnabled(true);
					} else if (count >= 99) {
						count = 99;
						if (!TextUtils.equals(s, "99")) {
							s.replace(0, s.length(), "99");
						}
						add.setSelected(false);
						reduce.setSelected(true);
						add.setEnabled(false);
						reduce.setEnabled(true);
					} else {
						add.setEnabled(true);
						reduce.setEnabled(true);
						add.setSelected(true);
						reduce.setSelected(true);
					}
				}
			}
		});

		sureChange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirms only non-empty text other than "0", hides the keyboard and then passes
				// the raw text to the listener.
				if (!TextUtils.isEmpty(editText.getText().toString()) && !editText.getText().toString().equals("0")) {

					InputMethodManager imm = (InputMethodManager) editText.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					dialog.dismiss();
					if (null != editListener) {
						editListener.ok(editText.getText().toString());
					}

				}
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addContentView(dialog_layout,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
		// Focus and the soft keyboard are requested 300 ms later, after the dialog has been shown.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				editText.requestFocus();
				InputMethodManager inputManager =
						(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 300);

	}

	// 删除
	private void deleteData(String ids) {
		// The progress dialog is hidden in both onError and onResponse, whichever comes back.
		CustomProgress.show(this, "删除中...", true, null);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("data", ids);
		OkHttpUtils.get().url("https://shop-api.example/index.php?controller=theapi&action=removeCart").tag(this).params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.e("-----内容----", response);
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
						// Removes the selected items from the back, so that removals do not shift
						// the indices still to be checked; totals are then recomputed and
						// select-all is cleared if the cart is empty.
						for (int i = list.size() - 1; i >= 0; i--) {
							if (list.get(i).isGoodsStatus()) {
								list.remove(i);
							}
						}
						mAdapter.setList(list, true);
						setAccount();
						if (list.size() == 0) {
							flag = false;
							selectAll.setSelected(false);
						}

					} else {
						showToast(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Each successful response adds items to list, so callers that reload must clear list
		// first, as onEventMainThread does.
		helper.showLoadingView();
		OkHttpUtils.post().url("https://goods-api.example/index.php?controller=goodsapi&action=getCartlist").tag(this).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				helper.showErrorView(null);
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.e("-----数据----", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
						helper.showDataView();
						String s = jsonObject.getJSONObject("data").getString("cart_list");
						List<ShoppingCartBean> shopList = FastJsonUtils.getObjectsList(s,ShoppingCartBean.class);
						if (shopList != null && shopList.size() > 0) {
							// Flattens every seller group's cart_list into the one list that the
							// adapter and all index-based callbacks use.
							for (int i = 0; i < shopList.size(); i++) {
								for (int j = 0; j < shopList.get(i).getCart_list().size(); j++) {
									list.add(shopList.get(i).getCart_list().get(j));
								}
							}
							for (int j = 0; j < list.size(); j++) {
								// Counts 2 to 99 enable the minus button; add-enable flags are not
								// set here.
								if (list.get(j).getCount() > 1 && list.get(j).getCount() < 100) {
									list.get(j).setReduceEnable(true);
								}
							}
							mAdapter.setList(list, true);
							setAccount();
						}
					} else {
						helper.showErrorView(null);
						showToast(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					helper.showErrorView(null);
				}

			}
		});
	}

	/**
	 * 提交订单
	 */
	private void getSubmitGoods(String ids) {
		CustomProgress.show(this, "请求中...", true, null);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("data", ids);
		OkHttpUtils.post().url("https://shop-api.example/index.php?controller=theapi&action=exceptCartGoodsAjax").tag(this).params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.e("-----提交订单----", response);
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
						// On success, opens order confirmation with fixed extras "0" and 1 and no
						// goods ids.
						Intent intent = new Intent(ShoppingCartActivity.this, ConfirmOrderActivity.class);
						intent.putExtra("goodId", "0");
						intent.putExtra("number", 1);
						startActivity(intent);
					} else {
						showToast(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(RefreshEvent event) {
		// A "cart" refresh clears the list before reloading, because getData adds to it.
		if (event.getMsg().equals("cart")) {
			list.clear();
			getData();
		}
	}

	/**
	 * Sends goodsnum as a quantity delta for goods_id. On success, -1 or +1 steps the saved number
	 * within 1..99 and sets the +/- flags; any other delta sets the count to newCount directly.
	 * For example, number 2 with -1 gives count 1 and disables minus. A failure code shows a stock
	 * warning and leaves the count unchanged.
	 */
	private void addReduceCart(final int position, String goodsid, final int goodsnum, final String newCount) {
		CustomProgress.show(this, "请求中...", true, null);
		Map<String, String> params = new LinkedHashMap<>();
		LogUtils.e("=====加入购物车id====", goodsid);
		params.put("goods_id", goodsid);
		params.put("goods_num", String.valueOf(goodsnum));
		params.put("type", "product");
		OkHttpUtils.post().url("https://goods-api.example/index.php?controller=goodsapi&action=joinCart").tag(this).params(params).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
				LogUtils.e("=====购物车====", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
						if (goodsnum == -1) {
							list.get(position).setAddEnable(true);
							if (number > 1) {
								number--;
								if (number == 1) {
									list.get(position).setReduceEnable(false);
								} else {
									list.get(position).setReduceEnable(true);
								}
							} else {
								list.get(position).setReduceEnable(false);
							}
							list.get(position).setCount(number);
							setAccount();
							mAdapter.setList(list, false);
						} else if (goodsnum == 1) {
							list.get(position).setReduceEnable(true);
							if (number < 99) {
								number++;
								if (number == 99) {
									list.get(position).setAddEnable(false);
								} else {
									list.get(position).setAddEnable(true);
								}
							} else {
								list.get(position).setAddEnable(false);
							}
							list.get(position).setCount(number);
							setAccount();
							mAdapter.setList(list, false);
						} else {
							// Only dialog edits reach this branch, so newCount is the confirmed
							// dialog text.
							list.get(position).setCount(Integer.parseInt(newCount));
							setAccount();
							if (Integer.parseInt(newCount) == 1) {
								list.get(position).setAddEnable(true);
								list.get(position).setReduceEnable(false);
							} else if (Integer.parseInt(newCount) == 99) {
								list.get(position).setReduceEnable(true);
								list.get(position).setAddEnable(false);
							} else {
								list.get(position).setReduceEnable(true);
								list.get(position).setAddEnable(true);
							}
							mAdapter.setList(list, false);
						}
					} else {
						showToast("该商品库存数量可能不足");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
