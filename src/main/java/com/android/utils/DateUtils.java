/*
 * Converts between timestamps, Date objects and date-time strings in a handful of fixed patterns,
 * and turns them into display text such as weekday names, durations and relative ages like
 * yesterday or hours ago. Helpers that format or parse through the shared static formatters are
 * synchronized on the class. The rest build a fresh SimpleDateFormat per call and need no lock.
 * Most string parsers catch ParseException and fall back to the calendar's current time or an
 * empty string instead of throwing. getCollectTime chains isYeaterday, getDiffDate and
 * getFormatMD1 to pick relative or absolute wording.
 */
package com.android.utils;

import android.text.TextUtils;

import com.android.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The shared formatters use the device's default locale and time zone. E prints the weekday name
 * in that locale, and day boundaries follow that zone. SimpleDateFormat is not thread-safe, so the
 * helpers that use a shared formatter hold the class lock.
 */
public class DateUtils {

    /**
     * Each formatter here is one instance shared by every caller; the synchronized helpers below
     * serialize their use, so using them directly from elsewhere bypasses that lock.
     */
    public static SimpleDateFormat hhmmssFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public static SimpleDateFormat hhmmssFormat_One = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat yymmdd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat yymmdd_2 = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat yymmddE = new SimpleDateFormat("MM月dd日 E");
    public static SimpleDateFormat yymmddET = new SimpleDateFormat("yyyy.MM.dd E HH:mm");
    public static SimpleDateFormat getYymmddByDel = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat yymmddByDel = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat mmdd = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat mmdd2 = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat mmdd3 = new SimpleDateFormat("MM-dd");
    /**
     * Same pattern as hhmmFormat; getFormatDate8 formats through this one.
     */
    public static SimpleDateFormat mmdd4 = new SimpleDateFormat("HH:mm");

    /**
     * 功能描述：按传入的格式返回时间字符串，date 为空时使用当前时间
     *
     * @param date 日期时间
     * @return String
     */
    public static synchronized String transformTime2longStr(Date date, SimpleDateFormat formater) {
        // A null date means now, so formatting null gives the current time in the formatter's
        // pattern.
        if (date == null) {
            date = new Date();
        }
        return formater.format(date);
    }


    /**
     * Formats a duration in seconds as a clock string in GMT, so no zone offset is added: 75 gives
     * 01:15, and 3725 reaches the hour branch and gives 01:02:05.
     */
    public static String getTimeStr(int second) {

        SimpleDateFormat sdf = null;
        if (second >= 3600) {
            sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        // Zero offset makes the epoch-based Date read as a pure duration; in the device zone the
        // hours would shift by the local offset.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(second * 1000);
        return sdf.format(date);
    }

    /**
     * Same conversion as getTimeStr: the hour field appears only from 3600 seconds up.
     */
    public static String getTimeStrMinute(int second) {

        SimpleDateFormat sdf = null;
        if (second >= 3600) {
            sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(second * 1000);
        return sdf.format(date);
    }

    /**
     * 功能描述：判断 date 是否与 time 为同一天
     *
     * @param time 参照时间（毫秒）
     * @param date 传入的日期，格式 yyyy-MM-dd
     * @return true 同一天 false 不是
     */
    public static synchronized boolean isToday(long time, String date) {
        Boolean b = false;
        try {
            // Formatting then reparsing through yyyy-MM-dd truncates the reference instant to
            // local midnight, so both sides compare as whole days.
            Date today = new Date(time);
            String todayS = yymmdd.format(today);
            today = yymmdd.parse(todayS);
            Date checkDate = yymmdd.parse(date);

            // Equal only when neither is before the other, i.e. both are the same midnight; any
            // parse error, including a null date string, lands in the catch and yields false.
            if (today.before(checkDate) || today.after(checkDate)) {
                b = false;
            } else {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Sums an H:M:S or M:S string into seconds: 1:02:03 gives 3723 and 02:03 gives 123; empty
     * input or any other number of parts gives 0.
     */
    public static int getTimeInSeconds(String time) {
        String[] c;
        int s = 0;
        if (!TextUtils.isEmpty(time)) {
            c = time.split(":");

            // A non-numeric part stops the sum where it fails, so 1:x:3 returns the 3600 already
            // added.
            try {
                if (c.length == 3) {  // 小时：分钟:秒
                    s += Integer.parseInt(c[0]) * 60 * 60;
                    s += Integer.parseInt(c[1]) * 60;
                    s += Integer.parseInt(c[2]);
                } else if (c.length == 2) {
                    s += Integer.parseInt(c[0]) * 60;
                    s += Integer.parseInt(c[1]);
                }
            } catch (NumberFormatException e) {
            }
        }

        return s;
    }

    /**
     * Milliseconds to minutes and seconds with no hour field, so minutes can pass 59: 125000 gives
     * 02:05 and 3723000 gives 62:03.
     */
    public static String convertMMTime(long millis) {
        int seconds = (int) (millis / 1000);
        int secs = seconds % 60;
        int mins = seconds / 60;

        return String.format(Locale.US, "%02d:%02d", mins, secs);
    }

    /**
     * 获取今天日期（时间部分为零点）
     */
    public static Date getDateFormat() {
        // Today's local midnight, made by formatting the current instant to yyyy-MM-dd and parsing
        // it back; if parsing fails the current instant is returned unchanged.
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(d);
        try {
            d = sdf.parse(format);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * 获取今天日期，格式 yyyy-MM-dd
     */
    public static String getDateFormatForSignIn() {
        // Today's date string in the default zone; the catch covers only formatting errors, which
        // would leave null.
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = null;
        try {
            format = sdf.format(d);
        } catch (Exception e) {
            format = null;
        }
        return format;
    }

    /**
     * The round trip through a pattern without milliseconds drops them, so an instant at
     * 12:34:56.789 comes back as 12:34:56.000.
     */
    public static Date getDateFormat(long time) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String format = sdf.format(d);
        try {
            d = sdf.parse(format);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Expects hyphens between hours, minutes and seconds; text in another shape falls back to the
     * Date(String) constructor, which throws IllegalArgumentException when it cannot read the text
     * either.
     */
    public static Date getDateFormat(String time) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        try {
            d = sdf.parse(time);
        } catch (Exception e) {
            d = new Date(time);
        }
        return d;
    }

    /**
     * 功能描述：获取日期对应星期文本
     *
     * @param date 日期
     */
    public static String getWeek(Date date) {
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one indexes this
        // Sunday-first array.
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /**
     * 功能描述：获取日期按 day 偏移后对应的星期文本（day 为正数时先减一）
     *
     * @param date 日期
     */
    public static String getWeek(Date date, int day) {
        // Weekday name offset by day from date: a positive day is first reduced by one, so day 1
        // and day 0 both give the date's own weekday and day -1 gives the previous one.
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        int index = 0;
        if (day > 0) {
            day = day - 1;
        }
        // A single wrap of 7 either way keeps the index in 0..6 when week_index plus day lies in
        // -7..13; for a Saturday (6) with day 3, the sum 6 + 2 = 8 becomes index 1, 周一.
        if ((week_index + day) > 6) {
            index = (week_index + day) - 7;
        } else if ((week_index + day) < 0) {
            index = (week_index + day) + 7;
        } else {
            index = week_index + day;
        }

        return weeks[index];
    }


    /**
     * 功能描述：获取当前时间
     */
    public static String getFormatCurTime() {
        // The plus sign is a literal between the date and time parts.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
        return formatter.format(new Date());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Weekday name for a yyyy-MM-dd string; blank input gives an empty string, and unparseable
     * input leaves the calendar at now, giving today's weekday.
     */
    public static String getDate(String newtime) {
        if (StringUtils.isBlank(newtime)) return "";
        final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(sdf.parse(newtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int wday = c.get(Calendar.DAY_OF_WEEK) - 1;

        return WEEK[wday];
    }

    /**
     * 得到格式化的日期,将年月日的格式转换为显示格式MM月dd日 E
     *
     * @param date 格式 yyyy-MM-dd
     * @return 返回格式化的日期
     */

    public static synchronized String getFormatDate(String date) {
        // Unparseable text leaves the calendar at the current time, so the current date is shown
        // instead of an error; the output is month, day and the locale's short weekday name.
        if (StringUtils.isBlank(date)) return "";
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(yymmdd.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yymmddE.format(c.getTime());
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss and re-emits it as yyyy.MM.dd HH:mm, dropping the seconds; blank
     * input gives an empty string and a failed parse formats the current time.
     */
    public static synchronized String getYymmddByDelYYmmdd(String date) {
        if (StringUtils.isBlank(date)) return "";
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getYymmddByDel.format(c.getTime());
    }

    /**
     * 得到格式化的日期,将年月日的格式转换为显示格式yyyy.MM.dd E HH:mm
     *
     * @param date 格式 yyyy-MM-dd HH:mm:ss
     * @return 返回格式化的日期
     */
    public static synchronized String getFormatDateByYYmmddET(String date) {

        // Blank input gives an empty string; a failed parse formats the current time instead.
        if (StringUtils.isBlank(date)) return "";
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yymmddET.format(c.getTime());
    }

    /**
     * 得到格式化的日期,将年月日的格式转换为显示格式yyyy.MM.dd
     *
     * @param date 格式 yyyy-MM-dd HH:mm:ss
     * @return 返回格式化的日期
     */
    public static synchronized String getFormatDateByYYmmdd(String date) {

        // There is no blank check here, so the input must be non-null; a failed parse formats
        // today's date.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yymmddByDel.format(c.getTime());
    }

    /**
     * 得到格式化的日期,将年月日的格式转换为显示格式yyyy-MM-dd
     *
     * @param date 格式 yyyy-MM-dd HH:mm:ss
     * @return 返回格式化的日期
     */
    public static synchronized String getFormatDateByYYmmdd2(String date) {

        // Same contract as getFormatDateByYYmmdd, but with hyphens between the date fields.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yymmdd.format(c.getTime());
    }

    /**
     * 得到两个时间的差值（毫秒）,date1 - date，格式 yyyy-MM-dd HH:mm:ss，解析失败返回0
     */
    public static synchronized long getFormatDateDisparity(String date, String date1) {

        // Returns date1 minus date, so a later date1 is positive: stamps at 10:00:00 and 10:01:30
        // on the same day give 90000.
        Calendar c = Calendar.getInstance();
        long disparity = 0;
        try {
            c.setTime(hhmmssFormat_One.parse(date));
            long date3 = c.getTimeInMillis();
            c.setTime(hhmmssFormat_One.parse(date1));
            long date2 = c.getTimeInMillis();
            // The difference is assigned only after both parses succeed, so a failure in either
            // returns 0.
            disparity = date2 - date3;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return disparity;
    }


    /**
     * yyyy-MM-dd in, full year, month and day with unit characters out; a failed parse formats
     * today.
     */
    public static synchronized String getFormatDate2(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(yymmdd.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yymmdd_2.format(c.getTime());
    }

    /**
     * yyyy-MM-dd in, month and day with unit characters out; a failed parse formats today.
     */
    public static synchronized String getFormatDate3(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(yymmdd.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mmdd.format(c.getTime());
    }

    /**
     * Time of day as HH:mm from a full yyyy-MM-dd HH:mm:ss stamp; the new output formatter needs
     * no lock, but the shared parser does.
     */
    public static synchronized String getFormatDate4(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    /**
     * Dotted date part only, taken from a full yyyy-MM-dd HH:mm:ss stamp.
     */
    public static synchronized String getFormatDate5(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }

    /**
     * 功能描述：相对 newTime 所在日期判断 oldTime：昨天返回0，今天或之后返回-1，更早返回1
     */
    public static int isYeaterday(Date oldTime, Date newTime) throws ParseException {
        // A null newTime means now; oldTime must be non-null.
        if (newTime == null) {
            newTime = new Date();
        }
        SimpleDateFormat cal = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = cal.format(newTime);
        // today is the local midnight of newTime; the result depends on how far oldTime lies
        // before it.
        Date today = cal.parse(todayStr);
        // Up to 24 hours before that midnight counts as yesterday: with oldTime at 23:00 the
        // previous evening the gap is one hour and the result is 0, while exactly midnight or
        // later gives -1 and anything earlier than the previous midnight gives 1.
        if ((today.getTime() - oldTime.getTime()) > 0 && ((today.getTime() - oldTime.getTime()) <= (24 * 60 * 60 * 1000))) {
            return 0;
        } else if (today.getTime() - oldTime.getTime() <= 0) {  //今天或之后
            return -1;
        } else {   //至少是前天
            return 1;
        }
    }

    /**
     * 功能描述：字符串转日期
     */
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        // A fresh formatter per call, so this needs no lock; the pattern and text come from the
        // caller, and ParseException propagates.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }

    /**
     * 功能描述：格式化时间
     */
    public static String getCollectTime(String time) {
        // Chooses the display text for a yyyy-MM-dd HH:mm:ss stamp: relative wording for today or
        // later, 昨天 for yesterday, and MM-dd for anything older; an unparseable stamp is logged
        // and gives an empty string.
        String result = "";
//      isYeaterday 昨天返回0，今天返回-1，更早返回1
        int date;
        try {
            date = DateUtils.isYeaterday(DateUtils.stringToDate(time, "yyyy-MM-dd HH:mm:ss"), null);
        } catch (ParseException e) {
            Log.e("时间解析失败");
            return result;
        }
        if (date == -1) {

            // getDiffDate parses the same string again and measures from now rather than from
            // midnight.
            result = DateUtils.getDiffDate(time);
        } else if (date == 0) {

            result = "昨天";
        } else {

            result = getFormatMD1(time);
        }
        return result;
    }

    public static String getDiffDate(String dateStr) {

        String day = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = new Date();
            Date oldDate = df.parse(dateStr);


            // The gap is split into whole days, the hours left after days, and the minutes left
            // after hours; getCollectTime calls this only for stamps at or after today's midnight,
            // so days is zero for any past stamp from today.
            long diff = nowDate.getTime() - oldDate.getTime();//差值为毫秒
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60) - days * 24;
            long minutes = diff / (1000 * 60) - days * 24 * 60 - hours * 60;
            long seconds = diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

            Log.d("DateUtils", dateStr);
            Log.d("DateUtils", diff/1000 + "");
            Log.d("DateUtils", days + "");
            Log.d("DateUtils", hours + "");
            Log.d("DateUtils", minutes + "");

            // Hours win over minutes: a gap of 2 h 30 min gives 2小时前, 25 minutes gives 25分钟前, and
            // 10 minutes or less gives 刚刚, as does a negative gap from a future stamp; a parse
            // failure leaves the empty string.
            if (hours > 0) {
                day = hours + "小时前";
            } else if (minutes > 10&&minutes<60) {
                day = minutes + "分钟前";
            }else {
                day = "刚刚";
            }

        } catch (ParseException ignored) {

        }
        return day;
    }


    public static synchronized String getFormatDate6(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(hhmmssFormat_One.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mmdd2.format(c.getTime());
    }

    /**
     * Epoch milliseconds to MM-dd in the default zone through the shared formatter, hence the
     * lock.
     */
    public static synchronized String getFormatDate7(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return mmdd3.format(c.getTime());
    }

    /**
     * Epoch milliseconds to HH:mm in the default zone through the shared formatter.
     */
    public static synchronized String getFormatDate8(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return mmdd4.format(c.getTime());
    }

    //yyyy.MM.dd E
    public static String getFormatYMDE(String time) {
        // Parses yyyy-MM-dd HH:mm:ss and formats the dotted date plus weekday; null or empty input
        // and parse failures both give an empty string.
        String date = "";
        //输入格式 yyyy-MM-dd HH:mm:ss
        if (TextUtils.isEmpty(time)) return date;
        else {
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                date = new SimpleDateFormat("yyyy.MM.dd E").format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Month and day as MM-dd; getCollectTime uses it for stamps older than yesterday.
     */
    public static String getFormatMD1(String time) {
        String date = "";
        //输入格式 yyyy-MM-dd HH:mm:ss
        if (TextUtils.isEmpty(time)) return date;
        else {
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                date = new SimpleDateFormat("MM-dd").format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    //yyyy.MM.dd
    public static String getFormatYMD(String time) {
        // Dotted year, month and day from a full stamp; empty input or a parse failure gives an
        // empty string.
        String date = "";
        //输入格式 yyyy-MM-dd HH:mm:ss
        if (TextUtils.isEmpty(time)) return date;
        else {
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                date = new SimpleDateFormat("yyyy.MM.dd").format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Month and day without zero padding, so single-digit values print as one digit.
     */
    public static String getFormatMD(String time) {
        String date = "";
        //输入格式 yyyy-MM-dd HH:mm:ss
        if (TextUtils.isEmpty(time)) return date;
        else {
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                date = new SimpleDateFormat("M月d").format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
