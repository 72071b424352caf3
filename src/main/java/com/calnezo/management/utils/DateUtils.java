/*
 * Static helpers that convert between date strings, Date objects and millisecond timestamps, build
 * elapsed-time and countdown strings, and format percentages and decimals. Most methods create
 * their own SimpleDateFormat per call. They parse or format either in the JVM default time zone or
 * in a fixed GMT+08 zone. getDayTime, getServerTime, getServerDate and getLong also call
 * TimeZone.setDefault(GMT+08), so after any of them runs, every default-zone method here works in
 * GMT+08 as well. getServerDate and getBeforeDay read the clock through getServerTime. The one
 * shared formatter, sdf, is used only by getLong.
 */
package com.calnezo.management.utils;


import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {
    /**
     * 把yyyy-MM-dd HH:mm:ss格式的字符串转换成秒数，解析失败返回0
     *
     * @param date
     * @return
     */
    public static long getDateSencods(String date) {
        long sencod = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsed in the default zone; integer division drops the milliseconds, and any
            // exception leaves the result at 0.
            sencod = sdf.parse(date).getTime() / 1000;//获取秒数
        } catch (Exception e) {
        }
        return sencod;
    }

    /**
     * 把日期格式的字符串转化成日期格式(yyyy-MM-dd HH:mm)
     *
     * @param dateString
     * @return
     */
    public static Date formatDate(String dateString) {
        // Default zone, minutes precision; input with a seconds part still parses because trailing
        // text is ignored, and any failure returns null.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            d = df.parse(dateString);
        } catch (Exception e2) {

        }
        return d;
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss格式的字符串按GMT+8转化成日期，解析失败返回当前时间
     *
     * @param dateString
     * @return
     */
    public static Date formatDates(String dateString) {
        Date d;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Fixed GMT+08 zone, so the result does not depend on the device default; unlike the
            // other parsers, a failure falls back to the current time instead of null.
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            d = df.parse(dateString);
        } catch (Exception e2) {
            d = new Date();
        }
        return d;
    }

    /**
     * 把yyyyMMdd格式的字符串转化成日期
     *
     * @param dateString
     * @return
     */
    public static Date formatDatey(String dateString) {
        Date d = null;
        try {
            // For example, "20200115" becomes midnight of 15 January 2020 in the default zone;
            // failure returns null.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            d = df.parse(dateString);
        } catch (Exception e2) {

        }
        return d;
    }

    /**
     * 把日期按GMT+8格式化为yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String formatString(Date date) {
        String d = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Always renders in GMT+08; if formatting throws, the method returns null.
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            d = df.format(date);
        } catch (Exception e2) {

        }
        return d;
    }

    /**
     * 把日期格式的字符串转化成日期格式
     *
     * @param dateString
     * @param pattern
     * @return
     */
    public static Date formatDate(String dateString, String pattern) {
        Date d = null;
        try {
            // Both the pattern and the parse are inside the try, so an invalid pattern also yields
            // null.
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            d = dateFormat.parse(dateString);
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * 获得指定日期的月份包含的天数
     *
     * @param dateS
     * @param format
     * @return
     */
    public static int getDaysOfMonth(String dateS, String format) {
        // For example, ("2020-02-15", "yyyy-MM-dd") gives 29; a parse failure passes the null from
        // formatDate straight into setTime.
        Date date = formatDate(dateS, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 按类型(yy/MM/dd)给日期dt加num，输出yyyyMMdd
     *
     * @param type
     * @param dt
     * @param num
     * @return
     */
    public static String addTime(String type, Date dt, int num) {
        if (dt == null) {
            return null;
        }
        if (dt.equals("")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(dt);
        // type is compared with equals, so it must be non-null; any value other than "yy", "MM" or
        // "dd" leaves the date unchanged and only reformats it.
        if (type.equals("yy")) {
            rightNow.add(Calendar.YEAR, num);
        } else if (type.equals("MM")) {
            rightNow.add(Calendar.MONTH, num);
        } else if (type.equals("dd")) {
            // Calendar.add carries over into the next year, so 2020-12-31 plus 1 gives "20210101";
            // with "MM", 2020-01-31 plus 1 is clamped to "20200229".
            rightNow.add(Calendar.DAY_OF_YEAR, num);
        }

        return sdf.format(rightNow.getTime());
    }

    /**
     * 给日期dt加num天，输出yyyy-MM-dd
     *
     * @param dt
     * @param num
     * @return
     */
    public static String addTimes(Date dt, int num) {
        if (dt == null) {
            return null;
        }
        if (dt.equals("")) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(dt);
        // Negative num subtracts days; for example, 2020-02-28 plus 2 gives "2020-03-01".
        rightNow.add(Calendar.DAY_OF_YEAR, num);

        return sdf.format(rightNow.getTime());
    }

    /**
     * 按指定格式格式化日期
     *
     * @param formatStr
     * @param dt
     * @return
     */
    public static String formatTime(String formatStr, Object dt) {
        if (dt == null) {
            return null;
        }
        if (dt.equals("")) {
            return "";
        }
        // DateFormat.format(Object) accepts a Date or a Number read as epoch milliseconds; any
        // other type throws IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(formatStr);

        return df.format(dt);
    }

    /**
     * 按指定格式格式化日期并转成Long
     *
     * @param formatStr
     * @param dt
     * @return
     */
    public static Long formatTimeL(String formatStr, Object dt) {
        if (dt == null) {
            return null;
        }
        if (dt.equals("")) {
            return 0L;
        }
        SimpleDateFormat df = new SimpleDateFormat(formatStr);

        // The pattern must produce digits only, for example "yyyyMMdd" gives 20200115; separators
        // in the output make Long.valueOf throw NumberFormatException.
        return Long.valueOf(df.format(dt));
    }

    /**
     * 格式化为yyyy-MM-dd HH:mm:ss
     *
     * @param dt
     * @return
     */
    public static String formatLongDate(Object dt) {
        // Null and the empty string both give "", whereas formatShortDate returns null for null.
        if (dt == null || dt.equals("")) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(dt);
    }

    /**
     * 时间戳格式化为yyyy-MM-dd HH:mm:ss
     *
     * @param l
     * @return
     */
    public static String formatLongDate(long l) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(l));
    }


    /**
     * 日期长整型转化 年月
     *
     * @param l
     * @return
     */
    public static String formatLongDateYm(long l) {
        // Renders in the default zone, for example "2020 年 01 月".
        SimpleDateFormat df = new SimpleDateFormat("yyyy 年 MM 月");
        return df.format(new Date(l));
    }

    public static String formatLongStr(long l) {
        // Hours and minutes of the timestamp in the default zone.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(new Date(l));
    }

    /**
     * 格式化为HH:mm
     *
     * @param dt
     * @return
     */
    public static String formaTime(Object dt) {
        if (dt == null || dt.equals("")) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(dt);
    }

    /**
     * 格式化为yyyy-MM-dd
     *
     * @param dt
     * @return
     */
    public static String formatShortDate(Object dt) {
        if (dt == null) {
            return null;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(dt);
    }

    /**
     * Shared by every call to getLong; the zone that getLong sets stays on this instance.
     */
    private static final String formatStr = "HH:mm:ss"; //设置格式
    private static SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

    /**
     * 根据两个时间(yyyy-MM-dd HH:mm:ss)，计算出时差
     *
     * @param begin 开始时间
     * @param end   结束时间
     * @return X天X时X分X秒
     */
    public static String getTimeFromInt(String begin, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = "0天0时0分0秒";
        try {
            Date end_date = df.parse(end);
            Date begin_date = df.parse(begin);
            // Example: a difference of 90,061,000 ms gives day 1, hour 25-24=1, min 1501-1440-60=1
            // and second 1, so the text is "01天1时1分1秒".
            long count = end_date.getTime() - begin_date.getTime();
            if (count <= 0) {
                return s;
            }
            long day = count / (24 * 60 * 60 * 1000);
            long hour = (count / (60 * 60 * 1000) - day * 24);
            long min = ((count / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long second = (count / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // Only the day count gets a leading zero below 10; the hour, minute and second are not
            // padded.
            if (day < 10) {
                s = "0" + day + "天" + hour + "时" + min + "分" + second + "秒";
            } else {
                s = day + "天" + hour + "时" + min + "分" + second + "秒";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getTimeFromInt(String begin, String end, String tagName) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end_date = df.parse(end);
            Date begin_date = df.parse(begin);
            long count = end_date.getTime() - begin_date.getTime();
            if (count <= 0) {
                // "0" + 0 concatenates to "00".
                return "0" + 0;
            }
            long day = count / (24 * 60 * 60 * 1000);
            long hour = (count / (60 * 60 * 1000) - day * 24);
            long min = ((count / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long second = (count / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // Returns the chosen component padded to two digits; an unknown tag or a parse failure
            // falls through to "0".
            if (tagName.equals("day")) {
                return autoGenericCode1("" + day, 2);
            } else if (tagName.equals("hour")) {
                return autoGenericCode1("" + hour, 2);
            } else if (tagName.equals("min")) {
                return autoGenericCode1("" + min, 2);
            } else if (tagName.equals("s")) {
                return autoGenericCode1("" + second, 2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 按指定位数在前面补零
     *
     * @param code
     * @param length
     * @return
     */
    public static String autoGenericCode1(String code, int length) {

        // The width is a minimum, so ("7", 2) gives "07" and ("123", 2) stays "123"; non-numeric
        // input throws NumberFormatException.
        int intCode = Integer.parseInt(code);
        return String.format("%0" + length + "d", intCode);
    }

    /**
     * @param code 编号
     * @return String 编号加1后按指定位数补零
     */
    private static String autoGenericCode(String code, int l) {

        // Increments before padding, so ("9", 3) gives "010".
        int intCode = Integer.parseInt(code) + 1;
        return String.format("%0" + l + "d", intCode);
    }


    public static String autoPercentCode(double a) {

        // The percent format multiplies by 100, so 0.1234 becomes "12.34%" with at least two
        // decimals; separators follow the default locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        return nf.format(a);
    }

    public static String autoPercentCode(float a, int num) {

        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(num);
        return nf.format(a);
    }

    public static String getTimeFromInt(long l) {
        if (l <= 0) {
            return "已结束";
        }
        System.out.println("剩余时间= " + l);
        // Truncating division peels off each unit in turn; 3,723,000 ms gives "0天1小时2分3秒".
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        System.out.println("剩余时间= " + day + "天" + hour + "小时" + min + "分" + s + "秒");
        return day + "天" + hour + "小时" + min + "分" + s + "秒";
    }

    public static String getTimeFromStr(long l) {
        if (l <= 0) {
            return "已结束";
        }
        System.out.println("剩余时间= " + l);
        long day = l / (24 * 60 * 60 * 1000);
        // Subtracts the larger units before dividing, which gives the same values as the method
        // above; every part is then padded, so 90,061,000 ms gives "01天01时01分01秒".
        long hour = (l - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = (l - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
        long s = (l - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;
        System.out.println("剩余时间= " + day + "天" + hour + "时" + min + "分" + s + "秒");
        return autoGenericCode1(day + "", 2) + "天" + autoGenericCode1(hour + "", 2) + "时" + autoGenericCode1(min + "", 2) + "分" + autoGenericCode1(s + "", 2) + "秒";
    }

    public static String getTimeFromStrm(long l) {
        if (l <= 0) {
            return "已结束";
        }
        System.out.println("剩余时间= " + l);
        String s1;
        // Days are not split out, so hours can exceed 24; 5,400,000 ms gives " 1 小时 30 分钟" and
        // 300,000 ms gives "05 分钟".
        long hour = (l) / (60 * 60 * 1000);
        long min = (l - hour * 60 * 60 * 1000) / (60 * 1000);
        if (hour > 0) {
            s1 = " " + hour + " 小时 " + autoGenericCode1(min + "", 2) + " 分钟";
        } else {
            s1 = autoGenericCode1(min + "", 2) + " 分钟";
        }

        return s1;
    }

    /**
     * Date-only pattern used by formatPhotoDate(long).
     */
    private final static String PATTERN = "yyyy-MM-dd";

    /**
     * 格式化日期和时间
     *
     * @param pattern  样式
     * @param dateTime 时间
     * @return 格式化后的时间
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
        // Always GMT+08, whatever the default zone.
        sDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sDateFormat.format(new Date(dateTime + 0)); // 时间戳转换成时间
    }

    /**
     * 生成以当前时间命名的图片文件名
     *
     * @return
     */
    public static String getImageName() {
        final String PATTERN = "yyyyMMddHHmmss";
        // Second precision in the default zone, so two calls within the same second return the
        // same name.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date())
                + ".jpg";
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param timeMillis
     * @param pattern
     * @return
     */
    public static String timeFormat(long timeMillis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * 时间戳格式化为yyyy-MM-dd
     *
     * @param time
     * @return
     */
    public static String formatPhotoDate(long time) {
        return timeFormat(time, PATTERN);
    }

    /**
     * 得到照片文件上次修改时间，文件不存在时返回1970-01-01
     *
     * @param filePath
     * @return
     */
    public static String formatPhotoDate(String filePath) {
        String date = "";
        File file = new File(filePath);
        // A missing file gives the fixed text "1970-01-01"; otherwise the last-modified time is
        // formatted in the default zone.
        if (file.exists()) {
            long time = file.lastModified();
            date = formatPhotoDate(time);
        } else {
            date = "1970-01-01";
        }
        return date;
    }

    public static String decimaScale(double result, int scale) {
        String resultDesc = "";
        // Zero is returned as a literal "0.00", but other values drop trailing zeros and use
        // grouping, so (2.5, 2) gives "2.5" and (12345.6, 2) gives "12,345.6" in an English
        // locale.
        if (result == 0) {
            resultDesc = "0.00";
        } else {
            try {
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(scale);
                resultDesc = nf.format(result);
            } catch (Exception e) {
                Logger.e(e, "");
                resultDesc = String.valueOf(result);
            }
        }
        return resultDesc;
    }

    /**
     * 获取今天是周几
     */
    public static int getToDayIsWeekDay() {
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so the result is Sunday 0, Monday 1 and so
        // on up to Saturday 6.
        int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        return weekday;
    }


    /**
     * 获取北京标准时间，TimeZoom=+8
     *
     * @return
     */
    public static long getDayTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        // Epoch milliseconds are the same in every zone, so the value equals the current time; the
        // lasting effect is that the JVM default zone becomes GMT+08.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当前时间，时钟早于阈值时取GMT+8当前时间
     *
     * @return
     */
    public static long getServerTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
        long curServerTime = System.currentTimeMillis() - 1;
        // The getDayTime fallback runs only when the adjusted clock reading is below this
        // constant.
        if (curServerTime < 1481968255) {
            curServerTime = getDayTime();
        }

        return curServerTime;
    }

    /**
     * 获取服务器当前日期
     *
     * @return
     */
    public static String getServerDate() {
        String sDateTime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
            // The fixed zone on the formatter makes the output GMT+08 regardless of the default;
            // format accepts the long because it is boxed as a Number.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            long serverTime = DateUtils.getServerTime();
            sDateTime = simpleDateFormat.format(serverTime);
            Logger.d(sDateTime);
        } catch (Exception e) {
            sDateTime = "";
        }
        return sDateTime;
    }

    /**
     * 获取前几天的日期
     *
     * @param day
     * @return
     */
    public static String getBeforeDay(int day) {
        Calendar cl = Calendar.getInstance();
        long serverCurrentTimeMillis = DateUtils.getServerTime();
        cl.setTimeInMillis(serverCurrentTimeMillis);
        int mDay = cl.get(Calendar.DATE);
        // Calendar is lenient, so a negative or zero day-of-month rolls back into the previous
        // month; on the 3rd, going back 5 days lands on the 29th or 28th of the prior month.
        cl.set(Calendar.DATE, mDay - day);
        int year = cl.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; neither month nor day is zero-padded, so the output looks
        // like "2020-3-5".
        int month = cl.get(Calendar.MONTH) + 1;

        int m_day_of_month = cl.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "-" + month + "-" + m_day_of_month);
        return year + "-" + month + "-" + m_day_of_month;
    }


    public static long getLong(String curTime) {
        long longtime = 0;
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));

            // Only a time of day is parsed, so the result is measured from 1970-01-01 in GMT+08:
            // "08:00:00" gives 0 and "09:00:00" gives 3,600,000; a parse failure also gives 0.
            Date curTimeDate = sdf.parse(curTime);
            longtime = curTimeDate.getTime();
        } catch (ParseException e) {
            Logger.e(e, "e");
        }
        return longtime;
    }

    public static long getLongss(String time) {
//字符串格式--“hh:mm:ss”--08:30:00；
        int index1 = time.indexOf(":");
        // The hour must be two digits; with "8:30:00" the minute slice from index 2 to 5 becomes
        // "30:" and parseInt throws.
        String h = time.substring(0, index1);
        int hh = Integer.parseInt(h);
        String m = time.substring(index1 + 1, 5);// 从第一个冒号后一位到第5位，即为分钟；
        int mi = Integer.parseInt(m);
        // Seconds are ignored; "08:30:00" gives (8*3600 + 30*60)*1000 = 30,600,000.
        return (hh * 60 * 60 + mi * 60) * 1000L;
    }


    /* 用于判断当前时间是否在指定的时间范围中，
     * 当前时间：格式--“hh:mm:ss”；
     时间范围：startTime-"hh:mm:ss";endTime-"hh:mm:ss"
    * */

    //        如果tStart<tEnd，则表明是未跨凌晨的情况，此时判断cs是否在start和end之间；
    //        如果tStart>tEnd，则表明是跨凌晨的情况       ，此时判断cs是否在end和start之外；
    public static boolean isInZone(String currentTime_str, String startTime_str, String endTime_str) {
        boolean result = true;

        long tStart = getLongss(startTime_str);
        long tEnd = getLongss(endTime_str);
        long cs = getLongss(currentTime_str);
        // In both branches the start is inclusive and the end exclusive; when start equals end the
        // else branch runs, its inner test can never hold, and every time counts as inside.
        if (tStart < tEnd) {
            System.out.println("tStart < tEnd");
            result = (tStart <= cs && cs < tEnd) ? true : false;
        } else {
            System.out.println("tStart > tEnd");
            // Example across midnight: start 22:00, end 06:00 and current 23:30 fail the inner
            // test because 23:30 is not before 22:00, so the negation returns true.
            result = (cs >= tEnd && cs < tStart) ? true : false;
            result = !result;
        }

        return result;
    }

}
