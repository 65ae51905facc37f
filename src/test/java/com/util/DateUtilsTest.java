package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The date text rules the filters, attendance and charts rest on. */
public class DateUtilsTest {

	@Test
	public void arithmeticFormatsAndComparisons() {
		// the week filters go back 7 days, across month and leap-year ends
		assertEquals("2024-02-26", DateUtils.addDays("2024-03-04", -7, "yyyy-MM-dd"));
		assertEquals("2023-12-31", DateUtils.addDays("2024-01-01", -1, "yyyy-MM-dd"));
		assertEquals("2024-01", DateUtils.addMonths("2024-03", -2, "yyyy-MM"));
		assertEquals("2023-02-28", DateUtils.addYears("2024-02-29", -1, "yyyy-MM-dd"));
		assertEquals("2024-02-29", DateUtils.getMonthEnd("2024", "02"));

		assertEquals("2024年03月04日", DateUtils.convertFormat("2024-03-04", "yyyy-MM-dd", "yyyy年MM月dd日"));
		assertEquals("bad", DateUtils.convertFormat("bad", "yyyy-MM-dd", "yyyy年MM月dd日"));

		// clock-in: later is 1, earlier -1, equal 0; unparseable text never counts as later
		assertEquals(1, DateUtils.compare("2024-03-04 08:31:00", "2024-03-04 08:30:00", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(-1, DateUtils.compare("2024-03-03", "2024-03-04", "yyyy-MM-dd"));
		assertEquals(0, DateUtils.compare("", "2024-03-04", "yyyy-MM-dd"));
		assertEquals("1小时5分钟", DateUtils.formatDifference("2024-03-04 09:35:00", "2024-03-04 08:30:00", "yyyy-MM-dd HH:mm:ss"));

		Calendar picked = DateUtils.toCalendar("2024-03-04", "yyyy-MM-dd");
		assertEquals(2, picked.get(Calendar.MONTH));
		assertEquals(4, picked.get(Calendar.DAY_OF_MONTH));

		// the attendance calendar goes back one year
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertFalse(DateUtils.checkDate(DateUtils.formatNow("yyyy-MM-dd")));
		assertTrue(DateUtils.checkDate(day.format(new Date(System.currentTimeMillis() - 400L * 24 * 3600 * 1000))));
	}
}
