package com.calnezo.management.bean;

import java.io.Serializable;

/**
 * Common response envelope {status, message} shared by the Gson response beans.
 * Serializable because subclasses (UserInfoBean) travel in Intents.
 */
public class BaseBean implements Serializable {

    /**
     * Gson leaves this at 0 when the key is missing. Message may then be null.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
