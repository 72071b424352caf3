package com.calnezo.management.bean;

import java.io.Serializable;

/**
 * One device contact (name and phone number) with the picker's selection flag; Serializable because
 * selected lists travel in Intents.
 */
public class PhoneBean implements Serializable {

    private String name;
    private String telPhone;
    /**
     * Starts false because the constructor sets only name and number, so every new contact is
     * unselected.
     */
    private boolean select;

    public PhoneBean(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
