/*
 * Static date and time helpers built on SimpleDateFormat and Calendar in the default time zone and
 * locale. They format epoch milliseconds, find week bounds and weekday names, compute day offsets
 * from now, and compare the current clock with HH:mm:ss times of the current day. The time-of-day
 * checks format now as text, splice in the target time and parse both through str2Long, so their
 * patterns must stay in step with its yyyy-MM-dd HH:mm:ss. lastRefreshTime is shared static state,
 * written by setLastRefreshTime and read by getLastRefreshTime.
 */
package com.sylavik.windomemploy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    private String TAG = this.getClass().getSimpleName();


    public static String getGTMTime() {
        int msInSec = 1000;
        int secInMin = 60;
        int minInHr = 60;
        int Minutes = 0;
        int Hours = 0;
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        TimeZone zone = dateFormat.getTimeZone();
        // Offset of the default zone at this instant, in minutes; for example UTC+8 gives 28800000
        // / 1000 / 60 = 480 minutes and Hours = 8.
        Minutes = (zone.getOffset(date.getTime())) / msInSec / secInMin;
        Hours = Minutes / minInHr;
        zone = TimeZone.getTimeZone("GMT Time" + ((Hours >= 0) ? ("+" + Hours) : ("" + Hours)) + ":" + Minutes);
        dateFormat.setTimeZone(zone);
        return dateFormat.format(date);
    }

    public static String long2Date(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // millSec is unboxed here, so a null Long throws NullPointerException.
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * 是否为今天
     */
    public static boolean isToday(long rqDate) {
        // Compares calendar days as yyyy-MM-dd text in the default zone, so any two instants on
        // the same local day match, such as 00:05 and 23:55.
        String currentDate = long2Date("yyyy-MM-dd", rqDate);
        String currentDate2 = long2Date("yyyy-MM-dd", new Date().getTime());
        return currentDate.equals(currentDate2);
    }


    /**
     * 钟点
     */
    public static String long2HHmm(long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // format(Object) accepts the boxed long as a Number of epoch milliseconds;
        // getTimeAndFormat and getMonAndDay rely on this too.
        return sdf.format(millSec);
    }


    public static String getCurrentTime4Format(String formatStr) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(formatStr);
        return sDateFormat.format(new java.util.Date());
    }

    public static String getTimeAndFormat(String formatStr, long millSec) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(millSec);
    }


    public static String getWeekStartAndEnd(long millSec) {
        // Monday-to-Sunday span of the week containing millSec; a Wednesday gives the Monday two
        // days earlier through the Sunday four days later.
        return getTimeAndFormat("MM/dd", getStartOfWeek(millSec).getTime()) + "-" + getTimeAndFormat("MM/dd", getEndOfWeek(millSec).getTime());
    }


    public static int getDayOffset(long millSec) {

        Logs.e("getDayOffset", millSec + "");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millSec);
        // Returns the day of the year, from 1 to 365 or 366, not a difference between two days.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }


    public static String getTodayAndWeekAfter() {
        // Today through six days ahead, seven days inclusive, formatted as MM/dd-MM/dd.
        return getTimeAndFormat("MM/dd", new Date().getTime()) + "-" + TimeUtil.getTimeAndFormat("MM/dd", getMillDayOffSet(6));
    }

    public static String getFormatStrAfterToday(int dayOffSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(new Date().getTime());
        // Adding to DAY_OF_YEAR carries into the year, so +1 on the last day of a year gives the
        // first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, dayOffSet);
        // The result is a single weekday character taken from getWeekStr.
        return getWeekStrSimple(calendar.getTime().getTime());
    }

    public static long getMillDayOffSet(int dayOffSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffSet);
        // Keeps the current time of day; only the date moves.
        return calendar.getTime().getTime();
    }

    /**
     * This is an instance method, unlike the others, so callers need a TimeUtil object.
     */
    public String getWeekStrAfterToday(int dayOffSet) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffSet);
        return getWeekStr(calendar.getTime().getTime());
    }


    /**
     * 方法名： getStartOfWeek
     * 描述：获取给定时间 所在一周时间的 周一
     *
     * @Returns： Date
     */
    public static Date getStartOfWeek(long millSec) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millSec));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Only the day changes; the hour, minute and second of millSec are kept. getEndOfWeek does
        // the same.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTime();
    }

    /**
     * 方法名： getEndOfWeek
     * 描述：获取给定时间所在周的 周日
     *
     * @Returns： Date
     */
    public static Date getEndOfWeek(long millSec) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(millSec));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return cal.getTime();
    }

    /**
     * 方法名： getCurrentTimeFormat
     * 描述：获取当前系统时间
     *
     * @Returns： String
     */

    public static String getCurrentTimeFormat() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sDateFormat.format(new java.util.Date());
    }


    /**
     * 无格式当前时间.
     *
     * @return 默认yyyyMMddHHmmss
     */
    public static String getCurrentTimeNoFormat() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return sDateFormat.format(new java.util.Date());
    }


    /**
     * Empty until setLastRefreshTime runs; until then getLastRefreshTime uses its current-time
     * wording.
     */
    private static String lastRefreshTime = "";

    public static void setLastRefreshTime() {
        lastRefreshTime = getCurrentTimeFormat();
    }

    public static String getLastRefreshTime() {
        if (StringUtil.isEmpty(lastRefreshTime)) {
            // replaceAll treats @time as a regex that matches literally, and the formatted date
            // holds no $ or backslash to disturb the replacement.
            return "当前时间为 @time".replaceAll("@time", getCurrentTimeFormat());
        }
        return "上次刷新时间为 @time".replaceAll("@time", lastRefreshTime);
    }

    /**
     * 获取昨天的时间.
     *
     * @return the yestotay time
     */
    public static String getYestotayTime() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(cal.getTime());
    }

    /**
     * 进场时间。
     *
     * @param timeSection 形实如：09:30:00-10:30:00
     * @return true, if successful
     */
    public static boolean timeIsIn(String timeSection) {
        int divPos = timeSection.indexOf("-");
        // Splits at the first dash; the start is inclusive and the end exclusive, so
        // 09:30:00-10:30:00 holds from 09:30:00 until just before 10:30:00. Without a dash,
        // indexOf gives -1 and substring throws.
        return timeIsUp(timeSection.substring(0, divPos)) && !timeIsUp(timeSection.substring(divPos + 1, timeSection.length()));
    }

    /**
     * 当前时间是否已到达给定时刻.
     *
     * @param timeStr the time str 形式 07:30:00
     * @return true, if successful
     */
    public static boolean timeIsUp(String timeStr) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and reparsing truncates now to whole seconds, which lets timeIs compare it
        // for equality.
        long time = str2Long(df.format(new Date())); // new Date()为获取当前系统时间
        // substring(0, 11) keeps the ten-character date plus the space, so timeStr becomes the
        // clock part of today's timestamp.
        return time >= str2Long(df.format(new Date()).substring(0, 11) + timeStr);
    }

    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date()).substring(0, 11);

    }

    /**
     * Time is.
     *
     * @param timeStr the time
     * @return true, if successful
     */
    public static boolean timeIs(String timeStr) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = str2Long(df.format(new Date())); // new Date()为获取当前系统时间
        // The comparison is at whole-second precision, so this is true only during the one second
        // that matches timeStr.
        return time == str2Long(df.format(new Date()).substring(0, 11) + timeStr);
    }

    /**
     * 日切时间
     *
     * @return the later time
     */
    public static long getMidnightTime() {
        String timeSection = getCurrentDay() + " 00:00:00";
        // Start of the current local day in epoch milliseconds.
        return str2Long(timeSection);
    }


    /**
     * 把时间字符串转化为毫秒值形式。
     *
     * @param dateStart 时间字符串
     * @return the long
     */
    public static long str2Long(String dateStart) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = format.parse(dateStart);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing fails, the exception is printed and d1 stays null, so the call ends in a
        // NullPointerException here.
        return d1.getTime();
    }


    public static String getMonAndDay(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }


    public static boolean hasStartInThirty() {
        // True in the first half hour after 09:00, 15:00, 20:00 or midnight, each window
        // half-open; for example 09:29:59 gives true and 09:30:00 gives false.
        return (timeIsUp("09:00:00") && !timeIsUp("09:30:00"))
                || (timeIsUp("15:00:00") && !timeIsUp("15:30:00"))
                || (timeIsUp("20:00:00") && !timeIsUp("20:30:00"))
                || (timeIsUp("00:00:00") && !timeIsUp("00:30:00"));
    }

    public static boolean timeIsThirty() {
        // Each check matches a single second, so this is true only at exactly half past one of
        // those hours.
        return timeIs("09:30:00") || timeIs("15:30:00") || timeIs("20:30:00") || timeIs("00:30:00");
    }

    public static Long getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // Calendar.add clamps the day when the earlier month is shorter, so the 31st becomes that
        // month's last day.
        return calendar.getTime().getTime();
    }


    public static Long getLastYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        // The 29th of February becomes the 28th in a year without one.
        return calendar.getTime().getTime();
    }


    /**
     * 方法名： getWeek
     * 描述： 获取星期
     *
     * @Returns： String
     */
    public static String getWeek(long millSec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millSec);
        // EEEE gives the full weekday name in the default locale, whereas getWeekStr always
        // returns Chinese names.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(c.getTime());
    }


    /**
     * 方法名： getWeekOfYear
     * 描述： 获取本年的第几周
     *
     * @Returns： int
     */
    public static int getWeekOfYear() {
        Calendar c = Calendar.getInstance();
        // WEEK_OF_YEAR follows the locale's first day of week and minimal days, so late December
        // can report week 1 of the next year.
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获取某个日期所在年的第几周
     */
    public static int getWeekOfYear(long millsec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millsec);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 方法名： getDayOfYear
     * 描述： 获取本年的第几天
     *
     * @Returns： int
     */
    public static int getDayOfYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfYear(long millsec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millsec);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfWeek(long millSec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millSec);
        // Calendar numbers days from SUNDAY as 1 to SATURDAY as 7, which is the mapping getWeekStr
        // relies on.
        return c.get(Calendar.DAY_OF_WEEK);
    }


    public static String getWeekStr(long millSec) {
        // All values from 1 to 7 are mapped, so the numeric text would be returned only if none
        // matched.
        String str = String.valueOf(getDayOfWeek(millSec));
        if ("1".equals(str)) {
            str = "星期日";
        } else if ("2".equals(str)) {
            str = "星期一";
        } else if ("3".equals(str)) {
            str = "星期二";
        } else if ("4".equals(str)) {
            str = "星期三";
        } else if ("5".equals(str)) {
            str = "星期四";
        } else if ("6".equals(str)) {
            str = "星期五";
        } else if ("7".equals(str)) {
            str = "星期六";
        }
        return str;
    }

    public static String getWeekStrSimple(long millSec) {
        String weekStr = getWeekStr(millSec);
        // Returns only the last character of the weekday name, e.g. "一" from "星期一".
        return weekStr.substring(weekStr.length() - 1, weekStr.length());
    }


    public static String getDateAndWeek(long millSec) {
        // Date as yyyy-MM-dd, then three spaces, then the Chinese weekday name.
        return long2Date(millSec) + "   " + getWeekStr(millSec);

    }

    public static String long2Date(long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millSec);
        return sdf.format(date);
    }


}
