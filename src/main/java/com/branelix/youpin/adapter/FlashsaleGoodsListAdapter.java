/*
 * Binds each flash-sale goods row: loads the picture with Glide, fills the title and prices (empty
 * text for missing values), strikes through the original price, and picks one of
 * FlashsaleTimelistAdapter.describes from the start time to choose between the buy-now and
 * remind-me buttons. The start time goes through paseDateTomillise, which rebuilds the text for
 * Date parsing and yields -1 on any failure. On every bind the chosen status and the end time go
 * to the optional CountdownListener. A row tap goes to the optional ItemClickListener with that
 * same status.
 */
package com.branelix.youpin.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopmallHomeFlashsaleListBean;

import java.util.Date;

public class FlashsaleGoodsListAdapter extends BaseQuickAdapter<ShopmallHomeFlashsaleListBean.DataBean, BaseViewHolder> {


    private CountdownListener countdownListener;

    public FlashsaleGoodsListAdapter() {
        super(R.layout.item_flashsale_goodslist);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ShopmallHomeFlashsaleListBean.DataBean bean) {

        String img = bean.getImg();
        String name = bean.getName();
        String sellPrice = bean.getAward_value();
        String originalPrice = bean.getSell_price();
        String surplusQuantity = "--";


        if (!TextUtils.isEmpty(name)) {
            name = name;
        } else {
            name = "";
        }
        if (!TextUtils.isEmpty(sellPrice)) {
            sellPrice = sellPrice;
        } else {
            sellPrice = "";
        }
        if (!TextUtils.isEmpty(originalPrice)) {
            originalPrice = originalPrice;
        } else {
            originalPrice = "";
        }
        if (!TextUtils.isEmpty(surplusQuantity)) {
            surplusQuantity = surplusQuantity;
        } else {
            surplusQuantity = "";
        }

        // With an empty image URL any pending load is cancelled and the view is cleared.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into((ImageView) helper.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
        }
        helper.setText(R.id.textview_title, name);
        helper.setText(R.id.textview_sellprice, sellPrice);
        helper.setText(R.id.textview_originalPrice, "¥" + originalPrice);
        helper.setText(R.id.textview_surplusQuantity, "仅剩" + surplusQuantity + "件");

        helper.setText(R.id.textview_surplusQuantity2, "限量" + surplusQuantity + "件");//限量

        // Registers the remind-me button with the base adapter's child-click handling, so taps on
        // it go to the owner's child-click listener, not to ItemClickListener.
        helper.addOnClickListener(R.id.textview_remindMe);

        TextView textview_originalPrice = helper.getView(R.id.textview_originalPrice);
        // The strike-through bit is ORed into the existing paint flags so the other flags stay
        // set; every row sets it, so recycled rows keep it too.
        textview_originalPrice.getPaint().setFlags(textview_originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // An unparseable start time gives -1, which is always at or before two hours ago, so such
        // a row is shown with describes[0].
        long startTime = paseDateTomillise(bean.getStart_time());
        long currentTime = new Date().getTime();
        String describe = FlashsaleTimelistAdapter.describes[0];

        // 开始时间早于两小时前视为已开抢
        if (startTime <= (currentTime - 7200000L)) {//已开抢
            describe = FlashsaleTimelistAdapter.describes[0];//已开抢
        } else if (startTime > currentTime) {//即将开始
            describe = FlashsaleTimelistAdapter.describes[2];//即将开始
        } else {//抢购中
            // Example: a start 90 minutes ago is later than two hours ago and not in the future,
            // so it falls through to describes[1].
            describe = FlashsaleTimelistAdapter.describes[1];//抢购中
        }

        if (describe.equals(FlashsaleTimelistAdapter.describes[0]) || describe.equals(FlashsaleTimelistAdapter.describes[1])) {//已开抢、抢购中，
            helper.getView(R.id.textview_immediatelyRob).setVisibility(View.VISIBLE);
            helper.getView(R.id.textview_remindMe).setVisibility(View.GONE);
        } else if (describe.equals(FlashsaleTimelistAdapter.describes[2])) {//即将开始
            helper.getView(R.id.textview_immediatelyRob).setVisibility(View.GONE);
            helper.getView(R.id.textview_remindMe).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.textview_immediatelyRob).setVisibility(View.GONE);
            helper.getView(R.id.textview_remindMe).setVisibility(View.GONE);
        }

        // Called on every bind, so the listener hears from a row again whenever it is rebound, for
        // example on scrolling or notifyDataSetChanged.
        if (countdownListener != null) {
            countdownListener.countdownHandle(bean.getEnd_time(), describe);
        }

        final String finalDescribe = describe;
        // Each bind replaces the previous listener, so a recycled row never reports the status of
        // the item it showed before.
        helper.getView(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) return;
                // The holder position is reduced by one, so the row at holder position 1 is
                // reported as index 0.
                itemClickListener.itemClickResponse(helper.getPosition() - 1, finalDescribe);
            }
        });

    }


    //三种描述 已开抢、抢购中、即将开始
    public interface CountdownListener {
        void countdownHandle(String endTime, String describe);
    }

    public CountdownListener getCountdownListener() {
        return countdownListener;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }


    public interface ItemClickListener {
        void itemClickResponse(int position, String describe);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Turns text like "yyyy-MM-dd HH:mm:ss" into epoch milliseconds by rebuilding it as "dd-MON-yy
     * HH:mm:ss" for the Date(String) constructor. Any exception gives -1, for example null input,
     * a missing dash part, a year part under four characters, or text Date cannot parse.
     */
    @SuppressLint("SimpleDateFormat")
    private long paseDateTomillise(String format) {
        try {

            String sfj = "";
            // The time is the second space-separated token. Without a space, or with a trailing
            // one, it stays empty and the rebuilt text ends in a bare space.
            if (format.contains(" ") && !format.endsWith(" ")) {
                sfj = format.split(" ")[1];
            }
            String[] split = format.split("-");

            // Keeps only the last two year digits; Date resolves the century itself.
            String year = split[0].substring(2, 4);
            String month = split[1];
            // Month numbers with or without a leading zero map to English abbreviations; any other
            // text passes through unchanged to Date parsing.
            switch (month) {
                case "1":
                case "01":
                    month = "JAN";
                    break;
                case "2":
                case "02":
                    month = "FEB";
                    break;
                case "3":
                case "03":
                    month = "MAR";
                    break;
                case "4":
                case "04":
                    month = "APR";
                    break;
                case "5":
                case "05":
                    month = "MAY";
                    break;
                case "6":
                case "06":
                    month = "JUN";
                    break;
                case "7":
                case "07":
                    month = "JUL";
                    break;
                case "8":
                case "08":
                    month = "AUG";
                    break;
                case "9":
                case "09":
                    month = "SEPT";
                    break;
                case "10":
                    month = "OCT";
                    break;
                case "11":
                    month = "NOV";
                    break;
                case "12":
                    month = "DEC";
                    break;
            }
            // The third dash part holds the day followed by the time, so only the text before its
            // first space is kept.
            String day = split[2].contains(" ") ? split[2].split(" ")[0] : split[2];
            String str = day + "-" + month + "-" + year + " " + sfj;

            Date date = new Date(str);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

}
