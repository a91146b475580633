/*
 * Extends java.util.Date with a Calendar that is kept equal to the stored millisecond value, plus
 * lazily built SimpleDateFormat patterns used both to parse strings and to format the date. Every
 * setter and shift method changes the calendar first, then passes its millisecond value to
 * setTime, which writes both the inherited value and the calendar. parse chooses a pattern by the
 * length of the string, and the constructors and valueOf build on it. The relative display methods
 * compare this date against ServerTime.getTheCurrentTime().
 */
package com.selvotra.sharelife.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 扩展SDK时间类型，增加使用本地日历进行日期的前进
 * 回退、各个组详细、范围值的获取、修改以及增加国人平时的时间显示格式
 */

public class Date extends java.util.Date {
	
	public static final String TAG = "--" + Date.class.getSimpleName();
	
	
	/**
	 * Each pattern is created on first use by its getter and kept in a static field, so every
	 * instance and caller shares the same DateFormat object.
	 */
	private static DateFormat DETAILED_TIME;// 格式化到毫秒级别
	private static DateFormat DATE_TIME; // 格式化到秒级别
	private static DateFormat DATE_TIME_NO_SECONDS; // 格式化到分钟级别
	private static DateFormat TIME_NO_SECONDS; // 格式化到分钟级别
	private static DateFormat TIME; // HH:mm:ss
	private static DateFormat CHINA_TIME; // HH时mm分ss秒
	private static DateFormat CHINA_TIME_NO_SECONDS; // HH时mm分
	private static DateFormat DATE; // yyyy-MM-dd
	private static DateFormat DATE_NO_YEAR; // MM-dd
	private static DateFormat CHINA_DATE; // yyyy年MM月dd日
	private static DateFormat CHINA_DATE_NO_YEAR; // MM月dd日

	public static DateFormat getDetailedTime() {
		if (DETAILED_TIME == null) {
			DETAILED_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		}
		return DETAILED_TIME;
	}

	public static DateFormat getDateTime() {
		if (DATE_TIME == null) {
			DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		return DATE_TIME;
	}

	public static DateFormat getDateTimeNoSeconds() {
		if (DATE_TIME_NO_SECONDS == null) {
			DATE_TIME_NO_SECONDS = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		return DATE_TIME_NO_SECONDS;
	}

	public static DateFormat getTimeNoSeconds() {
		if (TIME_NO_SECONDS == null) {
			TIME_NO_SECONDS = new SimpleDateFormat("HH:mm");
		}
		return TIME_NO_SECONDS;
	}

	public static DateFormat getTIME() {
		if (TIME == null) {
			TIME = new SimpleDateFormat("HH:mm:ss");
		}
		return TIME;
	}

	public static DateFormat getChinaTime() {
		if (CHINA_TIME == null) {
			CHINA_TIME = new SimpleDateFormat("HH时mm分ss秒");
		}
		return CHINA_TIME;
	}

	public static DateFormat getChinaTimeNoSeconds() {
		if (CHINA_TIME_NO_SECONDS == null) {
			CHINA_TIME_NO_SECONDS = new SimpleDateFormat("HH时mm分");
		}
		return CHINA_TIME_NO_SECONDS;
	}

	public static DateFormat getDATE() {
		if (DATE == null) {
			DATE = new SimpleDateFormat("yyyy-MM-dd");
		}
		return DATE;
	}
	
	public static DateFormat getDateNoYear() {
		if (DATE_NO_YEAR == null) {
			DATE_NO_YEAR = new SimpleDateFormat("MM-dd");
		}
		return DATE_NO_YEAR;
	}

	public static DateFormat getChinaDate() {
		if (CHINA_DATE == null) {
			CHINA_DATE = new SimpleDateFormat("yyyy年MM月dd日");
		}
		return CHINA_DATE;
	}

	public static DateFormat getChinaDateNoYear() {
		if (CHINA_DATE_NO_YEAR == null) {
			CHINA_DATE_NO_YEAR = new SimpleDateFormat("MM月dd日");
		}
		return CHINA_DATE_NO_YEAR;
	}

	
	private Calendar calendar;

	public Date() {
		// Defaults to the time reported by ServerTime, not the device clock.
		this(ServerTime.getTheCurrentTime());
	}

	public Date(java.util.Date date) {
		this(date.getTime());
	}

	public Date(long time) {
		super(time);
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
	}

	/**
	 * Calendar.getInstance starts at the current moment, and set only replaces the fields given,
	 * so hour, minute, second and millisecond come from the moment of construction. month is
	 * one-based: Date(2020, 3, 5) sets Calendar.MONTH to 2, which is March.
	 */
	public Date(int year, int month, int day) {
		super(0L);
		calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day);
		setTime(calendar.getTimeInMillis());
	}

	public Date(int year, int month, int day, int hour, int minute) {
		super(0L);
		calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, hour, minute);
		setTime(calendar.getTimeInMillis());
	}

	public Date(int year, int month, int day, int hour, int minute, int second) {
		super(0L);
		calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, hour, minute, second);
		setTime(calendar.getTimeInMillis());
	}

	public Date(String time) {
		super(0L);
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(parse(time));
		setTime(calendar.getTimeInMillis());
	}
	
	/**
	 * A string of digits counts as seconds since the epoch, so "1600000000" gives 1600000000000
	 * ms. Otherwise the length picks the pattern. null also fails parseLong and returns 0. An
	 * unmatched length or a failed parse returns 0 as well.
	 */
	public static long parse(String time) {
		try{
			return Long.parseLong(time) * 1000;
		} catch(NumberFormatException e) {}
		if(time == null) return 0;
		switch(time.length()) {
			case 16: try{ return getDateTimeNoSeconds().parse(time).getTime(); } catch(ParseException e){} break;
			case 19: try{ return getDateTime().parse(time).getTime(); } catch(ParseException e){} break;
			case 23: try{ return getDetailedTime().parse(time).getTime(); } catch(ParseException e){} break;
			case  5: 
				try {
					// Length 5 is either "MM-dd" or "HH:mm". A '-' at index 2 picks the date form.
					// Patterns without a year parse into 1970.
					if('-' == time.charAt(2)) {
						return getDateNoYear().parse(time).getTime();
					} else {
						return getTimeNoSeconds().parse(time).getTime();
					}
				} catch(ParseException e){}
				break;
			case  6: 
				try {
					// Length 6 is either "MM月dd日" or "HH时mm分", told apart by the presence of 月.
					if(time.contains("月")) {
						return getChinaDateNoYear().parse(time).getTime();
					} else {
						return getChinaTimeNoSeconds().parse(time).getTime();
					}
				} catch(ParseException e){}
				break;
			case  8: try{ return getTIME().parse(time).getTime(); } catch(ParseException e){} break;
			case  9: try{ return getChinaTime().parse(time).getTime(); } catch(ParseException e){} break;
			case 10: try{ return getDATE().parse(time).getTime(); } catch(ParseException e){} break;
			case 11: try{ return getChinaDate().parse(time).getTime(); } catch(ParseException e){} break;
		}
		return 0;
	}
	
	public long getTimeSeconds() {
		// Integer division drops the milliseconds, so 1500 ms gives 1.
		return getTime() / 1000;
	}
	
	public static Date valueOf(String time) {
		return new Date(parse(time));
	}
	
	/**
	 * Creates the calendar if the field is still null, so setters and setTime can rely on it
	 * whenever they run.
	 */
	public final Calendar getCalendar() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(getTime());
		}
		return calendar;
	}

	public String getWeek() {
		String[] weeks = { "日", "一", "二", "三", "四", "五", "六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the array from "日".
		int i = getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
		if (i < 0) {
			i = 0;
		}
		return weeks[i];
	}

	@Override
	public int getYear() {
		return getCalendar().get(Calendar.YEAR);
	}

	@Override
	public void setYear(int year) {
		getCalendar().set(Calendar.YEAR, year);
		setTime(calendar.getTimeInMillis());
	}

	@Override
	public int getMonth() {
		// Calendar months are zero-based; this returns 1 to 12, and setMonth subtracts 1 to match.
		return getCalendar().get(Calendar.MONTH) + 1;
	}

	@Override
	public void setMonth(int month) {
		getCalendar().set(Calendar.MONTH, month - 1);
		setTime(calendar.getTimeInMillis());
	}

	@Override
	public int getDate() {
		return getCalendar().get(Calendar.DATE);
	}

	@Override
	public void setDate(int date) {
		// A lenient calendar rolls out-of-range values over, so setDate(32) in January gives
		// February 1.
		getCalendar().set(Calendar.DATE, date);
		setTime(calendar.getTimeInMillis());
	}
	
	@Override
	public int getDay() {
		return getCalendar().get(Calendar.DATE);
	}
	
	public void setDay(int date) {
		getCalendar().set(Calendar.DATE, date);
		setTime(calendar.getTimeInMillis());
	}

	@Override
	public int getHours() {
		return getCalendar().get(Calendar.HOUR_OF_DAY);
	}

	@Override
	public void setHours(int hours) {
		getCalendar().set(Calendar.HOUR_OF_DAY, hours);
		setTime(calendar.getTimeInMillis());
	}

	@Override
	public int getMinutes() {
		return getCalendar().get(Calendar.MINUTE);
	}

	@Override
	public void setMinutes(int minutes) {
		getCalendar().set(Calendar.MINUTE, minutes);
		setTime(calendar.getTimeInMillis());
	}

	@Override
	public int getSeconds() {
		return getCalendar().get(Calendar.SECOND);
	}

	@Override
	public void setSeconds(int seconds) {
		getCalendar().set(Calendar.SECOND, seconds);
		setTime(calendar.getTimeInMillis());
	}
	
	@Override
	public void setTime(long time) {
		// Keeps the inherited value and the calendar equal; the setters rely on this call to push
		// calendar changes back into the Date.
		super.setTime(time);
		getCalendar().setTimeInMillis(time);
	}

	// 时间的前进、回退
	public static enum Unit {
		MILLISECOND, SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR
	}

	/**
	 * Subtracts value from the chosen field, so a positive value gives an earlier time and
	 * backward negates it to give a later one. The calendar normalises underflow: forward(10,
	 * MINUTE) at 12:05 gives 11:55. MONTH and YEAR keep the day of month where the calendar allows
	 * it. Returns this so calls can be chained.
	 */
	public Date forward(int value, Unit unit) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(getTime());
		}
		switch (unit) {
		case MILLISECOND:
			calendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND) - value);
			break;
		case SECOND:
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) - value);
			break;
		case MINUTE:
			calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - value);
			break;
		case HOUR:
			calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - value);
			break;
		case DAY:
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - value);
			break;
		case WEEK:
			// A week is treated as seven days on the day-of-month field.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - (value * 7));
			break;
		case MONTH:
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - value);
			break;
		case YEAR:
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - value);
			break;
		default:
			break;
		}
		// Without this call the inherited millisecond value would stay at the old time.
		setTime(calendar.getTimeInMillis());
		return this;
	}

	public Date backward(int value, Unit unit) {
		return forward(value * -1, unit);
	}

	/**
	 * 将时间的时、分、秒、毫秒 移至这一天的开始
	 */
	public Date moveDayStart() {
		// getCalendar guarantees the field is set, so the following lines can use calendar
		// directly.
		getCalendar().set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		setTime(calendar.getTimeInMillis());
		return this;
	}

	/**
	 * 将时间的时、分、秒、毫秒 移至这一天的结束
	 */
	public Date moveDayEnd() {
		getCalendar().set(Calendar.MILLISECOND, 999);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		setTime(calendar.getTimeInMillis());
		return this;
	}

	/**
	 * 清除时间的年、月、日
	 */
	public Date clearYearMonthDay() {
		// Sets the date to 1970-01-01 and keeps the time of day, so two dates can be compared by
		// clock time alone.
		getCalendar().set(Calendar.YEAR, 1970);
		calendar.set(Calendar.MONTH, 0);
		calendar.set(Calendar.DATE, 1);
		setTime(calendar.getTimeInMillis());
		return this;
	}

	@Override
	public Date clone() {
		// Builds a new instance with its own calendar rather than sharing this one.
		return new Date(getCalendar().getTimeInMillis());
	}

	@Override
	public String toString() {
		return toDetailedTimeString();
	}
	
	public String toTimeNoSecondsString() {
		return getTimeNoSeconds().format(this);
	}

	public String toChinaTimeNoSeconds() {
		return getChinaTimeNoSeconds().format(this);
	}

	public String toTimeString() {
		return getTIME().format(this);
	}

	public String toChinaTime() {
		return getChinaTime().format(this);
	}
	
	public String toDateNoYear() {
		return getDateNoYear().format(this);
	}

	public String toDateString() {
		return getDATE().format(this);
	}

	public String toDateTimeNoSeconds() {
		return getDateTimeNoSeconds().format(this);
	}

	public String toDateTimeString() {
		return getDateTime().format(this);
	}

	public String toDetailedTimeString() {
		return getDetailedTime().format(this);
	}

	public String toChinaDateString() {
		return getChinaDate().format(this);
	}

	public String toChinaDateNoYearString() {
		return getChinaDateNoYear().format(this);
	}

	public String toLatestDateString() {
		Date now = new Date(ServerTime.getTheCurrentTime());
		if(now.getYear() != this.getYear()) {
			return toChinaDateString();
		} else {
			long dk = now.getTime() - getTime();
			// The checks use elapsed milliseconds, not calendar days. With now at 10:00 and this
			// at 09:00 the day before, dk is 25 hours, so the result is "昨天". A future time gives
			// a negative dk and shows the time. A different calendar year takes the full-date
			// branch above, even if less than a day has passed.
			if(dk < (long) 24*60*60*1000) {      // 一天内显示时间
				return toTimeNoSecondsString();
			} else if(dk < (long) 48*60*60*1000) { // 两天内显示昨天
				return "昨天";
			} else {
				return toChinaDateNoYearString();
			}
		}
	}
	
	/**
	 * Follows the same thresholds as toLatestDateString but always includes the seconds-level
	 * time.
	 */
	public String toLatestCompleteDateString() {
		Date now = new Date(ServerTime.getTheCurrentTime());
		if(now.getYear() != this.getYear()) {
			return toDateTimeString();
		} else {
			long dk = now.getTime() - getTime();
			if(dk < (long) 24*60*60*1000) {      // 一天内显示时间
				return toTimeString();
			} else if(dk < (long) 48*60*60*1000) { // 两天内显示昨天
				return "昨天 " + toTimeString();
			} else {
				return toDateTimeString();
			}
		}
	}
	
}
