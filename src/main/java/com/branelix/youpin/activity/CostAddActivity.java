/*
 * Runs a form screen where the user enters one or more expense rows, each shown as a row in a
 * RecyclerView and edited through text dialogs, a shared option picker and a date picker. A child
 * click on a row stores that row's index in myPosition, and the picker callbacks later write into
 * that row, so the index must be set before any picker is shown. The single option picker serves
 * two name lists, and the flag field tells its callback which list is in use. On submit, every row
 * is checked for six filled fields, and then each field is joined across rows into a
 * comma-separated string kept in the activity's fields. The private request methods post to the
 * fee server with OkHttpUtils and act on a status value in the JSON reply.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CostAddAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CostListBean;
import com.branelix.youpin.bean.OaBean.ApproverBean;
import com.branelix.youpin.bean.PopWindowBean;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CostAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * The adapter's own data list is the live store of rows; all edits, additions, removals and
     * validation read and write it.
     */
    private CostAddAdapter MyAdapter;
    /**
     * Used only in onCreate to hand the first row to the adapter.
     */
    private List<CostListBean> list = new ArrayList<>();
    /**
     * Index of the row whose child view was clicked last. The picker callbacks run later and read
     * this value, not a captured position.
     */
    private int myPosition;
    /**
     * list2 and list22 are parallel by index, as are list3 and list33. The beans carry a display
     * name and an id, and the string lists hold only the names shown by the picker.
     */
    private List<PopWindowBean> list2 = new ArrayList<>();
    private List<PopWindowBean> list3 = new ArrayList<>();
    private List<String> list22 = new ArrayList<>();
    private List<String> list33 = new ArrayList<>();
    /**
     * Formats only the picked day. The time-picker callback appends " 00:00" to it.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    /**
     * Selects the list the option picker is showing: 2 for list22 (purpose), 3 for list33 (type),
     * and -1 before either is opened. Any other value makes the callback only refresh the list.
     */
    private int flag = -1;
    /**
     * Filled at submit with comma-joined values in row order, so the i-th entry of each string
     * belongs to the same row.
     */
    private String companyId,
            typeid,
            createTime,
            money,
            username,
            purpose,
            purposestatus;

    /**
     * A new set of builders is made on every submit, so values from an earlier submit are not
     * carried over.
     */
    private StringBuilder builder1;
    private StringBuilder builder2;
    private StringBuilder builder3;
    private StringBuilder builder4;
    private StringBuilder builder5;
    private StringBuilder builder6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before titleBar, textAdd, textSubmit and mRecyclerView are used below.
        ButterKnife.bind(this);
        titleBar.setTitle("费用信息填报");
        titleBar.leftBack(this);
        // Builds the name lists and creates pvOptions, which the row click handlers for
        // cardLayout2 and cardLayout5 need.
        getScreenCondition();
        initDatePicker();
        MyAdapter = new CostAddAdapter();
        mRecyclerView.setAdapter(MyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        MyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored before the switch so that whichever picker opens next writes into this
                // row.
                myPosition = position;
                switch (view.getId()) {
                    case R.id.cancel_button:
                        if (FastClickUtil.isSlowClick())
                            MyAdapter.remove(position);
                        break;

                    case R.id.cardLayout1:
                        // Unlike the picker branches, the dialog callback uses the captured
                        // position parameter, not myPosition.
                        DialogUtil.showSingleEditDialog(CostAddActivity.this, "填写当事人", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                            @Override
                            public void ok(String userName) {
                                MyAdapter.getData().get(position).setUsername(userName);
                                MyAdapter.notifyDataSetChanged();
                            }
                        });
                        break;

                    case R.id.cardLayout2:
                        if (FastClickUtil.isSlowClick()) {
                            // The picker is reloaded with the type names on each open, because the
                            // same picker also shows the purpose names.
                            flag = 3;
                            pvOptions.setPicker(list33);
                            pvOptions.show();
                        }

                        break;

                    case R.id.cardLayout3:
                        if (FastClickUtil.isSlowClick())
                            pvTime.show();
                        break;

                    case R.id.cardLayout4:
                        DialogUtil.showSingleEditDialog(CostAddActivity.this, "填写金额", "确定", "0", new DialogUtil.SingleEditDialogListener() {
                            @Override
                            public void ok(String money) {
                                hideKeyboard();
                                MyAdapter.getData().get(position).setMoney(money);
                                MyAdapter.notifyDataSetChanged();
                            }
                        });
                        break;

                    case R.id.cardLayout5:
                        if (FastClickUtil.isSlowClick()) {
                            flag = 2;
                            pvOptions.setPicker(list22);
                            pvOptions.show();
                        }
                        break;
                    case R.id.cardLayout6:
                        // Toggles the flag: "1" becomes "0", and any other value, including null,
                        // becomes "1".
                        if (TextUtils.equals("1", MyAdapter.getItem(position).getPurposestatus())) {
                            MyAdapter.getItem(position).setPurposestatus("0");
                        } else {
                            MyAdapter.getItem(position).setPurposestatus("1");
                        }
                        MyAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Starts the form with one row. Only this first row gets setVisible(true); rows added with
        // text_add do not call it.
        list.clear();
        CostListBean costListBean = new CostListBean();
        costListBean.setVisible(true);
        list.add(costListBean);
        MyAdapter.addData(list);
        textAdd.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add:
                CostListBean add = new CostListBean();
                // The new row is added straight to the adapter's backing list, so a full refresh
                // follows. The scroll then shows the new last index, size - 1.
                MyAdapter.getData().add(add);
                MyAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(MyAdapter.getData().size() - 1);
                break;

            case R.id.text_submit:
                // With no rows there is nothing to check or join.
                if (MyAdapter.getData().isEmpty()) {
                    break;
                }
                // The first row with any of the six fields empty shows a dialog and returns,
                // leaving the joined fields from any earlier submit unchanged.
                for (int i = 0; i < MyAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(MyAdapter.getData().get(i).getCreateTime())
                            || TextUtils.isEmpty(MyAdapter.getData().get(i).getTypeid())
                            || TextUtils.isEmpty(MyAdapter.getData().get(i).getMoney())
                            || TextUtils.isEmpty(MyAdapter.getData().get(i).getUsername())
                            || TextUtils.isEmpty(MyAdapter.getData().get(i).getPurpose())
                            || TextUtils.isEmpty(MyAdapter.getData().get(i).getPurposestatus())
                            ) {
                        DialogUtil.showCustomDialog(CostAddActivity.this, "信息填写不完整", "确定", null, new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void no() {

                            }
                        });
                        return;
                    }
                }
                builder1 = new StringBuilder();
                builder2 = new StringBuilder();
                builder3 = new StringBuilder();
                builder4 = new StringBuilder();
                builder5 = new StringBuilder();
                builder6 = new StringBuilder();
                // Each value is appended with a trailing comma. For example, two rows with money
                // "10" and "25" give "10,25,".
                for (int i = 0; i < MyAdapter.getData().size(); i++) {
                    builder1.append(MyAdapter.getData().get(i).getTypeid() + ",");
                    builder2.append(MyAdapter.getData().get(i).getCreateTime() + ",");
                    builder3.append(MyAdapter.getData().get(i).getMoney() + ",");
                    builder4.append(MyAdapter.getData().get(i).getUsername() + ",");
                    builder5.append(MyAdapter.getData().get(i).getPurpose() + ",");
                    builder6.append(MyAdapter.getData().get(i).getPurposestatus() + ",");
                }
                // The rows are non-empty here, so each builder ends with a comma, and cutting the
                // last character turns "10,25," into "10,25".
                typeid = builder1.substring(0, builder1.length() - 1);
                createTime = builder2.substring(0, builder2.length() - 1);
                money = builder3.substring(0, builder3.length() - 1);
                username = builder4.substring(0, builder4.length() - 1);
                purpose = builder5.substring(0, builder5.length() - 1);
                purposestatus = builder6.substring(0, builder6.length() - 1);

                break;
        }
    }

    /**
     * Creates the shared option picker. options1 is an index into whichever string list was last
     * passed to setPicker, and flag says which one that was.
     */
    private void initCustomOptionPicker() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (flag == 2) {
                    for (int i = 0; i < list2.size(); i++) {
                        // The picked name is matched back to its bean to get the id. The loop does
                        // not stop at a match, so if names repeat, the last matching bean's id is
                        // used.
                        if (list22.get(options1).equals(list2.get(i).getUsername())) {
                            MyAdapter.getData().get(myPosition).setPurpose(list2.get(i).getUserid());
                        }
                    }
                } else if (flag == 3) {
                    // The type name is stored for display and the matching id for submission. The
                    // purpose branch stores only the id.
                    MyAdapter.getData().get(myPosition).setTypeName(list33.get(options1));
                    for (int i = 0; i < list3.size(); i++) {
                        if (list33.get(options1).equals(list3.get(i).getUsername())) {
                            MyAdapter.getData().get(myPosition).setTypeid(list3.get(i).getUserid());
                        }
                    }
                }
                MyAdapter.notifyDataSetChanged();
            }
        })

                .setTitleBgColor(0xFF1B82D2)
                .setContentTextSize(18)
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFFFFFFFF)
                .setTextColorCenter(0xFF000000)
                .setOutSideCancelable(false)
                .build();

    }

    /**
     * 获得条件筛选内容
     */
    private void getScreenCondition() {
        list2.clear();
        // Ids are the 1-based position as a string, so strings[0] gets "1" and strings[2] gets
        // "3".
        for (int i = 0; i < BaseContent.strings.length; i++) {
            PopWindowBean bean = new PopWindowBean();
            bean.setUsername(BaseContent.strings[i]);
            bean.setUserid(i + 1 + "");
            list2.add(bean);
        }
        for (int i = 0; i < list2.size(); i++) {
            list22.add(list2.get(i).getUsername());
        }

        list3.clear();
        for (int i = 0; i < BaseContent.strs.length; i++) {
            PopWindowBean bean = new PopWindowBean();
            bean.setUsername(BaseContent.strs[i]);
            bean.setUserid(i + 1 + "");
            list3.add(bean);
        }
        for (int i = 0; i < list3.size(); i++) {
            list33.add(list3.get(i).getUsername());
        }

        // Runs after both lists are filled, so the picker callback can find every name.
        initCustomOptionPicker();
    }

    private void initDatePicker() {
        // The picker's range ends today and today is selected by default, so no future day can be
        // chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The Calendar month is zero-based, so 0 here is the first month of the year.
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = df.format(date);
                // Stores the day followed by " 00:00" in the row at myPosition.
                MyAdapter.getData().get(myPosition).setCreateTime(format + " 00:00");
                MyAdapter.notifyDataSetChanged();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(0xFFFFFFFF)//确定按钮文字颜色
                .setCancelColor(0xFFFFFFFF)//取消按钮文字颜色
                .setTitleBgColor(0xFF1B82D2)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 添加费用
     */
    private void addCost(String userId, List<ApproverBean> list) {
        // Sends the joined type, time and money strings built at submit, together with the given
        // user id and approver list. The tag lets pending requests be found by this activity.
        OkHttpUtils
                .post()
                .url("https://api.feeserver.example/index.php?/FeeDeclared/insertFeeDeclaredInfo.do")
                .tag(this)
                .params(S_RequestParams.addCost("", typeid, "", createTime, money, "", userId, list))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not valid JSON, or has no "ecode" key, ends in the catch
                        // block with only a printed stack trace.
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean flag = TextUtils.equals("200", object.getString("ecode"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获得费用类型审批人
     */
    private void getDefaultApprover() {
        // Sends the user id from the app's shared preferences, companyId and "1".
        OkHttpUtils
                .post()
                .url("https://api.feeserver.example/index.php?/FeeDeclared/insertFeeDeclaredInfo.do")
                .tag(this)
                .params(S_RequestParams.getDefaultApprover(MyApplication.getInstance().getBaseSharePreference().readUserId(), companyId, "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On a code of "success" it shows a toast and closes the screen. Any other
                        // code only shows a failure toast, and a JSON error shows nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean flag = TextUtils.equals("success", jsonObject.getString("code"));
                            if (flag) {
                                showToast("提交成功");
                                finish();
                            } else {
                                showToast("提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获得费用类型
     */
    private void getCostType() {
        // Posts companyId. The reply is handled the same way as in getDefaultApprover: "success"
        // shows a toast and closes the screen.
        OkHttpUtils
                .post()
                .url("https://api.feeserver.example/index.php?/FeeDeclaredType/getFeeTypeInfo.do")
                .tag(this)
                .params(S_RequestParams.getCostType(companyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean flag = TextUtils.equals("success", jsonObject.getString("code"));
                            if (flag) {
                                showToast("提交成功");
                                finish();
                            } else {
                                showToast("提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
