package com.syvarix.utlis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The lesson rows show durations through timestampHHMM: zero, under an hour, over an hour, a day and more. */
public class TimeUtilsTest {

    @Test
    public void timestampHHMMFormatsMinutesAndHoursAndRejectsOutOfRange() {
        TimeUtils time = TimeUtils.getInstance();
        assertEquals("00:00", time.timestampHHMM(0));
        assertEquals("01:05", time.timestampHHMM(65_000));
        assertEquals("1:01:01", time.timestampHHMM(3_661_000));
        assertEquals("00:00", time.timestampHHMM(24 * 60 * 60 * 1000));
    }

    @Test
    public void getMonthCountsFromOne() {
        assertEquals(java.time.LocalDate.now().getMonthValue(), TimeUtils.getInstance().getMonth());
    }
}
