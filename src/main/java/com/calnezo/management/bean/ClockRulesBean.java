/*
 * Wraps one nested ClockRulesItemBean under data, on top of BaseBean. The item holds three integer
 * limits (hours per day, minutes per clock-in, monthly workload cap) and the user's avatar URL,
 * name and company name.
 */
package com.calnezo.management.bean;

public class ClockRulesBean extends BaseBean {
    /**
     * Stays null until setData runs, so callers must null-check it before reading the item.
     */
    private ClockRulesItemBean data;

    public ClockRulesItemBean getData() {
        return data;
    }

    public void setData(ClockRulesItemBean data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each item is tied to an enclosing ClockRulesBean. Direct
     * construction needs an outer instance, as in outer.new ClockRulesItemBean().
     */
    public class ClockRulesItemBean {

        /**
         * The three int limits default to 0 when unset, while the string fields below default to
         * "".
         */
        private int dayHour;
        private int minuteOnce;
        private int monthWorkloadCap;
        private String uHeadimgurl = "";
        private String uName = "";
        private String companyName = "";

        public int getDayHour() {
            return dayHour;
        }

        public void setDayHour(int dayHour) {
            this.dayHour = dayHour;
        }

        public int getMinuteOnce() {
            return minuteOnce;
        }

        public void setMinuteOnce(int minuteOnce) {
            this.minuteOnce = minuteOnce;
        }

        public int getMonthWorkloadCap() {
            return monthWorkloadCap;
        }

        public void setMonthWorkloadCap(int monthWorkloadCap) {
            this.monthWorkloadCap = monthWorkloadCap;
        }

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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
