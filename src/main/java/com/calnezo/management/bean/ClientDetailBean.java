/*
 * Gson model of one customer's detail. It holds identity and area, rating scores, order and visit
 * totals, contact phones, pictures of the customer and their domicile, and the location. The
 * scores are small ints whose ranges are noted on the fields. A missing score parses as 0, which
 * is outside every range.
 */
package com.calnezo.management.bean;

import java.util.ArrayList;

/**
 * Customer detail (customer/getCustomerInfo): {status, data:{...}}.
 */
public class ClientDetailBean extends BaseBean {

    /**
     * Null if the reply has no data object.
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
         * The id is kept as a string, in the form the server sends.
         */
        private String userId;
        private String name;
        private String partitionName;
        private String address;
        /**
         * 1 small, 2 ordinary, 3 larger, 4 big customer.
         */
        private int customerScale;
        /**
         * 1..5: none, very small, average, larger, very large.
         */
        private int contributionDegree;
        /**
         * 1..5: devoted, good, average, none, hostile.
         */
        private int adhesiveProperty;
        /**
         * The total order amount is text and is shown as received. Any arithmetic needs parsing
         * first, for example new BigDecimal("128.50").
         */
        private String orderTotalAmount;
        /**
         * Reads 0 when the key is missing.
         */
        private int visitCount;
        private String socialRelations;
        /**
         * ArrayList (not List) because callers hand them to putStringArrayListExtra.
         */
        private ArrayList<String> phones;
        /**
         * Customer avatar URL. Its accessors use a lower-case u, getuHeadimgurl, matching the
         * field.
         */
        private String uHeadimgurl;
        /**
         * Photos of the domicile, described by domicileDescribe. Null when the reply sends none.
         */
        private ArrayList<String> domicilePicture;
        private String domicileDescribe;
        /**
         * General pictures of the customer, kept separate from the domicile photos.
         */
        private ArrayList<String> pictures;
        /**
         * Location of the customer. Both coordinates read 0.0 when missing.
         */
        private double latitude;
        private double longitude;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPartitionName() {
            return partitionName;
        }

        public void setPartitionName(String partitionName) {
            this.partitionName = partitionName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Valid values run from 1 to 4. A value of 0 means the reply had none.
         */
        public int getCustomerScale() {
            return customerScale;
        }

        public void setCustomerScale(int customerScale) {
            this.customerScale = customerScale;
        }

        /**
         * Valid values run from 1 to 5. A value of 0 means the reply had none.
         */
        public int getContributionDegree() {
            return contributionDegree;
        }

        public void setContributionDegree(int contributionDegree) {
            this.contributionDegree = contributionDegree;
        }

        /**
         * Valid values run from 1 to 5. A value of 0 means the reply had none.
         */
        public int getAdhesiveProperty() {
            return adhesiveProperty;
        }

        public void setAdhesiveProperty(int adhesiveProperty) {
            this.adhesiveProperty = adhesiveProperty;
        }

        public String getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public void setOrderTotalAmount(String orderTotalAmount) {
            this.orderTotalAmount = orderTotalAmount;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public String getSocialRelations() {
            return socialRelations;
        }

        public void setSocialRelations(String socialRelations) {
            this.socialRelations = socialRelations;
        }

        /**
         * Returns the list itself, not a copy, so changes a caller makes are seen by every later
         * reader of this bean.
         */
        public ArrayList<String> getPhones() {
            return phones;
        }

        /**
         * Stores the caller's list by reference.
         */
        public void setPhones(ArrayList<String> phones) {
            this.phones = phones;
        }

        public String getuHeadimgurl() {
            return uHeadimgurl;
        }

        public void setuHeadimgurl(String uHeadimgurl) {
            this.uHeadimgurl = uHeadimgurl;
        }

        public ArrayList<String> getDomicilePicture() {
            return domicilePicture;
        }

        public void setDomicilePicture(ArrayList<String> domicilePicture) {
            this.domicilePicture = domicilePicture;
        }

        public String getDomicileDescribe() {
            return domicileDescribe;
        }

        public void setDomicileDescribe(String domicileDescribe) {
            this.domicileDescribe = domicileDescribe;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public void setPictures(ArrayList<String> pictures) {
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
    }
}
