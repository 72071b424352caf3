/*
 * Serializable contact record with id, name, avatar URL and phone; its display string for CN is
 * the name, which is final and set only by the constructor.
 */
package com.calnezo.management.bean.cn;

/**
 * 联系人
 */

public class ConteactBean implements  CN{

    public String imgUrl = "";
    public String phone = "";
    public String id = "";
    public final String name;

    @Override
    public String chinese() {
        return name;
    }

    public ConteactBean(String id, String name, String imgUrl, String phone) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.phone = phone;
    }
}
