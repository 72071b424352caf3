/*
 * Serializable holder for a photo path or URI string. It reports a fixed size through its getters.
 */
package com.calnezo.management.view;

import java.io.Serializable;

public class UDsphoto implements Serializable {

    /**
     * No setters exist, so every instance reports 1280 by 720.
     */
    int Width=1280;
    int Height=720;
    String shopoluri;


    public UDsphoto(String shopoluri) {
        this.shopoluri = shopoluri;
    }

    public int getHeight() {
        return Height;
    }


    public int getWidth() {
        return Width;
    }


    public String getShopoluri() {
        return shopoluri;
    }

    public void setShopoluri(String shopoluri) {
        this.shopoluri = shopoluri;
    }
}
