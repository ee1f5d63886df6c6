/*
 * Binds one points-history entry per row. Each text field from the bean is turned from null or
 * empty into "". A tab label and a sign are then chosen from the type and plus codes, falling back
 * to keyword tests on the intro text. The amount is shown with the chosen sign after any sign
 * already in the value is removed. Its colour follows whether the shown amount contains a minus.
 * Each bind sets every view, so a recycled row keeps nothing from its last item.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.MyIntegralDetailedActivity;
import com.branelix.youpin.bean.MyIntegralDetailedListBean;

public class MyIntegralDetailedAdapter extends BaseQuickAdapter<MyIntegralDetailedListBean,BaseViewHolder> {

    public MyIntegralDetailedAdapter(){
        super(R.layout.item_my_integarldetailed);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyIntegralDetailedListBean item) {
        String intro = item.getIntro();
        String datetime = item.getDatetime();
        String value = item.getValue();
        String type = item.getType();
        String plus = item.getPlus();

        // Normalising to "" lets the equals and contains calls below run without null checks.
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        }
        if (TextUtils.isEmpty(datetime)) {
            datetime = "";
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        if (TextUtils.isEmpty(plus)) {
            plus = "";
        }
        String tab = "";
        // known types map to a tab label; otherwise the label is derived from the intro text
        if (type.equals("1") || type.equals("2") || type.equals("3") || type.equals("4")) {
            // Types "1" to "4" index typeChooseBtnStrs directly, so that array needs at least five
            // entries and its entry 0 is never picked here; type "3" shows typeChooseBtnStrs[3].
            tab = MyIntegralDetailedActivity.typeChooseBtnStrs[Integer.parseInt(type)];
        } else {
            // The keyword tests run in order and the first match wins, so an intro containing both
            // 签到 and 购买 gets the 签到 label; with no match the tab stays empty.
            if (intro.contains("签到")) {
                tab = "签到格";
            } else if (intro.contains("购买") && intro.contains("奖励")) {
                tab = "购买格";
            } else if (intro.contains("购买") && intro.contains("消费")) {
                tab = "格消费";
            } else if (intro.contains("管理员")) {
                tab = "系统操作";
            } else if (intro.contains("格兑换")) {
                tab = "格兑换";
            }
        }
        String symbol = "";
        // plus "0" means "-", plus "1" means "+"; otherwise the sign is derived from the intro text
        if (plus.equals("0")) {
            symbol = "-";
        } else if (plus.equals("1")) {
            symbol = "+";
        } else if (intro.contains("签到")) {
            symbol = "+";
        } else if (intro.contains("管理员") && intro.contains("增加")) {
            symbol = "+";
        } else if (intro.contains("购买") && intro.contains("奖励")) {
            symbol = "+";
        }
        // Any sign already in the value is dropped so it is not shown twice: symbol "-" with value
        // "-20" gives "20" and displays "-20", and symbol "+" with value "-5" displays "+5". With
        // no symbol the value keeps its own sign.
        if (symbol.equals("-") && value.contains("-")) {
            value = value.replace("-", "");
        } else if (symbol.equals("+") && value.contains("+")) {
            value = value.replace("+", "");
        } else if (symbol.equals("+") && value.contains("-")) {
            value = value.replace("-", "");
        } else if (symbol.equals("-") && value.contains("+")) {
            value = value.replace("+", "");
        }

        // The title swaps each 积分 in the intro for 格.
        helper.setText(R.id.textview_title, intro.replace("积分", "格"));
        helper.setText(R.id.textview_tab, tab);
        helper.setText(R.id.textview_time, datetime);
        // An empty value shows nothing at all rather than a bare sign.
        helper.setText(R.id.textview_integral_number, (TextUtils.isEmpty(value) ? "" : symbol) + value);
        // The colour is read back from the displayed text, so a row is red (#EA4241) whenever its
        // shown amount has a minus, whether that came from the symbol or from the value itself.
        // Both branches set a colour, so a recycled row never keeps the old one.
        if(((TextView)helper.getView(R.id.textview_integral_number)).getText().toString().contains("-")){
            ((TextView)helper.getView(R.id.textview_integral_number)).setTextColor(Color.parseColor("#EA4241"));
        }else {
            ((TextView)helper.getView(R.id.textview_integral_number)).setTextColor(Color.parseColor("#2A2A32"));
        }

    }


}
