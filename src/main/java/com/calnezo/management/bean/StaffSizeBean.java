/*
 * Pairs a staff-size label with a mutable selected flag that starts false, so a picker can mark
 * options and read them back.
 */
package com.calnezo.management.bean;

/**
 * One staff-size option ("1-9", ">2000", ...) with its selection flag.
 */
public class StaffSizeBean {

    private String size;
    private boolean select;

    public StaffSizeBean(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
