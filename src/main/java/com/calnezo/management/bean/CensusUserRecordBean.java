/*
 * Gson model of a list of visit and sign-in records. Each ListBean is one record, holding its
 * place, submitter, type, time, audit result and the materials checked on that visit. Gson fills
 * the fields by their names, so getter names such as getuName have no effect on parsing.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Visit / sign-in records (visitRecord/visitRecord, customer/visitRecord): {status, message, list:[...]}.
 */
public class CensusUserRecordBean extends BaseBean {

    /**
     * Null when the reply has no list key, so check it before iterating.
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
         * Comma-separated picture URLs.
         */
        private String pictures;
        /**
         * Latitude and longitude both read 0.0 when missing. Nothing here separates that case from
         * a real point at 0,0.
         */
        private double latitude;
        private double longitude;
        /**
         * Name and avatar URL of whoever submitted the record.
         */
        private String submitName;
        private String submitHeadimgurl;
        /**
         * A float rating that reads 0 when absent.
         */
        private float rate;
        private String uName;
        private String describe;
        /**
         * 0 clock-in, 1 sign-in, 2 visit, 3 sign-out.
         */
        private int type;
        private String address;
        /**
         * Epoch milliseconds.
         */
        private long visitTime;
        /**
         * 0 unaudited, 1 valid, otherwise invalid (see auditIdea).
         */
        private int status;
        /**
         * The reviewer's reason, meaningful when status is neither 0 nor 1.
         */
        private String auditIdea;
        /**
         * Null when the record has no materialList key.
         */
        private List<WuliaoBean> materialList;

        /**
         * Returns the raw comma-separated string. Splitting it into separate URLs is left to the
         * caller.
         */
        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getSubmitName() {
            return submitName;
        }

        public void setSubmitName(String submitName) {
            this.submitName = submitName;
        }

        public String getSubmitHeadimgurl() {
            return submitHeadimgurl;
        }

        public void setSubmitHeadimgurl(String submitHeadimgurl) {
            this.submitHeadimgurl = submitHeadimgurl;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        /**
         * The lower-case u after "get" follows the field name uName.
         */
        public String getuName() {
            return uName;
        }

        public void setuName(String uName) {
            this.uName = uName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(long visitTime) {
            this.visitTime = visitTime;
        }

        /**
         * A missing status parses as 0, which reads as unaudited.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAuditIdea() {
            return auditIdea;
        }

        public void setAuditIdea(String auditIdea) {
            this.auditIdea = auditIdea;
        }

        public List<WuliaoBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<WuliaoBean> materialList) {
            this.materialList = materialList;
        }

        /**
         * One promotional material of a record with its audit status (0 unaudited, 1 passed, 2 rejected).
         */
        public static class WuliaoBean {

            /**
             * Name of the material as the server sends it.
             */
            private String name;
            private int status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * 0 when the key is missing, which is the same as unaudited.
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
