/*
 * Gson model of one day's clock and visit timeline. data holds the day's total hours and a list of
 * rows. A row is either an event with a type, time and audit status, or an interval row that has
 * only timeInterval. Callers tell the two apart by checking whether type is null.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * One day of clock / visit records (visitRecord/getOnedayStatistics): {status, data:{total, item:[...]}}.
 */
public class ClockBean extends BaseBean {

    /**
     * Null when the reply has no data.
     */
    private ClockItemBean data;

    public ClockItemBean getData() {
        return data;
    }

    public void setData(ClockItemBean data) {
        this.data = data;
    }

    public static class ClockItemBean {

        /**
         * Working hours of the day, shown as is.
         */
        private String total;
        /**
         * Rows in the order the server sends them. Null when the reply has no item key.
         */
        private List<ItemBean> item;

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

        public static class ItemBean {

            /**
             * 0 clock-in, 1 sign-in, 2 visit, 3 sign-out; null for an interval row
             * (which carries timeInterval instead).
             */
            private Integer type;
            /**
             * "HH:mm:ss".
             */
            private String createdAt;
            /**
             * Set on interval rows, whose type is null. The text is shown as received.
             */
            private String timeInterval;
            /**
             * 0 unaudited, 1 passed, 2 rejected.
             */
            private int status;

            /**
             * May return null. Unboxing it into an int, as in int t = getType(), throws
             * NullPointerException on an interval row.
             */
            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getTimeInterval() {
                return timeInterval;
            }

            public void setTimeInterval(String timeInterval) {
                this.timeInterval = timeInterval;
            }

            /**
             * Reads 0 both for unaudited events and for interval rows, which carry no status.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
