/*
 * Holds a customer list as received, one ListBean per customer with id, name, phone, avatar URL,
 * area name, last visit time and the salesman in charge. Every value is text. Getters and setters
 * follow the field names, with the leading u capitalized, as in getUId.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Customer list (visitRecord/myCustomer, visitRecord/queryCustomer):
 * {status, list:[{uId, uName, uPhone, uHeadimgurl, name, visitTime, realName}]}.
 */
public class MContactsManBean extends BaseBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Customer id kept as text, not as an int.
         */
        private String uId;
        private String uName;
        private String uPhone;
        private String uHeadimgurl;
        /**
         * Area / partition name of the customer.
         */
        private String name;
        /**
         * Last visit, epoch milliseconds as text; "" when never visited.
         */
        private String visitTime;
        /**
         * Name of the salesman in charge.
         */
        private String realName;

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getUName() {
            return uName;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public String getUPhone() {
            return uPhone;
        }

        public void setUPhone(String uPhone) {
            this.uPhone = uPhone;
        }

        public String getUHeadimgurl() {
            return uHeadimgurl;
        }

        public void setUHeadimgurl(String uHeadimgurl) {
            this.uHeadimgurl = uHeadimgurl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns "" for a customer who was never visited, and Long.parseLong("") throws
         * NumberFormatException, so check for empty text before turning it into milliseconds.
         */
        public String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
