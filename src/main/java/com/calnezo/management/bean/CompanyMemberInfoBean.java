/*
 * Gson model of one team member's profile. All five values arrive as strings inside data and are
 * shown as sent.
 */
package com.calnezo.management.bean;

/**
 * Team member profile (company/companyMemberInfo): {status, data:{avatar, nickname, sex, mobile, area}}.
 */
public class CompanyMemberInfoBean extends BaseBean {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        private String nickname;
        /**
         * Sex is text, so it is shown or compared as a string rather than as a numeric code.
         */
        private String sex;
        private String mobile;
        /**
         * Area as free text.
         */
        private String area;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
