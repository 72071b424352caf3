/*
 * Collects one sign record for submission: its type, the visited user, the place and coordinates,
 * the time, the visit type, a description, pictures and materials. Every field is a reference that
 * starts null, so a caller can leave out whatever a given record type does not use. latitude,
 * longitude and visitTime are text, not numbers. It is a plain mutable holder with no logic.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Body of visitRecord/submit (clock-in, sign-in, visit, sign-out), written with Gson; null fields are left out.
 */
public class SubmitSignInfoBean {

    /**
     * "0" clock-in, "1" sign-in, "2" visit, "3" sign-out.
     */
    private String type;
    private String visitUserId;
    private String address;
    /**
     * The coordinates are sent as text, so the caller decides their decimal format and precision.
     */
    private String latitude;
    private String longitude;
    /**
     * Epoch milliseconds as text.
     */
    private String visitTime;
    private String visitType;
    private String describe;
    /**
     * Uploaded picture URLs joined by ",".
     */
    private String pictures;
    /**
     * The materials reuse the item type of MaterialsListBean, so any change to that class also
     * changes this body.
     */
    private List<MaterialsListBean.MaterialsBean> materials;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisitUserId() {
        return visitUserId;
    }

    public void setVisitUserId(String visitUserId) {
        this.visitUserId = visitUserId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public List<MaterialsListBean.MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsListBean.MaterialsBean> materials) {
        this.materials = materials;
    }
}
