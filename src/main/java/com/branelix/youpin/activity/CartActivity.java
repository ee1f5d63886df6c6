/*
 * Shows the cart list fetched from the server and lets the user tick rows, change quantities,
 * delete rows or go to checkout, with a running total. getData loads the list into the
 * CartAdapter. setAccount then recomputes the selected quantity and sum, and skuCreateEntrance
 * chains two POST requests that copy spec strings onto the loaded rows by position. Quantity
 * changes go through addReduceCart, which reads the shared field number that its caller sets just
 * before it, and changes the row only after the server reports success. The fields flag and
 * selectCount hold the select-all state and are reset together when a RefreshEvent with message
 * "cart" clears the list and reloads it.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CartAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyCartBean;
import com.branelix.youpin.bean.OrderSureBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen whose layout comes from getLayoutId; the views below are injected by ButterKnife.bind in
 * onCreate, so they are null before that call.
 */
public class CartActivity extends BaseActivity {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.manager_text)
    TextView managerText;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.discount_money)
    TextView discountMoney;
    @BindView(R.id.practical_money)
    TextView practicalMoney;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.goto_pay)
    Button gotoPay;
    @BindView(R.id.goto_delete)
    Button gotoDelete;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.helper_layout)
    RelativeLayout helperLayout;
    private CartAdapter mAdapter;
    /**
     * Total quantity of the selected rows, meaning the sum of their counts and not the number of
     * rows; goto_pay and goto_delete refuse to continue while it is zero or less.
     */
    private int account;
    /**
     * Sum of count times sell_price over the selected rows, rebuilt from zero on every setAccount
     * call.
     */
    private double money;
    /**
     * Shared builder for the comma-separated lists sent at checkout and at delete; each use clears
     * it with setLength(0) before appending.
     */
    private StringBuffer buffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and wires the @OnClick handler; every view access below
        // depends on this call.
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.background_main), 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CartAdapter();
        mAdapter.openLoadAnimation(3);
        buffer = new StringBuffer();
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks inside a row are dispatched by view id; position indexes
        // mAdapter.getData(), and each case reads the row again instead of keeping a reference to
        // it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.goods_number:
                        // The old count is captured before the dialog opens so the amount sent is
                        // new minus old; for example, old 3 and a confirmed 7 sends +4.
                        final int oldCount = mAdapter.getData().get(position).getCount();
                        showGoodsNumberEditDialog(CartActivity.this, oldCount, new DialogUtil.SingleEditDialogListener() {
                            @Override
                            public void ok(String content) {
                                // content is the dialog's clamped count turned into a string, so
                                // it is always digits from 1 to 99.
                                int changeGoodCount = Integer.parseInt(content) - oldCount;
                                // A change of exactly +1 or -1 falls into the step branches of
                                // addReduceCart's response, which move number and write it back.
                                // For example, old 3 and a confirmed 4 sends +1, and number goes
                                // from 3 to 4.
                                number = oldCount;
                                addReduceCart(mAdapter.getData().get(position).getId() + "", position, changeGoodCount, content);
                            }
                        });
                        break;
                    case R.id.goods_select:
                        // Flips the row's tick and moves selectCount by one, so setAllStatus can
                        // compare it with the list size.
                        mAdapter.getData().get(position).setGoodsStatus(!mAdapter.getData().get(position).isGoodsStatus());
                        if (mAdapter.getData().get(position).isGoodsStatus()) {
                            selectCount++;
                        } else {
                            selectCount--;
                        }
                        // setAllStatus syncs the select-all box first, setAccount then recomputes
                        // the totals, and the adapter redraws last.
                        setAllStatus();
                        setAccount();
                        mAdapter.notifyDataChanged(true);
                        break;
                    case R.id.num_add:
                        // number must hold the row's current count before the request, because the
                        // response handler steps it and stores it as the new count.
                        number = mAdapter.getData().get(position).getCount();
                        addReduceCart(mAdapter.getData().get(position).getId() + "", position, 1, null);
                        break;
                    case R.id.num_reduce:
                        number = mAdapter.getData().get(position).getCount();
                        addReduceCart(mAdapter.getData().get(position).getId() + "", position, -1, null);
                        break;
                }
            }
        });
        getData();
    }

    /**
     * Fetches the cart with a GET. A success code with at least one row shows the list and
     * recomputes totals. A success code with an empty list, or any other code, shows the empty
     * layout instead. JSON parse errors and network errors leave the screen unchanged.
     */
    private void getData() {
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=cart_list")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("return_code").equals("success")) {
                                // The rows sit as a JSON string under data.data and are parsed
                                // into MyCartBean objects.
                                String data = object.getJSONObject("data").optString("data");
                                List<MyCartBean> myCartBeans = FastJsonUtils.getObjectsList(data, MyCartBean.class);
                                if (myCartBeans != null && myCartBeans.size() > 0) {
                                    helperLayout.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    for (int i = 0; i < myCartBeans.size(); i++) {
                                        // The reduce flag is set here only for counts from 2 to
                                        // 99; other rows keep whatever the parsed bean holds.
                                        if (myCartBeans.get(i).getCount() > 1 && myCartBeans.get(i).getCount() < 100) {
                                            myCartBeans.get(i).setReduceEnable(true);
                                        }
                                    }
                                    // setNewData replaces the whole list, and selection comes from
                                    // the parsed beans, so setAccount right after reflects the new
                                    // rows.
                                    mAdapter.setNewData(myCartBeans);
                                    setAccount();
                                    // Started only after the new data is in the adapter, because
                                    // the spec strings it fetches are matched to rows by index.
                                    skuCreateEntrance();
                                } else {
                                    helperLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                helperLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends joinCart with goods_num set to flag, a signed change (+1, -1, or new minus old from
     * the dialog), and the row's type. Local count and button flags change only on a success
     * response. The row at position must still be there when the response arrives.
     */
    private void addReduceCart(String good_id, final int position, final int flag, final String countReal) {
        // The progress dialog opens only when none is showing, so quick repeated taps do not stack
        // dialogs.
        if (!CustomProgress.dialogIshowing()) CustomProgress.show(this, "加载中", true, null);
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("goods_num", flag + "");
        map.put("type", mAdapter.getData().get(position).getType());
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=joinCart")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("=======加入购物车======", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("return_code").equals("success")) {
                                // Decrement path: add is re-enabled, and number steps down but
                                // never below 1; for example, 2 becomes 1 and reduce is disabled.
                                if (flag == -1) {//减
                                    mAdapter.getData().get(position).setAddEnable(true);
                                    if (number > 1) {
                                        number--;
                                        if (number == 1) {
                                            mAdapter.getData().get(position).setReduceEnable(false);
                                        } else {
                                            mAdapter.getData().get(position).setReduceEnable(true);
                                        }
                                    } else {
                                        mAdapter.getData().get(position).setReduceEnable(false);
                                    }
                                    mAdapter.getData().get(position).setCount(number);
                                    setAccount();
                                    mAdapter.notifyDataChanged(true);
                                } else if (flag == 1) {//加
                                    mAdapter.getData().get(position).setReduceEnable(true);
                                    if (number < 99) {
                                        number++;
                                        if (number == 99) {
                                            mAdapter.getData().get(position).setAddEnable(false);
                                        } else {
                                            mAdapter.getData().get(position).setAddEnable(true);
                                        }
                                    } else {
                                        mAdapter.getData().get(position).setAddEnable(false);
                                    }
                                    mAdapter.getData().get(position).setCount(number);
                                    setAccount();
                                    mAdapter.notifyDataChanged(true);
                                } else {//修改数值
                                    mAdapter.getData().get(position).setCount(Integer.parseInt(countReal));
                                    setAccount();
                                    if (Integer.parseInt(countReal) == 1) {
                                        mAdapter.getData().get(position).setAddEnable(true);
                                        mAdapter.getData().get(position).setReduceEnable(false);
                                    } else if (Integer.parseInt(countReal) == 99) {
                                        mAdapter.getData().get(position).setReduceEnable(true);
                                        mAdapter.getData().get(position).setAddEnable(false);
                                    } else {
                                        mAdapter.getData().get(position).setReduceEnable(true);
                                        mAdapter.getData().get(position).setAddEnable(true);
                                    }
                                    mAdapter.notifyDataChanged(true);
                                }
                            } else {
                                // On a server failure only the message is shown, and the row keeps
                                // its old count.
                                showToast(object.optString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                });

    }

    /**
     * True while select-all is on; layout_all toggles it and setAllStatus recomputes it from
     * selectCount.
     */
    boolean flag;
    /**
     * Compared with the list size in setAllStatus, and set to zero after a delete or a refresh.
     */
    private int selectCount;//记录选择的数量
    /**
     * True in management mode, where delete replaces pay and the price row is hidden but keeps its
     * space.
     */
    private boolean isEdited;

    @OnClick({R.id.layout_all, R.id.manager_text, R.id.goto_pay, R.id.goto_delete, 2131296736})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_all:
                // Uses !flag before flipping it, so the box, every row and flag agree afterwards,
                // and selectCount becomes the full size or zero.
                layoutAll.setSelected(!flag);
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setGoodsStatus(!flag);
                }
                flag = !flag;
                selectCount = flag ? mAdapter.getData().size() : 0;
                setAccount();
                mAdapter.notifyDataChanged(true);
                break;
            case R.id.manager_text:
                if (isEdited) {
                    managerText.setText("管理");
                    gotoDelete.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                } else {
                    managerText.setText("完成");
                    gotoDelete.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.INVISIBLE);
                }
                isEdited = !isEdited;
                break;
            case R.id.goto_pay://去结算
                // account sums the selected counts, so zero here means no row is ticked.
                if (account <= 0) {
                    showToast("请选择至少一件商品");
                    return;
                }
                buffer.setLength(0);
                // collect the goods that are not selected
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Rows of type "goods" are written as goods_id_0, and other rows as
                    // goods_id_rowid, each followed by a comma; for example, two unticked rows
                    // give "12_0,15_40," before trimming.
                    if (mAdapter.getData().get(i).isGoodsStatus()) continue;
                    if (mAdapter.getData().get(i).getType().equals("goods")) {
                        buffer.append(mAdapter.getData().get(i).getGoods_id() + "_" + 0 + ",");
                    } else {
                        buffer.append(mAdapter.getData().get(i).getGoods_id() + "_" + mAdapter.getData().get(i).getId() + ",");
                    }
                }
                String goodsData = buffer.toString();
                // A non-empty buffer always ends with a comma, so dropping the last character
                // leaves the list. When every row is ticked the buffer is empty and "" is sent.
                if (goodsData.length() > 1) {
                    goodsData = goodsData.substring(0, goodsData.length() - 1);
                    getSubmitGoods(goodsData);
                } else {
                    getSubmitGoods("");
                }

                break;
            case R.id.goto_delete:
                if (account <= 0) {
                    showToast("请选择需要删除的商品");
                    return;
                }
                DialogUtil.showCustomDialog(this, "确定要删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        // Builds id_type pairs for the ticked rows, walking from the end. account
                        // above zero guarantees at least one ticked row, so rege is never empty
                        // and the substring cannot fail.
                        buffer.setLength(0);
                        for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                            if (mAdapter.getData().get(i).isGoodsStatus()) {
                                buffer.append(mAdapter.getData().get(i).getId() + "_" + mAdapter.getData().get(i).getType() + ",");
                            }
                        }
                        String rege = buffer.toString();
                        String regoods = rege.substring(0, rege.length() - 1);
                        deleteData(regoods);

                    }

                    @Override
                    public void no() {

                    }
                });

                break;
        }
    }

    /**
     * Rebuilds totals from zero over the ticked rows, parsing sell_price as a double. For example,
     * count 2 at "19.90" plus count 1 at "5" gives account 3 and money 44.8. A price that is not a
     * number throws NumberFormatException here.
     */
    private void setAccount() {
        account = 0;
        money = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isGoodsStatus()) {
                money += mAdapter.getData().get(i).getCount() * Double.parseDouble(mAdapter.getData().get(i).getSell_price());
                account += mAdapter.getData().get(i).getCount();
            }
        }
        practicalMoney.setText("合计：¥" + NumberUtils.formatNumber(money));
        gotoPay.setText("去结算(" + account + ")");
    }

    /**
     * Select-all turns on only when every row is counted as ticked; selectCount must have been
     * kept in step with the rows for this to match.
     */
    private void setAllStatus() {
        if (selectCount == mAdapter.getData().size()) {
            flag = true;
            layoutAll.setSelected(true);
        } else {
            flag = false;
            layoutAll.setSelected(false);
        }
    }

    /**
     * These hold the views of the most recently built dialog and are replaced each time the dialog
     * opens.
     */
    private TextView cancelChange;
    private Button sureChange;
    private EditText editText;
    /**
     * 数量
     */
    private int count;
    /**
     * Count of the row before a step request; addReduceCart's response moves it by one and writes
     * it to the row.
     */
    private int number;

    /**
     * Builds a full-screen dialog with an edit field and step buttons that keep count within 1 to
     * 99. On confirm it passes count, not the raw text, to listener.ok. Opening it again replaces
     * the shared view fields above.
     */
    public void showGoodsNumberEditDialog(
            Context context,int nowCount,DialogUtil.SingleEditDialogListener listener) {
        final MyDialog dialog = new MyDialog(context,
                R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.mycustom_goods_number_dialog_layout, null);
        // A click on the inflated root that no child consumes dismisses the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        editText = view.findViewById(R.id.dialog_edit_number);
        ImageView reduce = view.findViewById(R.id.num_reduce);
        ImageView add = view.findViewById(R.id.num_add);
        sureChange = view.findViewById(R.id.sure_change);
        cancelChange = view.findViewById(R.id.cancel_change);

        editText.setText(nowCount + "");
        editText.setSelection(String.valueOf(nowCount).length());
        // count starts equal to the text shown, and the buttons and the watcher keep it in step
        // afterwards.
        count = nowCount;

        // At 1 only add is usable, at 99 only reduce, and in between both.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps count down and writes it to the field; setText runs afterTextChanged,
                // which clamps again and resets both buttons. For example, 2 becomes 1 and reduce
                // is disabled.
                count--;
                if (count > 1) {
                    reduce.setSelected(true);
                    add.setSelected(true);
                    reduce.setEnabled(true);
                } else {

                    reduce.setEnabled(false);
                    reduce.setSelected(false);
                }
                editText.setText(String.valueOf(count));
                editText.setSelection(String.valueOf(count).length());
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps count up; the setText below runs the watcher, which clamps at 99 and
                // disables add there.
                count++;
                if (count < 99) {
                    reduce.setSelected(true);
                    add.setSelected(true);
                    add.setEnabled(true);
                } else {
                    add.setSelected(false);
                    add.setSelected(false);
                }
                editText.setText(String.valueOf(count));
                editText.setSelection(String.valueOf(count).length());
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves count as it was; the confirm button refuses empty text anyway.
                if (!TextUtils.isEmpty(editable)) {
                    editText.setSelection(String.valueOf(editable)
                            .length());
                    // The value is clamped but the field is not rewritten. For example, typing 150
                    // leaves "150" on screen, sets count to 99, and confirm sends 99.
                    count = Integer.parseInt(editable.toString());
                    if (count <= 1) {
                        count = 1;
                        reduce.setSelected(false);
                        add.setSelected(true);
                        reduce.setEnabled(false);
                        add.setEnabled(true);
                    } else if (count >= 99) {
                        count = 99;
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
            public void onClick(View view) {

                // Confirm is refused for empty text or exactly "0". Otherwise the keyboard is
                // hidden, the dialog closes, and the clamped count is sent, so "00" confirms as 1.
                if (!TextUtils.isEmpty(editText.getText().toString())
                        && !(editText.getText().toString().equals("0"))) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.ok(String.valueOf(count));
                    }
                }

            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // requestWindowFeature is called before content is added and before show, as Android
        // requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        //延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                //将弹出软键盘的代码书写在postDelayed中，才能弹出
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }

    /**
     * Sends removeCart with the id_type list in regoods. On success it drops the ticked rows
     * locally, recomputes totals, resets selectCount, and shows the empty layout if nothing is
     * left. A failure code only shows the server's message.
     */
    private void deleteData(final String goodId) {
        CustomProgress.show(this, "删除中...", true, null);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("regoods", goodId);
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=removeCart")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                //成功
                                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                                    if (mAdapter.getData().get(i).isGoodsStatus())
                                        mAdapter.getData().remove(i);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Every ticked row has just been removed, so this always yields
                                // account 0 and money 0.
                                setAccount();
                                selectCount = 0;
                                // The select-all box is reset only when the list is empty. If rows
                                // remain, at least one was unticked, so flag was already false.
                                if (mAdapter.getData().size() == 0) {
                                    flag = false;
                                    layoutAll.setSelected(false);
                                    helperLayout.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                showToast(object.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                });
    }

    /**
     * Posts the unticked-row list as data to exceptCartGoodsAjax. On success it opens
     * OrderSureActivity with fixed extras goodId "0" and number 1, whatever the selection. Failure
     * shows the server's message.
     */
    private void getSubmitGoods(final String goodsData) {
        LogUtils.e("=========", goodsData);
        CustomProgress.show(this, "请求中...", true, null);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("data", goodsData);
        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=theapi&action=exceptCartGoodsAjax")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----提交订单----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                //成功
                                Intent intent = new Intent(CartActivity.this,OrderSureActivity.class);
                                intent.putExtra("goodId","0");
                                intent.putExtra("number",1);
                                startActivity(intent);

                            } else {
                                showToast(object.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then this activity is removed from EventBus so
        // onEventMainThread gets no events after destroy.
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread, and this handler touches
     * views, so it must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getMsg().equals("cart")) {
            // Clears the rows and the whole select-all state before fetching, so the reloaded list
            // starts with nothing counted as ticked.
            mAdapter.getData().clear();
            selectCount = 0;
            flag = false;
            layoutAll.setSelected(false);
            getData();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.activity_cart;
    }

    /**
     * From Lollipop on, lays content behind a transparent status bar; on KitKat it uses the
     * translucent status flag; on older versions it does nothing.
     */
    private void fullScreen(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置为全屏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //设置状态栏为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //透明状态栏
                WindowManager.LayoutParams prams = window.getAttributes();
                prams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(prams);
            }
        }
    }

    /*
     * 调用流程:
     * 1. 先调用 skuCreateEntrance() 提交购物车商品
     * 2. 再调用 skuBuyRightNow() 获取商品规格并设置到列表
     * */

    /**
     * Step 1: 入口
     */
    private void skuCreateEntrance() {
        // Entry point of the spec chain; called from getData only after the adapter holds the new
        // rows.
        skuGetSubmitGoods();
    }

    /**
     * Step 2-A: 提交购物车商品
     */
    private void skuGetSubmitGoods() {
        // Sends an empty exclusion list to the same endpoint checkout uses. Only a success code
        // moves on to skuBuyRightNow("0", 1); parse and network errors end the chain silently.
        String goodsData = "";

        Map<String, String> params = new LinkedHashMap<>();
        params.put("data", goodsData);

        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=theapi&action=exceptCartGoodsAjax")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String rtnCode = jsonObject.getString("return_code");
                            if (TextUtils.equals(rtnCode, "success")) {
                                skuBuyRightNow("0", 1);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Step 2-B: 立即购买，获取商品规格
     */
    private void skuBuyRightNow(String goodId, int number) {
        // Posts gid, num and typenum to cart2. On success, each spec_array in data.goods.goodsList
        // is copied onto the adapter row at the same index. Errors are ignored and the rows keep
        // their old sku.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gid", goodId);
        params.put("num", String.valueOf(number));
        params.put("typenum", "0");

        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=theapi&action=cart2")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String rtnCode = jsonObject.getString("return_code");
                            if (TextUtils.equals(rtnCode, "success")) {
                                String data = jsonObject.getString("data");
                                // The data string is parsed as an OrderSureBean and only its goods
                                // part is used.
                                OrderSureBean.GoodsBean goodsBean = FastJsonUtils.parseObject(data, OrderSureBean.class).getGoods();
                                List<OrderSureBean.GoodsBean.GoodsListBean> goodsList = goodsBean.getGoodsList();
                                // A missing goodsList is treated as empty, so no row changes and
                                // the list is only redrawn.
                                if (null == goodsList) {
                                    goodsList = new ArrayList<>();
                                }

                                List data2 = mAdapter.getData();
                                if (null == data2) {
                                    data2 = new ArrayList();
                                }
                                // Stops at the shorter of the two lists; for example, 3 spec
                                // entries and 5 rows set sku on the first 3 rows only.
                                for (int i = 0; i < goodsList.size() && i < data2.size(); i++) {
                                    String sku = goodsList.get(i).getSpec_array();
                                    ((MyCartBean) data2.get(i)).setSku(sku);
                                }
                                // Redraws the rows so the new sku strings appear.
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

}
