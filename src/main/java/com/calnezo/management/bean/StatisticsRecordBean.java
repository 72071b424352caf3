/*
 * Holds one user's attendance for a month: a data object with the head image URL, name and month
 * total, plus one entry per day with its midnight, a display form of the day and the hours worked.
 * Every value is text, so totals and hours need parsing before any arithmetic. The objects are
 * plain mutable holders with no logic.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Monthly attendance statistics (visitRecord/getMonthStatistics):
 * {status, data:{uHeadimgurl, uName, total, item:[{day, dayFormat, hours}]}}.
 */
public class StatisticsRecordBean extends BaseBean {

    private StatisticsRecordItemBean data;

    public StatisticsRecordItemBean getData() {
        return data;
    }

    public void setData(StatisticsRecordItemBean data) {
        this.data = data;
    }

    public static class StatisticsRecordItemBean {

        /**
         * The accessors are named getuHeadimgurl and getuName, keeping the lower-case u of the
         * field names.
         */
        private String uHeadimgurl;
        private String uName;
        /**
         * Working hours of the month.
         */
        private String total;
        private List<ItemBean> item;

        public String getuHeadimgurl() {
            return uHeadimgurl;
        }

        public void setuHeadimgurl(String uHeadimgurl) {
            this.uHeadimgurl = uHeadimgurl;
        }

        public String getuName() {
            return uName;
        }

        public void setuName(String uName) {
            this.uName = uName;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * One day of the month. A millisecond count passes Integer.MAX_VALUE (2147483647) after
         * about 24.8 days, so turning day into a number needs Long.parseLong rather than
         * Integer.parseInt.
         */
        public static class ItemBean {

            /**
             * The day's midnight, epoch milliseconds as text.
             */
            private String day;
            private String dayFormat;
            private String hours;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getDayFormat() {
                return dayFormat;
            }

            public void setDayFormat(String dayFormat) {
                this.dayFormat = dayFormat;
            }

            public String getHours() {
                return hours;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }
        }
    }
}
