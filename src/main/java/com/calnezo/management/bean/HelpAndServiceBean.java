/*
 * Holds the support contact sent by the server: one DataBean with a WeChat id and a phone number,
 * both as text.
 */
package com.calnezo.management.bean;

/**
 * Support contact (user/getContactUs): {status, data:{skillWechat, skillPhone}}.
 */
public class HelpAndServiceBean extends BaseBean {

    /**
     * Null until set, so any read of the contact must check for null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String skillWechat;
        /**
         * Phone number kept as text, so leading zeros and a "+" stay as received.
         */
        private String skillPhone;

        public String getSkillWechat() {
            return skillWechat;
        }

        public void setSkillWechat(String skillWechat) {
            this.skillWechat = skillWechat;
        }

        public String getSkillPhone() {
            return skillPhone;
        }

        public void setSkillPhone(String skillPhone) {
            this.skillPhone = skillPhone;
        }
    }
}
