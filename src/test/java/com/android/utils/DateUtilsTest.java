/*
 * Tests DateUtils against fixed times: conversions with their fallbacks for blank or bad input,
 * day and weekday logic, durations, concurrent use of its shared formatters, and times relative to
 * now. One test changes the JVM default zone, so the saved zone is put back after each test.
 */
package com.android.utils;

import static com.android.utils.DateUtils.convertMMTime;
import static com.android.utils.DateUtils.getCollectTime;
import static com.android.utils.DateUtils.getDate;
import static com.android.utils.DateUtils.getDateFormat;
import static com.android.utils.DateUtils.getFormatDate;
import static com.android.utils.DateUtils.getFormatDate2;
import static com.android.utils.DateUtils.getFormatDate3;
import static com.android.utils.DateUtils.getFormatDate4;
import static com.android.utils.DateUtils.getFormatDate5;
import static com.android.utils.DateUtils.getFormatDate6;
import static com.android.utils.DateUtils.getFormatDate7;
import static com.android.utils.DateUtils.getFormatDate8;
import static com.android.utils.DateUtils.getFormatDateByYYmmdd;
import static com.android.utils.DateUtils.getFormatDateByYYmmdd2;
import static com.android.utils.DateUtils.getFormatDateByYYmmddET;
import static com.android.utils.DateUtils.getFormatDateDisparity;
import static com.android.utils.DateUtils.getFormatMD;
import static com.android.utils.DateUtils.getFormatMD1;
import static com.android.utils.DateUtils.getFormatYMD;
import static com.android.utils.DateUtils.getFormatYMDE;
import static com.android.utils.DateUtils.getTimeInSeconds;
import static com.android.utils.DateUtils.getTimeStr;
import static com.android.utils.DateUtils.getTimeStrMinute;
import static com.android.utils.DateUtils.getWeek;
import static com.android.utils.DateUtils.getYymmddByDelYYmmdd;
import static com.android.utils.DateUtils.hhmmssFormat;
import static com.android.utils.DateUtils.hhmmssFormat_One;
import static com.android.utils.DateUtils.isToday;
import static com.android.utils.DateUtils.isYeaterday;
import static com.android.utils.DateUtils.stringToDate;
import static com.android.utils.DateUtils.yymmdd;
import static com.android.utils.DateUtils.yymmddByDel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    /**
     * A Tuesday, as the weekday names expected below confirm; its single-digit hour and minute
     * check zero padding.
     */
    private static final String T = "2024-07-16 09:05:59";
    /**
     * JUnit builds a new instance per test, so this holds the default zone as it was before each
     * test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static Date at(String time) throws Exception {
        return stringToDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    @Test
    public void conversionsAndTheirBlankOrBadInput() throws Exception {
        long millis = hhmmssFormat_One.parse(T).getTime();
        // Each expected piece matches the call in the same position; getFormatMD drops leading
        // zeros, so 2024-03-05 gives 3月5.
        assertEquals("2024.07.16 09:05|2024.07.16 Tue 09:05|07月16日 Tue|2024.07.16|2024-07-16|2024年07月16日|07月16日|09:05|2024.07.16|07.16"
                        + "|07-16|09:05|2024.07.16 Tue|07-16|2024.07.16|3月5|星期二",
                String.join("|", getYymmddByDelYYmmdd(T), getFormatDateByYYmmddET(T), getFormatDate("2024-07-16"), getFormatDateByYYmmdd(T),
                        getFormatDateByYYmmdd2(T), getFormatDate2("2024-07-16"), getFormatDate3("2024-07-16"), getFormatDate4(T),
                        getFormatDate5(T), getFormatDate6(T), getFormatDate7(millis), getFormatDate8(millis), getFormatYMDE(T),
                        getFormatMD1(T), getFormatYMD(T), getFormatMD("2024-03-05 10:00:00"), getDate("2024-07-16")));
        // The first pair is 90 s apart and is expected as 90000 ms; the unparsable pair is
        // expected to add 0.
        assertEquals(90000, getFormatDateDisparity("2024-07-16 10:00:00", "2024-07-16 10:01:30") + getFormatDateDisparity(T, "bad"));
        assertEquals(at(T), getDateFormat("2024-07-16 09-05-59"));
        // The millisecond overload drops the sub-second part: T plus 999 ms comes back equal to T.
        assertEquals(getDateFormat(at(T).getTime() + 999), at(T));
        assertThrows(IllegalArgumentException.class, () -> getDateFormat("bad"));
        assertEquals("", getDate(null) + getFormatDate("") + getYymmddByDelYYmmdd(" ") + getFormatDateByYYmmddET(null));
        assertEquals("", getFormatYMDE("") + getFormatYMDE("bad") + getFormatMD1("bad") + getFormatYMD("bad") + getFormatMD(""));
        // Unlike the blank cases above, getDate falls back to today's weekday name for bad input,
        // and getFormatDateByYYmmdd gives today's date for empty input.
        assertEquals(getWeek(new Date()), getDate("bad"));
        assertEquals(yymmddByDel.format(new Date()), getFormatDateByYYmmdd(""));
    }

    @Test
    public void sameDayYesterdayAndWeekNames() throws Exception {
        long noon = yymmdd.parse("2024-07-16").getTime() + 12 * 3600000;
        assertTrue(isToday(noon, "2024-07-16"));
        assertFalse(isToday(noon, "2024-07-15") || isToday(noon, "2024-07-17") || isToday(noon, "bad"));
        Date now = at("2024-07-16 10:00:00");
        String[] old = {"2024-07-15 00:00:00", "2024-07-15 23:59:59", "2024-07-16 00:00:00", "2024-07-17 08:00:00", "2024-07-14 23:59:59"};
        // isYeaterday gives 0 for any time on the day before now and -1 for now's day or later. It
        // gives 1 for anything earlier, so 2024-07-14 23:59:59 already gives 1.
        int[] expected = {0, 0, -1, -1, 1};
        for (int i = 0; i < old.length; i++) {
            assertEquals(old[i], expected[i], isYeaterday(at(old[i]), now));
        }
        assertEquals("星期日 星期六", getWeek(at("2024-07-14 12:00:00")) + " " + getWeek(at("2024-07-20 12:00:00")));
        // With an offset, a positive n moves n - 1 days, and zero or a negative n moves n days.
        // Tuesday with 6 lands on Sunday, and Saturday with 3 on Monday.
        assertEquals("周二 周二 周三 周日 周一 周六 周一", String.join(" ", getWeek(now, 0), getWeek(now, 1), getWeek(now, 2), getWeek(now, 6),
                getWeek(now, -1), getWeek(now, -3), getWeek(at("2024-07-20 12:00:00"), 3)));
    }

    @Test
    public void sharedFormattersServeThreadsAtOnce() {
        ExecutorService threads = Executors.newFixedThreadPool(4);
        CompletableFuture<?>[] runs = new CompletableFuture<?>[4];
        for (int t = 0; t < runs.length; t++) {
            String day = "2024-07-1" + t;
            runs[t] = CompletableFuture.runAsync(() -> {
                for (int i = 0; i < 3000; i++) {
                    assertEquals(day.substring(5, 7) + "月" + day.substring(8) + "日", getFormatDate3(day));
                }
            }, threads);
        }
        // A failed assertion completes its task's future exceptionally, and join then throws, so a
        // formatter that mixes up the threads' input fails the test.
        CompletableFuture.allOf(runs).join();
        threads.shutdown();
    }

    @Test
    public void durations() {
        // Under an hour prints mm:ss, and from an hour hh:mm:ss. For example, 3725 s is 1 h 2 min
        // 5 s, and 90000 s (25 h) prints 01:00:00.
        assertEquals("00:00 02:05 59:59 01:00:00 01:02:05 01:00:00", String.join(" ", getTimeStr(0), getTimeStr(125), getTimeStr(3599),
                getTimeStr(3600), getTimeStr(3725), getTimeStr(90000)));
        assertEquals("02:05 01:02:05", getTimeStrMinute(125) + " " + getTimeStrMinute(3725));
        // Three fields are h:m:s and two are m:s. A non-numeric field keeps only the sum before
        // it, so 1:x:05 gives 3600; null, empty, one field or four fields give 0.
        assertEquals("3723 123 3600 0 0 0 0", getTimeInSeconds("01:02:03") + " " + getTimeInSeconds("02:03") + " " + getTimeInSeconds("1:x:05")
                + " " + getTimeInSeconds(null) + " " + getTimeInSeconds("") + " " + getTimeInSeconds("5") + " " + getTimeInSeconds("1:2:3:4"));
        // Takes milliseconds, drops the part under a second and does not roll minutes into hours:
        // 3725999 ms is 3725 s, shown as 62:05.
        assertEquals("62:05 00:59", convertMMTime(3725999) + " " + convertMMTime(59999));
    }

    @Test
    public void collectTimeIsRelativeToNow() {
        // Reading a static field loads DateUtils and builds its shared formatters before the
        // default zone is changed below.
        hhmmssFormat.getTimeZone();
        // A fixed zone without DST in which it is now 12:xx, so the times below up to 3 hours ago are today.
        int h = 12 - (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", h < -11 ? h + 24 : h)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = new Date().getTime();
        String[] expected = {"刚刚", "刚刚", "11分钟前", "59分钟前", "1小时前", "3小时前", "昨天",
                new SimpleDateFormat("MM-dd").format(new Date(now - 48 * 3600000L))};
        // 10 minutes still counts as just now and 11 as minutes; a full day gives yesterday, and
        // two days the MM-dd date.
        int[] minutesAgo = {0, 10, 11, 59, 60, 180, 24 * 60, 48 * 60};
        for (int i = 0; i < minutesAgo.length; i++) {
            assertEquals(minutesAgo[i] + " min", expected[i], getCollectTime(format.format(new Date(now - minutesAgo[i] * 60000L))));
        }
        assertEquals("", getCollectTime("bad") + getCollectTime(""));
    }
}
