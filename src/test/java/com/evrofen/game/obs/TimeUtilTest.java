/*
 * Checks TimeUtil's conversions between formatted strings, Date and epoch milliseconds, and the
 * labels getDateDetail gives for days relative to today.
 */
package com.evrofen.game.obs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilTest {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    @Test
    public void convertsBetweenStringDateAndLong() {
        long time = TimeUtil.stringToLong("2026-12-16 10:30", FORMAT);
        assertEquals("2026-12-16 10:30", TimeUtil.longToString(time, FORMAT));
        assertEquals(time, TimeUtil.dateToLong(TimeUtil.stringToDate("2026-12-16 10:30", FORMAT)));
        assertEquals("16/12/2026", TimeUtil.stringToString("2026-12-16 10:30", FORMAT, "dd/MM/yyyy"));
        // An unparseable string yields 0 rather than an exception.
        assertEquals(0, TimeUtil.stringToLong("not a date", FORMAT));
    }

    @Test
    public void dateDetailRelativeToToday() {
        Calendar day = Calendar.getInstance();
        assertEquals(TimeUtil.TODAY, TimeUtil.getDateDetail(0, day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(TimeUtil.YESTERDAY, TimeUtil.getDateDetail(1, day.getTimeInMillis()));

        // Eleven days after yesterday is ten days ahead, neither today nor yesterday, so the
        // weekday or month-day forms apply.
        day.add(Calendar.DAY_OF_MONTH, 11);
        String[] weekdays = {TimeUtil.SUNDAY, TimeUtil.MONDAY, TimeUtil.TUESDAY, TimeUtil.WEDNESDAY,
                TimeUtil.THURSDAY, TimeUtil.FRIDAY, TimeUtil.SATURDAY};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one.
        assertEquals(weekdays[day.get(Calendar.DAY_OF_WEEK) - 1], TimeUtil.getDateDetail(0, day.getTimeInMillis()));
        // With 1 as the first argument, the same day reads as month-day with no zero padding, such
        // as 3-7.
        assertEquals((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                TimeUtil.getDateDetail(1, day.getTimeInMillis()));
        assertNull(TimeUtil.getDateDetail(0, "not a date", FORMAT));
    }
}
