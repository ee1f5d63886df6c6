/*
 * Converts between epoch timestamps and date-time strings, breaks a duration into Chinese
 * day/hour/minute/second/millisecond units, and runs per-instance countdowns on a TextView. A
 * countdown parses a "yyyy-MM-dd HH:mm:ss" target and stores the remaining milliseconds in
 * countdownMs. A Handler then decrements that value by 1000 and redraws HH:mm:ss every second
 * until it reads zero. Each running countdown's Handler is also kept in the static
 * handler_countdowns list, so killAllCountdownsHandler can stop them all at once. Both string
 * parsers rebuild the input as "dd-MMM-yy time" and hand it to Date's string constructor.
 */
package com.branelix.youpin.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeUtils {
    /**
     * Pattern strings for SimpleDateFormat, intended as the pattern argument of
     * timestampConvertFormattime.
     */
    public static final String TIME_FORMAT_YEAR 				=	"yyyy";
    public static final String TIME_FORMAT_MONTH 				=	"MM";
    public static final String TIME_FORMAT_DAY 					=	"dd";
    public static final String TIME_FORMAT_HOUR 				=	"HH";
    public static final String TIME_FORMAT_MINUTE 				=	"mm";
    public static final String TIME_FORMAT_SECOND				=	"ss";

    public static final String TIME_FORMAT_LEFT_ALL 			=	"yyyy-MM-dd";
    public static final String TIME_FORMAT_RIGHT_ALL 			=	"HH:mm:ss";

    public static final String TIME_FORMAT_LEFT_FIVE 			=	"yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_MIDDLE_FOUR 			=	"MM-dd HH:mm";
    public static final String TIME_FORMAT_RIGHT_FIVE 			=	"MM-dd HH:mm:ss";

    public static final String TIME_FORMAT_LEFT_FOUR 			=	"yyyy-MM-dd HH";
    public static final String TIME_FORMAT_RIGHT_FOUR 			=	"dd HH:mm:ss";

    public static final String TIME_FORMAT_MONTH_DAY			=	"MM-dd";

    public static final String TIME_FORMAT_MINUTE_SECOND		=	"mm:ss";
    public static final String TIME_FORMAT_HOUR_MINUTE			=	"HH:mm";
    public static final String TIME_FORMAT_ALL 					=	"yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_MONTH_DAYHOUR		=	"MM-dd HH";
    public static final String TIME_FORMAT_YEAR_MONTH			=	"yyyy-MM";


    /**
     * @Description  第三参数即输出参数的时间格式，请使用此类定义好的常量
     * @param pattern 即第三参数简介
     * */
    public static String timestampConvertFormattime(long data,boolean isPhpTime,String pattern){
        // isPhpTime marks a 10-digit seconds value, turned into milliseconds by appending "000":
        // 1459833600 becomes 1459833600000. Formatting uses the device's default time zone, and
        // any exception, such as an invalid pattern, yields an empty string.
        try{
            SimpleDateFormat dateformat  	= new SimpleDateFormat(pattern);
            String timeStr					= data+(isPhpTime?"000":"");// 13位java 10位php
            long _data						= Long.parseLong(timeStr);// 13位java 10位php
            Calendar calendar 				= Calendar.getInstance();
            calendar.setTimeInMillis(_data);// 13位java 10位php
            return ""+dateformat.format(calendar.getTime());
        }catch (Exception e){return "";}
    }
    // 时间戳输出 格式化时间，例如   2016-04-07 15:13:45
    public static String timestampConvertFormattimeAllJava(long data){return timestampConvertFormattime(data,false,TIME_FORMAT_ALL);}
    /**
     * Takes a 10-digit seconds value such as 1459833600 and prints it in the full yyyy-MM-dd
     * HH:mm:ss pattern.
     */
    public static String timestampConvertFormattimeAllPhp(long data){return timestampConvertFormattime(data,true,TIME_FORMAT_ALL);}

    // 格式化时间输出 10位php时间戳，例如   1459833600
    /**
     * @param formattime 格式化的时间(将显示的日期时间)
     * @param isPhpTime 是否php时间戳输出
     * @return php time(10位) 或 java time(13位)
     * */
    public static long formattimeConvertTimestamp(String formattime,boolean isPhpTime){
        // Malformed input, such as a missing "-" part or a first field shorter than four
        // characters, throws inside the try and returns Long.MIN_VALUE.
        try{
            String timeinfo_right 		= "";
            // Worked case "2016-04-07 15:13:45": the time part is "15:13:45", and splitting on "-"
            // gives "2016", "04" and "07 15:13:45". So year is "16", day "07" and month "APR", and
            // the rebuilt string is "07-APR-16 15:13:45". A date with no time leaves
            // timeinfo_right empty.
            if(formattime.contains(" ")&&!formattime.endsWith(" ")){
                String[] timeinfo 			= formattime.split(" ");
                timeinfo_right 				= timeinfo[1];//time
            }
            String[] dateinfo 			= formattime.split("-");
            // Only the last two year digits are kept, so the century comes from Date's own
            // two-digit-year rule rather than from the input.
            String year					= dateinfo[0].substring(2,4);//year
            String month				= dateinfo[1];//month
            String day					= dateinfo[2];
            if(day.contains(" ")){
                String[] _day			= day.split(" ");
                day 					= _day[0];//day
            }
            // Month numbers with or without a leading zero become English abbreviations for Date's
            // string parser; any other text passes through unchanged.
            month					= (month.equalsIgnoreCase("1")||month.equalsIgnoreCase("01")?"JAN"
                    :month.equalsIgnoreCase("2")||month.equalsIgnoreCase("02")?"FEB"
                    :month.equalsIgnoreCase("3")||month.equalsIgnoreCase("03")?"MAR"
                    :month.equalsIgnoreCase("4")||month.equalsIgnoreCase("04")?"APR"
                    :month.equalsIgnoreCase("5")||month.equalsIgnoreCase("05")?"MAY"
                    :month.equalsIgnoreCase("6")||month.equalsIgnoreCase("06")?"JUN"
                    :month.equalsIgnoreCase("7")||month.equalsIgnoreCase("07")?"JUL"
                    :month.equalsIgnoreCase("8")||month.equalsIgnoreCase("08")?"AUG"
                    :month.equalsIgnoreCase("9")||month.equalsIgnoreCase("09")?"SEPT"
                    :month.equalsIgnoreCase("10")?"OCT"
                    :month.equalsIgnoreCase("11")?"NOV"
                    :month.equalsIgnoreCase("12")?"DEC"
                    :month);
            formattime				= day+"-"+month+"-"+year+" "+timeinfo_right;
            long datetime				= new Date(formattime).getTime();
            String datetime_str			= datetime+"";
            if(isPhpTime)
            {
                // Dropping the last three digits truncates to whole seconds, e.g. 1460013225000
                // becomes 1460013225.
                datetime_str 			= datetime_str.substring(0, datetime_str.length()-3);
            }
            return isPhpTime?Long.valueOf(datetime_str):datetime;
        }catch(Exception e){return Long.MIN_VALUE;}
    }

    /**
     * @param millisecond 需要转换的时长(单位ms),指定支持输出为0的时间段，以及对应的显示情况
     * */
    public static String millisecondConvertHourMinuteSecond(Long millisecond,boolean isZero,boolean showDay,boolean showHour,boolean showMin,boolean showSec,boolean showMs){
        // Worked case 90061001 ms with every show flag set: d=1, h=1, m=1, s=1 and ms=1, giving
        // "1天1小时1分1秒1毫秒". A unit is subtracted from the remainder only when its own show flag is
        // set, so with showDay false the same value yields h=25.
        try{
            Integer ms_s		= 1 * 1000;//num:1000ms		//type:Integer
            Integer ms_m_1		= ms_s 	* 60 ;//num:60000ms		//type:Integer
            Integer ms_h_1		= ms_m_1 * 60 ;//num:3600000ms		//type:Integer
            Integer ms_d_1		= ms_h_1 * 24 ;//num:86400000ms	//type:Integer
            ////每段时间的利用除法取模获取
            Long d 				= Long.valueOf((millisecond) / ms_d_1);//type:Long
            Long d_ms 			= Long.valueOf(d * ms_d_1);//type:Long
            Long h 				= Long.valueOf((millisecond - (showDay?d_ms:0)) / ms_h_1);//type:Long
            Long h_ms 			= Long.valueOf(h * ms_h_1);//type:Long
            Long m 				= Long.valueOf((millisecond - (showDay?d_ms:0) - (showHour?h_ms:0)) / ms_m_1);//type:Long
            Long m_ms 			= Long.valueOf(m * ms_m_1);//type:Long
            Long s 				= Long.valueOf((millisecond - (showDay?d_ms:0) - (showHour?h_ms:0) - (showMin?m_ms:0)) / ms_s);//type:Long
            Long s_ms 			= Long.valueOf(s * ms_s);//type:Long
            Long ms 			= Long.valueOf(millisecond - (showDay?d_ms:0) - (showHour?h_ms:0) - (showMin?m_ms:0) - (showSec?s_ms:0));//type:Long
			///实例化StringBuffer以进一步确定输出信息的包装内容：天、小时、分、秒、毫秒
            StringBuffer sb 	= new StringBuffer();
            // isZero decides whether zero-valued units still appear: 60000 ms with hours and
            // minutes shown gives "0小时1分" with isZero and "1分" without. A null duration fails
            // unboxing and returns "error".
            sb.append(showDay&&(isZero?d>=0:d>0)?(d+"天"):"")
                    .append(showHour&&(isZero?h>=0:h>0)?(h+"小时"):"")
                    .append(showMin&&(isZero?m>=0:m>0)?(m+"分"):"")
                    .append(showSec&&(isZero?s>=0:s>0)?(s+"秒"):"")
                    .append(showMs&&(isZero?ms>=0:ms>0)?(ms+"毫秒"):"");
            return sb.toString();
        }catch(Exception e){return "error";}
    }


    /**
     * Static list shared by every instance. Handlers are added on each countdown start and removed
     * when it ends or is stopped, so killAllCountdownsHandler reaches all running ones.
     */
    public static List<Handler> handler_countdowns 		= new ArrayList<Handler>();
    private Handler handler_countdown;
    /**
     * Remaining time of the running countdown in milliseconds; zero means idle.
     */
    private long countdownMs 							= 0;
    private TextView textview_countdown;
    private final String countdownLogKeyName			= "TimeUtils"+"."+"countdown";
    /**
     * Every tick uses this message code, so removeMessages with it cancels only pending countdown
     * ticks.
     */
    private static final int countdownHandlerMsgWhatValue			= 666;

    public TimeUtils()
    {
        // The no-argument Handler binds to the Looper of the constructing thread, so instances
        // must be created on a Looper thread, normally the UI thread since ticks update a
        // TextView.
        handler_countdown		= createHandler_countdown();
    }

    public void countdown(String formattime,TextView tv)
    {
        // The TextView is stored before countdownEntrance runs, so the reset there writes 00:00:00
        // to the new view.
        textview_countdown		= tv;
        countdownEntrance(formattime);
    }
    private void countdownEntrance(String formattime)
    {
        // Any countdown already running on this instance is cancelled first, so calling countdown
        // again restarts cleanly, and every early return below leaves the view at 00:00:00.
        countdownCloseAndDataUiInit();
        if(TextUtils.isEmpty(formattime))return;
        Log.e(countdownLogKeyName,"countdownEntrance"+" "+"formatTime=" + formattime);
        // Only the 19-character yyyy-MM-dd HH:mm:ss form is accepted, and the all-zero date string
        // is rejected outright.
        if(formattime.length()!=19)return;
        if(formattime.equals("0000-00-00 00:00:00"))return;
        long opentime 	= paseDateTomillise(formattime);//毫秒
        if(opentime==-1L)return;
        long nowtime 	= new Date().getTime();//毫秒
        long temp_ms	= opentime - nowtime;//毫秒
        // A target now or in the past leaves only the reset display.
        if(temp_ms<=0)return;
        countdownMs 	= temp_ms;
        // The first frame is drawn immediately; with under one second remaining it already reads
        // 0_0_0, and the countdown is not started.
        if(!countdownUiCreate())return;
        handler_countdowns.add(handler_countdown);
        // Registration comes before the first delayed tick so killAllCountdownsHandler can cancel
        // it from the start.
        handler_countdown.sendEmptyMessageDelayed(countdownHandlerMsgWhatValue,1000l);
    }


    /**
     * Cancels pending ticks of every registered Handler and empties the list. Each failure is
     * swallowed so the rest are still cancelled; TextViews keep their last text and countdownMs is
     * not reset.
     */
    public static void killAllCountdownsHandler(){
        for(int i=0;i<handler_countdowns.size();i++) {
            try {
                handler_countdowns.get(i).removeMessages(countdownHandlerMsgWhatValue);
            } catch (Exception e) {

            }
        }
        handler_countdowns.clear();
    }

    private Handler createHandler_countdown()
    {
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Trace with 2500 ms left: the start frame shows 00:00:02, and ticks leave 1500
                // (00:00:01) and then 500 (00:00:00). At 500 the formatted value is 0_0_0, so the
                // Handler unregisters itself and posts no further tick.
                countdownMs						-= 1000;
                if(!countdownUiCreate()){handler_countdowns.remove(handler_countdown);return;}
                handler_countdown.sendEmptyMessageDelayed(msg.what,1000l);
            }
        };
    }

    /**
     * @return if true to continue setting up the countdown else to exit countdown
     * */
    private boolean countdownUiCreate(){

        String formatDateTimeStr 	= formatTime_countdown(countdownMs);
        String[] infos 				= formatDateTimeStr.split("_");
        // Each part is left-padded to two digits, so "25_1_1" displays as 25:01:01.
        String info_1				= infos[0].length()<=1?("0"+infos[0]):infos[0];
        String info_2				= infos[1].length()<=1?("0"+infos[1]):infos[1];
        String info_3				= infos[2].length()<=1?("0"+infos[2]):infos[2];
        info_1								= info_1+"";
        info_2								= info_2+"";
        info_3								= info_3+"";
        if(textview_countdown==null){
            Log.e(countdownLogKeyName,"countdownUiCreate"+"."+"tv==null."+"countdown="+info_1+":"+info_2+":"+info_3);
        }else{
            textview_countdown.setText(info_1+":"+info_2+":"+info_3);
        }
        // Zero hours, minutes and seconds end the countdown even when up to 999 ms remain.
        return !formatDateTimeStr.equals("0_0_0");
    }
    private String formatTime_countdown(Long millisecond)
    {
        Integer ms_s														= 1 * 1000;
        Integer ms_m_1														= ms_s 	* 60;
        Integer ms_h_1														= ms_m_1 * 60;
        Integer ms_d_1														= ms_h_1 * 24;
        // Hours are not wrapped into days, so 90061000 ms gives h=25, m=1 and s=1 and returns
        // "25_1_1".
        Long h 																= (millisecond)/ms_h_1;
        Long m																= (millisecond-h*ms_h_1)/ms_m_1;
        Long s_ 															= (millisecond-h*ms_h_1-m*ms_m_1)/ms_s;
        Long ms_ 														= millisecond-h*ms_h_1-m*ms_m_1-s_ * ms_s;
        StringBuffer sb 													= new StringBuffer();
        sb.append(h>=0?(h+"_"):"").append(m>=0?(m+"_"):"").append(s_>=0?(s_):"");
        return sb.toString();
    }

    public void countdownCloseAndDataUiInit()
    {
        try {
            // Errors here are swallowed so the display reset and counter clear below still run.
            handler_countdown.removeMessages(countdownHandlerMsgWhatValue);
            handler_countdowns.remove(handler_countdown);
        } catch (Exception e) {

        }
        if(textview_countdown==null){
            Log.e(countdownLogKeyName,"countdownCloseAndDataUiInit"+"."+"tv==null."+"countdown=00:00:00");
        }else{
            textview_countdown.setText("00:00:00");
        }
        countdownMs 	= 0;
    }

    /**
     * @param formattime 格式化的时间
     * @return 毫秒时间戳，解析失败返回 -1
     * */
    private long paseDateTomillise(String formattime)
    {
        // Does the same rebuilding as formattimeConvertTimestamp but returns milliseconds and
        // signals failure with -1, which countdownEntrance checks.
        try
        {
            String timeinfo_right														= "";
            if(formattime.contains(" ")&&!formattime.endsWith(" "))
            {
                String[] timeinfo_left 													= formattime.split(" ");
                timeinfo_right 															= timeinfo_left[1];//time
            }
            String[] _time 																= formattime.split("-");
            String year																	= _time[0].substring(2,4);//year
            String month																= _time[1];//month
            String day																	= _time[2];
            if(day.contains(" "))
            {
                String[] _day															= day.split(" ");
                day 																	= _day[0];//day
            }
            formattime																	= day + "-" + (month.equalsIgnoreCase("1")||month.equalsIgnoreCase("01")?"JAN"
                    :month.equalsIgnoreCase("2")||month.equalsIgnoreCase("02")?"FEB"
                    :month.equalsIgnoreCase("3")||month.equalsIgnoreCase("03")?"MAR"
                    :month.equalsIgnoreCase("4")||month.equalsIgnoreCase("04")?"APR"
                    :month.equalsIgnoreCase("5")||month.equalsIgnoreCase("05")?"MAY"
                    :month.equalsIgnoreCase("6")||month.equalsIgnoreCase("06")?"JUN"
                    :month.equalsIgnoreCase("7")||month.equalsIgnoreCase("07")?"JUL"
                    :month.equalsIgnoreCase("8")||month.equalsIgnoreCase("08")?"AUG"
                    :month.equalsIgnoreCase("9")||month.equalsIgnoreCase("09")?"SEPT"
                    :month.equalsIgnoreCase("10")?"OCT"
                    :month.equalsIgnoreCase("11")?"NOV"
                    :month.equalsIgnoreCase("12")?"DEC"
                    :month)
                    +"-"+year+" "+timeinfo_right;
            return new Date(formattime).getTime();
        }
        catch (Exception e)
        {
            return -1;
        }
    }



}
