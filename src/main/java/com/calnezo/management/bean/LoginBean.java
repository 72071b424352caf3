/*
 * Holds the token the server returns after registration or password recovery, wrapped in a single
 * DataBean.
 */
package com.calnezo.management.bean;

/**
 * Login / registration result (user/register, user/retrievePassword): {status, message, data:{tokenID}}.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Token text exactly as received; null until set.
         */
        private String tokenID;

        public String getTokenID() {
            return tokenID;
        }

        public void setTokenID(String tokenID) {
            this.tokenID = tokenID;
        }
    }
}
