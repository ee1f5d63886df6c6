/*
 * Shows a bottom sheet for choosing how to pay an order, with its title, amount and type, three
 * fixed payment options and a countdown. The caller must call setCallback and setData before
 * showing it; an instance that has no callback dismisses itself in onCreate. Tapping a row stores
 * that option's code in payType, and the confirm button reports the code through onClickOptions
 * and then closes the sheet. The countdown starts when the dialog is built and is cancelled in
 * onDismiss.
 */
package com.branelix.youpin.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.PayListAdapter;
import com.branelix.youpin.bean.BankListBean;
import com.branelix.youpin.interfaces.DialogFragmentDataCallback;
import com.branelix.youpin.utils.AppManager;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式对话框工具类
 */

public class MyDialogFragment extends DialogFragment implements View.OnClickListener {
    private Dialog mDialog;
    /**
     * Required by the confirm button; onCreate uses its absence to detect a recreated instance.
     */
    private DialogFragmentDataCallback dataCallback;
    private PayListAdapter adapter;
    private NoScrollListView lv;
    /**
     * Holds the three fixed options; each item's select flag drives the adapter's highlight.
     */
    private List<BankListBean> list;
    /**
     * These three values are read only in onCreateDialog, so setData must come before the dialog
     * is shown.
     */
    private String title;
    private String money;
    private String type;
    /**
     * The selected option's code, "0", "1" or "2"; it stays null until a row is tapped, and
     * confirm checks for that.
     */
    private String payType;

    public void setCallback(DialogFragmentDataCallback callback) {
        this.dataCallback = callback;
    }

    public void setData(String title, String money, String type) {
        this.title = title;
        this.money = money;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建（如转屏）出的这一份没有数据和回调：不再弹出，页面重建时已新建了自己的那一份
        if (dataCallback == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popwindow_my_layout);
        mDialog.setCanceledOnTouchOutside(true);
        //set a small dialog
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度可设置为内容高度
        params.windowAnimations = R.style.AnimBottom;
        window.setAttributes(params);


        popClose = (ImageView) mDialog.findViewById(R.id.pop_close);
        popTitle = (TextView) mDialog.findViewById(R.id.pop_title);
        popMoney = (TextView) mDialog.findViewById(R.id.pop_money);
        popType = (TextView) mDialog.findViewById(R.id.pop_type);
        popSure = (TextView) mDialog.findViewById(R.id.pop_sure);
        popTime = (TextView) mDialog.findViewById(R.id.pop_time);
        lv = mDialog.findViewById(R.id.listView);
        // Empty values fall back to defaults: an empty money shows "¥ 0.00", and "12.5" shows "¥
        // 12.5".
        popTitle.setText(TextUtils.isEmpty(title) ? "确认订单" : title);
        popMoney.setText(TextUtils.isEmpty(money) ? "¥ 0.00" : "¥ " + money);
        popType.setText(TextUtils.isEmpty(type) ? "充值" : type);
        popClose.setOnClickListener(this);
        popSure.setOnClickListener(this);
        adapter = new PayListAdapter();
        lv.setAdapter(adapter);
        list = new ArrayList<>();
        list.clear();
        // The timer is created once per instance, with the duration held in time at that moment,
        // and ticks every second; start() on an existing CountDownTimer restarts it from that full
        // duration.
        if (null == timer) {
            timer = new CountDownTimer(time, 1000L) {
                @Override
                public void onTick(long l) {
                    // The field tracks the remaining milliseconds, but the display uses l: the
                    // cast binds before the division, so l of 1,799,000 passes 1799 seconds.
                    time = time - 1000L;
                    popTime.setText(DateMethod.getSecondTime((int) l / 1000));
                }

                @Override
                public void onFinish() {

                }
            };
        }
        timer.start();


        // Three fixed options whose card numbers serve as the codes reported on confirm.
        BankListBean bankListBean0 = new BankListBean();
        bankListBean0.setBankCardName("余额充值");
        bankListBean0.setBankCardNo("0");
        BankListBean bankListBean = new BankListBean();
        bankListBean.setBankCardName("支付宝");
        bankListBean.setBankCardNo("1");
        BankListBean bankListBean1 = new BankListBean();
        bankListBean1.setBankCardName("微信");
        bankListBean1.setBankCardNo("2");
        list.add(bankListBean0);
        list.add(bankListBean);
        list.add(bankListBean1);
        adapter.setList(list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every flag is cleared before the tapped row is marked, so
                // tapping row 1 leaves only it selected with payType "1"; setList is called again
                // to redraw.
                for (BankListBean item : list) {
                    item.setSelect(false);
                }
                payType = list.get(i).getBankCardNo();
                list.get(i).setSelect(true);
                adapter.setList(list);
            }
        });

        return mDialog;
    }

    /**
     * Assigned in onCreateDialog; they stay null until the dialog is built.
     */
    private ImageView popClose;
    private TextView popTitle;
    private TextView popMoney;
    private TextView popType;
    private TextView popSure;
    private TextView popTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                mDialog.dismiss();
                break;
            case R.id.pop_sure:
                // Without a selection, a toast is shown and the sheet stays open.
                if (TextUtils.isEmpty(payType)) {
                    AppManager.showToast("请选择支付方式!", getActivity());
                    break;
                }
                dataCallback.onClickOptions(payType);
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private long time = 0;//超时关单时间
    private CountDownTimer timer;

    {
        // Runs as part of construction, before onCreateDialog reads it: 30 × 60 × 1000 = 1,800,000
        // ms.
        time = 30 * 60 * 1000;//默认30分钟
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The timer is null when onCreateDialog never ran; cancelling it stops ticks from updating
        // the time text after the sheet closes.
        if (timer != null) {
            timer.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


}
