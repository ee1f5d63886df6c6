/*
 * Turns second-based timestamps and date strings into display text for a Chinese UI. The outputs
 * are relative labels (minutes or hours ago, yesterday, the day before), formatted dates, weekday
 * names and hour-minute-second durations. Most methods write a new SimpleDateFormat into the
 * static sdf field before formatting with it. Calendar fields come from the deprecated Date
 * getters, which read the default time zone, and "now" is taken afresh from
 * System.currentTimeMillis on each call.
 */
package com.branelix.youpin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description:时间操作类
 */
public class DateMethod {
	/** 时间操作的实例 **/
	private static DateMethod mBaseMethod;
	/**
	 * Shared formatter slot: each method that uses it first assigns an instance built with its own
	 * pattern.
	 */
	private static SimpleDateFormat sdf;
	

	/**
	 * Description:利用单例模式获取DateMethod实例mBaseMethod
	 * 
	 * @return DateMethod实例
	 */
	public static DateMethod getInstance() {
		// Created on the first call and returned unchanged afterwards; the class has only static
		// fields, so the instance carries no state.
		if (mBaseMethod == null) {
			mBaseMethod = new DateMethod();
		
		}
		return mBaseMethod;
	}
	
	/**
	 * 相对时间格式：当天显示刚刚、分钟前、小时前，一两天内显示昨天、前天加时分，
	 * 其余显示月日时分，跨年显示年月日时分
	 * 
	 * @param date 秒级时间戳
	 * @return 格式化后的时间字符串
	 */
	public static String getStandardDate(String date) {
		// min is minutes per hour; min / 12 gives the 5-minute cutoff below which the label is 刚刚.
		int min = 60;
		int j = 0;
		String modDate = "";
		Date date1 = new Date(System.currentTimeMillis());
		// Appending "000" turns seconds into milliseconds, e.g. "1700000000" becomes
		// 1700000000000; a non-numeric string throws NumberFormatException.
		Date date2 = new Date(Long.parseLong(date + "000"));
		// getYear counts from 1900, but only the difference matters; a positive difference means
		// an earlier year, which gets the full year pattern.
		int i = date1.getYear() - date2.getYear();
		if (i > 0) {
			sdf = new SimpleDateFormat("yyyy年M月d日 HH:mm");
			modDate = sdf.format(date2);
			return modDate;
		}
		// 0 means same month; 1 means the previous month, where yesterday and the day before must
		// be found across the month boundary.
		j = date1.getMonth() - date2.getMonth();
		if (j == 0) {
			sdf = new SimpleDateFormat("HH:mm");
			if (date1.getDate() - date2.getDate() == 0) {
				if (date1.getHours() - date2.getHours() == 0) {
					// Same clock hour: a gap of 5 or more minutes shows that count, anything less
					// shows 刚刚.
					if (date1.getMinutes() - date2.getMinutes() >= min / 12) {
						modDate = date1.getMinutes() - date2.getMinutes() + "分钟前";
					} else {
						modDate = "刚刚";
					}
				} else if ((date1.getHours() - date2.getHours() == 1)
						&& (date1.getMinutes() - date2.getMinutes() < 0)) {
					// Previous clock hour but under 60 minutes ago: 60 is added to wrap the
					// minutes, e.g. 10:58 to 11:03 gives 3 + 60 - 58 = 5, so 5分钟前.
					if (date1.getMinutes() + min - date2.getMinutes() >= min / 12)
						modDate = (date1.getMinutes() + min - date2.getMinutes())
								+ "分钟前";
					else {
						modDate = "刚刚";
					}
				} else {
					// Only clock hours are compared, so 10:50 to 12:05 gives 2小时前.
					modDate = (date1.getHours() - date2.getHours()) + "小时前";
				}
			} else if (date1.getDate() - date2.getDate() == 1) {
				// A day gap of 1 or 2 prefixes the HH:mm time with 昨天 or 前天.
				modDate = "昨天" + sdf.format(date2);
			} else if (date1.getDate() - date2.getDate() == 2) {
				modDate = "前天" + sdf.format(date2);
			} else {
				sdf = new SimpleDateFormat("M月d日HH:mm");
				modDate = sdf.format(date2);
			}
		} else if (j == 1) {
			// 跨月时按上个月的天数判断昨天、前天
			if (date2.getMonth() + 1 == 2) {
				sdf = new SimpleDateFormat("HH:mm");
				// getMonth is zero-based, so the test above picks February; getYear() % 4 equals
				// year % 4 because 1900 is a multiple of 4. In a leap year Feb 29 to Mar 1 gives 1
				// - 29 = -28, yesterday.
				if (date2.getYear() % 4 == 0) {
					if (date1.getDate() - date2.getDate() == -28) {
						modDate = "昨天" + sdf.format(date2);
					} else if (date1.getDate() - date2.getDate() == -27) {
						modDate = "前天" + sdf.format(date2);
					} else {
						sdf = new SimpleDateFormat("M月d日HH:mm");
						modDate = sdf.format(date2);
					}
				} else {
					// In a common year February ends on the 28th, so Feb 28 to Mar 1 gives -27 and
					// Feb 27 to Mar 1 gives -26.
					if (date1.getDate() - date2.getDate() == -27) {
						modDate = "昨天" + sdf.format(date2);
					} else if (date1.getDate() - date2.getDate() == -26) {
						modDate = "前天" + sdf.format(date2);
					} else {
						sdf = new SimpleDateFormat("M月d日HH:mm");
						modDate = sdf.format(date2);
					}
				}
			} else if (date2.getMonth() != 0 && date2.getMonth() != 2
					&& date2.getMonth() != 4 && date2.getMonth() != 6
					&& date2.getMonth() != 7 && date2.getMonth() != 9
					&& date2.getMonth() != 11) {
				// Reached for zero-based months 3, 5, 8 and 10, the 30-day months; Apr 30 to May 1
				// gives 1 - 30 = -29, yesterday.
				sdf = new SimpleDateFormat("HH:mm");
				if (date1.getDate() - date2.getDate() == -29) {
					modDate = "昨天" + sdf.format(date2);
				} else if (date1.getDate() - date2.getDate() == -28) {
					modDate = "前天" + sdf.format(date2);
				} else {
					sdf = new SimpleDateFormat("M月d日HH:mm");
					modDate = sdf.format(date2);
				}
			} else {
				// 31-day months: Jan 31 to Feb 1 gives -30, yesterday, and -29 is the day before.
				sdf = new SimpleDateFormat("HH:mm");
				if (date1.getDate() - date2.getDate() == -30) {
					modDate = "昨天" + sdf.format(date2);
				} else if (date1.getDate() - date2.getDate() == -29) {
					modDate = "前天" + sdf.format(date2);
				} else {
					sdf = new SimpleDateFormat("M月d日HH:mm");
					modDate = sdf.format(date2);
				}
			}
		} else {
			// Any month gap other than 0 or 1 shows month and day without the year.
			sdf = new SimpleDateFormat("M月d日HH:mm");
			modDate = sdf.format(date2);
		}
		return modDate;
	}
	
	/**
	 * 相对时间格式：当天显示刚刚、分钟前、小时前，一两天内显示昨天、前天加时分，
	 * 其余显示年/月/日 时分
	 * 
	 * @param date 秒级时间戳
	 * @return 格式化后的时间字符串
	 */
	public static String getStandardDate2(String date) {
		int min = 60;
		int j = 0;
		String modDate = "";
		Date date1 = new Date(System.currentTimeMillis());
		Date date2 = new Date(Long.parseLong(date + "000"));
		int i = date1.getYear() - date2.getYear();
		if (i > 0) {
			// Same branching as getStandardDate; only the fallback patterns differ, using
			// slash-separated year/month/day.
			sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
			modDate = sdf.format(date2);
			return modDate;
		}
		j = date1.getMonth() - date2.getMonth();
		if (j == 0) {
			sdf = new SimpleDateFormat("HH:mm");
			if (date1.getDate() - date2.getDate() == 0) {
				if (date1.getHours() - date2.getHours() == 0) {
					if (date1.getMinutes() - date2.getMinutes() >= min / 12) {
						modDate = date1.getMinutes() - date2.getMinutes() + "分钟前";
					} else {
						modDate = "刚刚";
					}
				} else if ((date1.getHours() - date2.getHours() == 1)
						&& (date1.getMinutes() - date2.getMinutes() < 0)) {
					if (date1.getMinutes() + min - date2.getMinutes() >= min / 12)
						modDate = (date1.getMinutes() + min - date2.getMinutes())
								+ "分钟前";
					else {
						modDate = "刚刚";
					}
				} else {
					modDate = (date1.getHours() - date2.getHours()) + "小时前";
				}
			} else if (date1.getDate() - date2.getDate() == 1) {
				modDate = "昨天" + sdf.format(date2);
			} else if (date1.getDate() - date2.getDate() == 2) {
				modDate = "前天" + sdf.format(date2);
			} else {
				// This pattern puts two spaces before the time, unlike the other fallbacks here.
				sdf = new SimpleDateFormat("yyyy/M/d  HH:mm");
				modDate =  sdf.format(date2);
			}
		} else if (j == 1) {
			// 跨月时按上个月的天数判断昨天、前天
			if (date2.getMonth() + 1 == 2) {
				sdf = new SimpleDateFormat("HH:mm");
				if (date2.getYear() % 4 == 0) {
					if (date1.getDate() - date2.getDate() == -28) {
						modDate = "昨天" + sdf.format(date2);
					} else if (date1.getDate() - date2.getDate() == -27) {
						modDate = "前天" + sdf.format(date2);
					} else {
						sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
						modDate = sdf.format(date2);
					}
				} else {
					if (date1.getDate() - date2.getDate() == -27) {
						modDate = "昨天" + sdf.format(date2);
					} else if (date1.getDate() - date2.getDate() == -26) {
						modDate = "前天" + sdf.format(date2);
					} else {
						sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
						modDate = sdf.format(date2);
					}
				}
			} else if (date2.getMonth() != 0 && date2.getMonth() != 2
					&& date2.getMonth() != 4 && date2.getMonth() != 6
					&& date2.getMonth() != 7 && date2.getMonth() != 9
					&& date2.getMonth() != 11) {
				sdf = new SimpleDateFormat("HH:mm");
				if (date1.getDate() - date2.getDate() == -29) {
					modDate = "昨天" + sdf.format(date2);
				} else if (date1.getDate() - date2.getDate() == -28) {
					modDate = "前天" + sdf.format(date2);
				} else {
					sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
					modDate =  sdf.format(date2);
				}
			} else {
				sdf = new SimpleDateFormat("HH:mm");
				if (date1.getDate() - date2.getDate() == -30) {
					modDate = "昨天" + sdf.format(date2);
				} else if (date1.getDate() - date2.getDate() == -29) {
					modDate = "前天" + sdf.format(date2);
				} else {
					sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
					modDate =  sdf.format(date2);
				}
			}
		} else {
			sdf = new SimpleDateFormat("yyyy/M/d HH:mm");
			modDate =  sdf.format(date2);
		}
		return modDate;
	}
	
	
	/**
	 * 时间格式：跨年显示年/月/日 时分，当年显示月/日 时分
	 * 
	 * @param date 秒级时间戳
	 * @return 格式化后的时间字符串
	 */
	public static String getStandardDate3(String date) {
		String modDate = "";
		Date date1 = new Date(System.currentTimeMillis());
		Date date2 = new Date(Long.parseLong(date + "000"));
		// Only the year is compared: an earlier year shows yyyy/MM/dd HH:mm, while the current
		// year or later shows zero-padded MM/dd HH:mm.
		int i = date1.getYear() - date2.getYear();
		if (i > 0) {
			sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			modDate = sdf.format(date2);
			return modDate;
		}
		sdf = new SimpleDateFormat("MM/dd HH:mm");
		modDate =  sdf.format(date2);
		return modDate;
	}
	

	/**
	 * Description:将指定格式的时间字符串转换为秒级时间戳
	 *
	 * @param dateStr 时间字符串
	 * @param format  指定时间格式
	 * @return String 秒级时间戳，解析失败时为null
	 */
	public static String getDateToTimestamp(String dateStr, String format) {
		sdf = new SimpleDateFormat(format);
		String timestamp = null;
		try {
			Date d = sdf.parse(dateStr);
			// Integer division turns milliseconds into whole seconds, dropping any millisecond
			// part.
			timestamp = String.valueOf( d.getTime()/1000);
		} catch (ParseException e) {
			// A parse failure is only printed, so callers receive null and must check for it.
			e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * Description:获取系统当前时间
	 *
	 * @param format 指定时间格式
	 * @return String 转换后的时间字符串
	 */
	public static String getSystemTime(String format) {
		String timestamp = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date d = new Date();
		timestamp = dateFormat.format(d);
		return timestamp;
	}
	
	/**
	 * Description:将传进来的时间戳转换为指定格式的时间格式，10位时按秒处理
	 *
	 * @param dateStr 需要转换的时间字符串
	 * @param format 指定的时间格式
	 * @return String 转换后的时间字符串
	 */
	public static String getTimestampToDate(String dateStr, String format) {
		String date = null;
		sdf = new SimpleDateFormat(format);

		// Exactly 10 digits is treated as seconds and padded to milliseconds; any other length,
		// such as 13 digits, is used as milliseconds directly.
		if (dateStr.length() == 10) {
			dateStr += "000";
		}
		Date d = new Date(Long.parseLong(dateStr));
		date = sdf.format(d);

		return date;
	}

	/**
	 * Description: 格式化时间
	 *
	 * @param date 时间
	 * @param format 指定的时间格式
	 * @return String ，转换后的时间字符串
	 */
	public static String DateGetTime(Date date, String format) {
		String date1 = "";

		sdf = new SimpleDateFormat(format);
		date1 = sdf.format(date);
		return date1;
	}

	/**
	 * Description: 通过时间判断是星期几
	 *
	 * @param dateStr 需要转换的时间字符串
	 * @return String, 返回星期几的中文字
	 */
	public static String getWeekOfDate(String dateStr) {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

		int w = 0;
		Calendar cal = Calendar.getInstance();
		Date mydate = new Date(Long.parseLong(dateStr + "000"));
		cal.setTime(mydate);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
		// from 周日; a Wednesday gives 4 - 1 = 3, 周三.
		w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}

		return weekDays[w];
	}

	/**
	 * Description:将秒数转换为时分秒显示
	 *
	 * @param time	秒数
	 * @return String，转换后的时间字符串
	 */
	public static String getSecondTime(int time) {
		int a = 0, b = 0, c = 0;
		String sb = null;

		// Under a minute shows minutes and seconds, with the seconds padded, e.g. 5 gives 00分05秒.
		if (time < 10) {
			sb = "00分" + "0" + time + "秒";
		} else if (time < 60) {
			sb = "00分" + time + "秒";
		} else if (time < 3600) {
			// 60 to 3599 seconds: b is whole minutes and c the remaining seconds. Under 10 minutes
			// a 0时 prefix is added and the minutes stay unpadded, e.g. 75 gives 0时1分15秒. From 10
			// minutes the hour part is dropped, e.g. 725 gives 12分05秒.
			b = time / 60;
			c = time - (b * 60);
			if (b < 10) {
				if (c < 10) {
					sb = "0时" + b + "分" + "0" + c + "秒";
				} else {
					sb = "0时" + b + "分" + c + "秒";
				}
			} else {
				if (c < 10) {
					sb = b + "分" + "0" + c + "秒";
				} else {
					sb = b + "分" + c + "秒";
				}
			}
		} else {
			// From one hour up: hours, minutes and seconds are each padded to two digits when
			// below 10, e.g. 3725 gives 01时02分05秒; 10 hours or more print as is.
			a = time / 3600;
			b = (time - a * 3600) / 60;
			c = (time - a * 3600) - (b * 60);
			if (a < 10) {
				if (b < 10) {
					if (c < 10) {
						sb = "0" + a + "时" + "0" + b + "分" + "0" + c + "秒";
					} else {
						sb = "0" + a + "时" + "0" + b + "分" + c + "秒";
					}
				} else {
					if (c < 10) {
						sb = "0" + a + "时" + b + "分" + "0" + c + "秒";
					} else {
						sb = "0" + a + "时" + b + "分" + c + "秒";
					}
				}
			} else {
				if (b < 10) {
					if (c < 10) {
						sb = a + "时" + "0" + b + "分" + "0" + c + "秒";
					} else {
						sb = a + "时" + "0" + b + "分" + c + "秒";
					}
				} else {
					if (c < 10) {
						sb = a + "时" + b + "分" + "0" + c + "秒";
					} else {
						sb = a + "时" + b + "分" + c + "秒";
					}
				}
			}
		}
		return sb;
	}
}
