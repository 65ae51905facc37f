package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text helpers. Every date is text in the pattern the caller names (SimpleDateFormat
 * patterns, local time zone).
 */
public class DateUtils {

	/** The current time as text in the given pattern. */
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** The date as a Calendar; today when the text does not match the pattern. */
	public static Calendar toCalendar(String date, String pattern) {
		Calendar calendar = Calendar.getInstance();
		Date parsed = parse(date, pattern);
		if (parsed != null)
			calendar.setTime(parsed);
		return calendar;
	}

	/** The date moved by the given number of days; the text itself when it does not parse. */
	public static String addDays(String date, int days, String pattern) {
		return add(date, Calendar.DAY_OF_MONTH, days, pattern);
	}

	public static String addMonths(String date, int months, String pattern) {
		return add(date, Calendar.MONTH, months, pattern);
	}

	public static String addYears(String date, int years, String pattern) {
		return add(date, Calendar.YEAR, years, pattern);
	}

	/** The date rewritten from one pattern to another; the text itself when it does not parse. */
	public static String convertFormat(String date, String fromPattern, String toPattern) {
		Date parsed = parse(date, fromPattern);
		return parsed == null ? date : new SimpleDateFormat(toPattern).format(parsed);
	}

	/** 1 when a is later than b, -1 when earlier, 0 when equal or either does not parse. */
	public static int compare(String a, String b, String pattern) {
		Date first = parse(a, pattern);
		Date second = parse(b, pattern);
		if (first == null || second == null)
			return 0;
		return Integer.signum(first.compareTo(second));
	}

	/** The time from b to a as days, hours and minutes, e.g. "1小时5分钟". */
	public static String formatDifference(String a, String b, String pattern) {
		Date first = parse(a, pattern);
		Date second = parse(b, pattern);
		if (first == null || second == null)
			return "";
		long minutes = Math.abs(first.getTime() - second.getTime()) / 60000;
		long days = minutes / (24 * 60);
		long hours = minutes / 60 % 24;
		String text = "";
		if (days > 0)
			text += days + "天";
		if (hours > 0)
			text += hours + "小时";
		return text + minutes % 60 + "分钟";
	}

	/** The last day of the month as yyyy-MM-dd, from the year and month (1-12) numbers. */
	public static String getMonthEnd(String year, String month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/**
	 * Whether a yyyy-MM-dd date lies outside the months the attendance calendar goes back to: more
	 * than a year before today, or not a date.
	 */
	public static boolean checkDate(String date) {
		Date parsed = parse(date, "yyyy-MM-dd");
		if (parsed == null)
			return true;
		Calendar earliest = Calendar.getInstance();
		earliest.add(Calendar.YEAR, -1);
		earliest.set(Calendar.HOUR_OF_DAY, 0);
		earliest.set(Calendar.MINUTE, 0);
		earliest.set(Calendar.SECOND, 0);
		earliest.set(Calendar.MILLISECOND, 0);
		return parsed.before(earliest.getTime());
	}

	private static String add(String date, int field, int amount, String pattern) {
		Date parsed = parse(date, pattern);
		if (parsed == null)
			return date;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parsed);
		calendar.add(field, amount);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	private static Date parse(String date, String pattern) {
		if (date == null)
			return null;
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
