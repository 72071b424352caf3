/*
 * Converts between epoch-millisecond timestamps, formatted strings and Calendar objects, and
 * builds month lists for pickers. Each formatter is a new SimpleDateFormat built per call in the
 * device's default locale and time zone, so the methods share no state and their results follow
 * those defaults. The day-start helpers feed getTodayEnd and TimeSlot, which measure time from the
 * start of the day that holds a timestamp. The string parsers throw ParseException on text that
 * does not match their pattern. getDateTime2(String) and getDateTime3 catch failures instead and
 * return the placeholder "暂无".
 */
package com.calnezo.management.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDateUtils {
    /**
     * Keeps the calendar day of the timestamp in the default time zone and sets hour, minute and
     * second to zero.
     */
    public static long getTodayStart(long currentTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
       return  calendar.getTimeInMillis();
    }
    /**
     * Returns the current time in milliseconds with no fields cleared.
     */
    public static long getTodayNewStart(){
        Calendar calendar = Calendar.getInstance();
        return  calendar.getTimeInMillis();
    }
    /**
     * Formats the current moment as year and a zero-padded two-digit month.
     */
    public  static  String getDateByCurrentTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(getTodayNewStart());

    }
    public  static  String getDateByCurrentTimeNew(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(time);

    }
    /**
     * Gives only the two-digit month, so January formats as "01".
     */
    public  static  String getDateByCurrentMouthNew(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(time);

    }
    /**
     * Adds a fixed 30 days (30 × 86,400,000 = 2,592,000,000 ms) to the current time; it does not
     * move to a month boundary.
     */
    public static long getTodayNewToMouthStart(){
        Calendar calendar = Calendar.getInstance();
        return  calendar.getTimeInMillis()+24L*3600*1000*30;
    }
    /**
     * Clears the same fields as getTodayStart but returns the Calendar, so callers can keep
     * adjusting its fields.
     */
    public static Calendar getTodayStartCalendar(long currentTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        return  calendar;
    }

    public static long getTodayEnd(long currentTime){
        // Adds 86,400,000 ms and subtracts 1,000, which lands on 23:59:59 of the same day. The int
        // product fits in an int, and the long start widens the sum.
        return  (getTodayStart(currentTime)+24*60*60*1000-1000);
    }

    public static String getDateByCurrentTiem(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(currentTime);
    }
    public static String getDateByCurrentTiem2(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(currentTime);
    }

    public static String getDateByCurrentTiem3(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(currentTime);
    }
    /**
     * 获取当前日期
     * @param currentTime
     * @return
     */
    public static String getDateByCurrentTiem1(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(currentTime);
    }
    /**
     * Uses the same pattern that getTimeTransMilSendond2 parses back.
     */
    public static String getDateTime(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(currentTime);
    }
    /**
     * Expects epoch milliseconds as decimal text. Null or empty input returns "暂无". Non-numeric
     * text makes Long.parseLong throw NumberFormatException, and the catch turns that into the
     * same placeholder.
     */
    public static String getDateTime3(String currentTimeLong){
        String dateTime="暂无";
        try {
            Log.i("currentTimeLong",currentTimeLong);
            if(TextUtils.isEmpty(currentTimeLong))
            {
                return  dateTime ;
            }
            else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateTime=sdf.format(Long.parseLong(currentTimeLong));
            }
         }catch (Exception e)
        {
            e.printStackTrace();
            return  dateTime ;
        }
        return dateTime;
    }
    /**
     * Follows the same rules as getDateTime3 but keeps only the date part.
     */
    public static String getDateTime2(String currentTimeLong){
        String dateTime="暂无";
        try {
            Log.i("currentTimeLong",currentTimeLong);
            if(TextUtils.isEmpty(currentTimeLong))
            {
                return  dateTime ;
            }
            else {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                dateTime=sdf.format(Long.parseLong(currentTimeLong));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            return  dateTime ;
        }
        return dateTime;
    }
    /**
     * The quoted 'T' is a literal separator, and no zone offset is written.
     * getTimeTransMilSendond1 reads this exact form back.
     */
    public static String getDateTime2(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return  sdf.format(currentTime);
    }
    public static  String getDatalaterTime(String date){
        // Keeps everything from the first space onward, including the space, so "a b" gives " b".
        // Text without a space makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        return date.substring(date.indexOf(" "));
    }
    public static String getDateTime1(long currentTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        return  sdf.format(currentTime);
    }

    public static String getTime(long currentTime){
        SimpleDateFormat format =  new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(currentTime));

    }
    public static String getTime2(long currentTime){
        SimpleDateFormat format =  new SimpleDateFormat("HH:mm");
        return format.format(new Date(currentTime));

    }

    public static String getTime1(long currentTime){
        SimpleDateFormat format =  new SimpleDateFormat("HH时mm分ss秒");
        return format.format(new Date(currentTime));

    }
    /**
     * Drops leftover seconds and wraps hours into one day. For example, 3725 s is 62 minutes,
     * which gives minute 2 and hour 1, or "01:02". 90000 s gives hour 25, which wraps to 1 and
     * prints "01:00".
     */
    public static String getTimeByCurrentSecond(int currentSecond){
        int minutes = currentSecond / 60;
        int mi = minutes % 60;
        int hour = minutes / 60;
        if( hour >= 24 )
        {
            hour = hour % 24;
        }
        String shour = hour < 10 ? "0" + hour : hour + "";
        String smin = mi < 10 ? "0" + mi : mi + "";
        return shour + ":" + smin;
    }
    /**
     * The argument counts ten-second steps, so it is multiplied by 10 first. For example, 372
     * becomes 3720 s, which is 62 minutes, or "01:02". The rest works the same as
     * getTimeByCurrentSecond.
     */
    public static String getTimeByCurrentHours(int tenSeconds){
        int currentSecond=tenSeconds*10;
        int minutes = currentSecond / 60;
        int mi = minutes % 60;
        int hour = minutes / 60;
        if( hour >= 24 )
        {
            hour = hour % 24;
        }
        String shour = hour < 10 ? "0" + hour : hour + "";
        String smin = mi < 10 ? "0" + mi : mi + "";
        return shour + ":" + smin;
    }
    public static void main(String[] args) {
        // Checks TimeSlot by hand with a slot that starts an hour before today's start and ends
        // two hours after it. The start is clamped, so it prints startTime=0.0 and endTime=7200.0.
        TimeSlot timeSlot = new TimeSlot(getTodayStart(System.currentTimeMillis()),
                getTodayStart(System.currentTimeMillis())-60*60*1000,
                getTodayStart(System.currentTimeMillis())+2*60*60*1000);
        System.out.println(timeSlot.toString());
    }
    public static long getTimeTransMilSendond(String date) throws ParseException {
        // Reverses getDateTime1's pattern into epoch milliseconds in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");


        return sdf.parse(date).getTime();//毫秒
    }

    public static long getTimeTransMilSendond2(String date) throws ParseException {
        // Reverses getDateTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(date).getTime();//毫秒
    }
    public static long getTimeTransMilSendond5(String date) throws ParseException {
        // Parses only a time of day, so the missing date fields take the epoch day in the default
        // time zone. In a zone ahead of UTC the result is shifted back by that offset and can be
        // negative.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.parse(date).getTime();//毫秒
    }
    public static long getTimeTransMilSendond1(String date) throws ParseException {
        // Reverses getDateTime2(long); the text carries no offset, so the default time zone
        // applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return sdf.parse(date).getTime();//毫秒
    }
    public static Calendar getTimeTransDate(String date) throws ParseException {
        // Parses the same pattern as getTimeTransMilSendond but returns the result wrapped in a
        // Calendar.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        java.util.Date dt =sdf.parse(date);
        cal.setTime(dt);

        return  cal;
    }
    /**
     * Returns a Calendar set to the given instant with no fields cleared.
     */
    public static Calendar getTodayStartCalendar1(long currentTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        return  calendar;
    }
   /**
    * yearsBack is a number of years back. The list runs newest first, from the current month back
    * to the same month that many years earlier; yearsBack 1 gives 13 entries. yearsBack 0, or
    * yearsBack not below the current year, gives only this year's months so far. A negative value
    * gives an empty list.
    */
   public static List<Map<String,Object>> getTiemArray(int yearsBack) {
       List<Map<String,Object>> list=new ArrayList<>();
       try {
           Calendar cal=null;//获取日历对象
           cal=Calendar.getInstance();//设置当前日期
           int year=cal.get(Calendar.YEAR);
           int getMonth=cal.get(Calendar.MONTH)+1;
           int firstYear=0;
           if (yearsBack>=year)
           {
               firstYear=year;
           }else
           {
               firstYear=year-yearsBack;
           }
           for(int i=year;i>=firstYear;i--){
               for(int j=12;j>0;j--){
                   // Picks months in three cases. In the current year it takes months up to now.
                   // In the oldest year, when that differs from the current year, it takes months
                   // from the current month on. Years in between take all twelve. With month 3 and
                   // yearsBack 1 this gives 3, 2, 1, then 12 down to 3, for 13 entries.
                   if((i==year&&j<=getMonth)||(firstYear==i&&j>=getMonth&&firstYear!=year)||(i!=year&&firstYear!=i)){
                       Map<String,Object> map = new HashMap<String, Object>();
                       // From month 10 on, "month" is stored as an Integer, while earlier months
                       // store a zero-padded String, so readers must accept both types. "num" is
                       // "yyyy-MM" text that getTimeTransMilSendond4 can parse.
                       if (j>=10){
                           map.put("name",i+"年"+ j+"月");
                           map.put("num",i+"-"+ j);
                           map.put("year",i );
                           map.put("month",j);
                       }
                       else {
                           map.put("name",i+"年0"+ j+"月");
                           map.put("num",i+"-0"+ j);
                           map.put("year",i );
                           map.put("month","0"+j );
                       }
                       list.add(map);
                   }

               }
           }

       } catch (Exception e) {
           e.printStackTrace();
       }

       return list;
   }
    /**
     * Builds a single entry for the current month with the same keys, and the same mixed month
     * type, as getTiemArray.
     */
    public static Map<String,Object>   getTimeYD() {

        Map<String,Object> map = new HashMap<String, Object>();
        try {
            Calendar cal=null;//获取日历对象
            cal=Calendar.getInstance();//设置当前日期
            int year=cal.get(Calendar.YEAR);
            int getMonth=cal.get(Calendar.MONTH)+1;

                    if (getMonth>=10){
                        map.put("name",year+"年"+ getMonth+"月");
                        map.put("num",year+"-"+ getMonth);
                        map.put("year",year );
                        map.put("month",getMonth);
                    }
                    else {
                        map.put("name",year+"年0"+ getMonth+"月");
                        map.put("num",year+"-0"+ getMonth);
                        map.put("year",year );
                        map.put("month","0"+getMonth );
                    }
            }  catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }
    public static String getStatusTime(long time) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);

        // Reads the AM/PM field in the default time zone and maps it to the morning or afternoon
        // label.
        int apm = mCalendar.get(Calendar.AM_PM);
        //    0：上午  1：下午
        if (apm == Calendar.AM) {
            return "上午";
        } else if (apm == Calendar.PM) {
            return "下午";
        }
        return "";


    }
    public static long getTimeTransMilSendond3(String date) throws ParseException {
        // Parses "yyyy-MM-dd" text to midnight of that day, the reverse of getDateByCurrentTiem.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date).getTime();//毫秒
    }
    public static long getTimeTransMilSendond4(String date) throws ParseException {
        // Parses to midnight on the first day of the month, reversing the output of
        // getDateByCurrentTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.parse(date).getTime();//毫秒
    }
}
