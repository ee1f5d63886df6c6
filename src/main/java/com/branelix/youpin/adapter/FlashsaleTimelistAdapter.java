/*
 * Binds the list of flash-sale time slots. Each row shows the hour and minute of its start time
 * and a status from describes, chosen by comparing the parsed start time with now. The row whose
 * holder position equals checkItemIndex gets the highlighted background and white text, and
 * setCheckItemIndex moves that highlight by rebinding every row. Start times are parsed by the
 * same string rebuild as in FlashsaleGoodsListAdapter, with -1 on failure.
 */
package com.branelix.youpin.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.FlashsaleTimeListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FlashsaleTimelistAdapter extends BaseQuickAdapter<FlashsaleTimeListBean, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until an index is set.
     */
    private int checkItemIndex = -1;

    /**
     * Shared with FlashsaleGoodsListAdapter, which selects and compares these entries by index.
     * Index 0 is used for starts more than two hours past, 1 for starts within the last two hours,
     * and 2 for future starts. The array is public and not final, so changing it affects both
     * adapters.
     */
    public static String[] describes = {"已开抢", "抢购中", "即将开始"};

    public FlashsaleTimelistAdapter() {
        super(R.layout.item_flashsale_timelist);
    }

    public void setCheckItemIndex(int checkItemIndex) {
        this.checkItemIndex = checkItemIndex;
        // Rebinds all rows so the old selection loses its highlight while the new one gains it.
        notifyDataSetChanged();
    }

    public int getCheckItemIndex() {
        return checkItemIndex;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FlashsaleTimeListBean bean) {

        // Takes the text after the first space and keeps its first five characters, the hour and
        // minute of an "HH:mm:ss" time; a start time without such a part throws here.
        helper.setText(R.id.textview_time, bean.getStart_time().split(" ")[1].substring(0, 5));
        int position = helper.getPosition();


        // A failed parse returns -1, which lands in describes[0].
        long startTime = paseDateTomillise(bean.getStart_time());
        long currentTime = new Date().getTime();

        String describe = describes[0];
        // 开始时间早于两小时前视为已开抢
        if (startTime <= (currentTime - 7200000L)) {//已开抢
            describe = describes[0];//已开抢
        } else if (startTime > currentTime) {//即将开始
            describe = describes[2];//即将开始
        } else {//抢购中
            describe = describes[1];//抢购中
        }

        helper.setText(R.id.textview_describe, describe);


        View linear_all = helper.getView(R.id.linear_all);
        TextView textview_time = helper.getView(R.id.textview_time);
        TextView textview_describe = helper.getView(R.id.textview_describe);

        // Compared with the holder position, so callers must give checkItemIndex in the same
        // position terms.
        if (helper.getPosition() == checkItemIndex) {
            linear_all.setBackgroundResource(R.drawable.flashsale_time_checkbg);
            textview_time.setTextColor(mContext.getResources().getColor(R.color.white));
            textview_describe.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Both branches set the background and both text colours, so a recycled row that was
            // highlighted is fully restored.
            linear_all.setBackgroundResource(R.color.white);
            textview_time.setTextColor(mContext.getResources().getColor(R.color.color_191e2a));
            textview_describe.setTextColor(mContext.getResources().getColor(R.color.color_B3B5B8));
        }

    }


    private void createDescribeMingriOrJijiangkaiqiang(int index, int first, BaseViewHolder helper, int position) {
    }


    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default time zone;
     * the round trip through parseLong returns the same value.
     */
    private String longtimeConFormattime(String dateformat, long longtime) {

        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);

        long dateTime = Long.parseLong("" + longtime);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        String aa = "";
        aa = aa + sdf.format(cal.getTime());
        return aa;

    }


    /**
     * Same rebuild and parse as FlashsaleGoodsListAdapter.paseDateTomillise: "yyyy-MM-dd HH:mm:ss"
     * becomes "dd-MON-yy HH:mm:ss" for Date(String), and any exception gives -1.
     */
    @SuppressLint("SimpleDateFormat")
    private long paseDateTomillise(String format) {
        try {

            String sfj = "";
            if (format.contains(" ") && !format.endsWith(" ")) {
                sfj = format.split(" ")[1];
            }
            String[] split = format.split("-");

            String year = split[0].substring(2, 4);
            String month = split[1];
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
            String day = split[2].contains(" ") ? split[2].split(" ")[0] : split[2];
            String str = day + "-" + month + "-" + year + " " + sfj;

            Date date = new Date(str);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
