/*
 * Gson model of the commission list. data.totalAmount is the overall sum as text, and data.list
 * has one row per order. Each row holds the customer, order number, amount, status, award time and
 * two award amounts. Amounts mix strings and doubles, so any math on them needs parsing or
 * formatting first.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Commission list (visitRecord/pushMoneyList): {status, data:{totalAmount, list:[...]}}.
 */
public class DeductBean extends BaseBean {

    /**
     * Null when the reply has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a string and shown as received.
         */
        private String totalAmount;
        private List<ListBean> list;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String uName;
            /**
             * The order amount is text, while the award amounts below are doubles.
             */
            private String orderAmount;
            private String orderSn;
            /**
             * 200 paid, 300 awaiting receipt.
             */
            private int orderStatus;
            /**
             * Epoch milliseconds as a digit string (callers run Long.parseLong on it).
             */
            private String awardTime;
            /**
             * Award amounts read 0.0 when absent. Doubles can carry binary rounding, for example
             * 0.1 + 0.2 prints 0.30000000000000004, so format them before display.
             */
            private double awardAmount;
            private double inAwardAmount;

            /**
             * Uses a capital U, getUName, unlike getuName in the other beans. Gson reads the field
             * uName, so the getter name does not affect parsing.
             */
            public String getUName() {
                return uName;
            }

            public void setUName(String uName) {
                this.uName = uName;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            /**
             * 200 and 300 are the values listed on the field. A value of 0 means the reply had
             * none.
             */
            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Example: "1600000000000" parses with Long.parseLong into that many milliseconds. A
             * null or non-digit string makes parseLong throw NumberFormatException.
             */
            public String getAwardTime() {
                return awardTime;
            }

            public void setAwardTime(String awardTime) {
                this.awardTime = awardTime;
            }

            public double getAwardAmount() {
                return awardAmount;
            }

            public void setAwardAmount(double awardAmount) {
                this.awardAmount = awardAmount;
            }

            public double getInAwardAmount() {
                return inAwardAmount;
            }

            public void setInAwardAmount(double inAwardAmount) {
                this.inAwardAmount = inAwardAmount;
            }
        }
    }
}
