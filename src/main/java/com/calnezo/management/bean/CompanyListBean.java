/*
 * Gson model of the team list. list holds one CompanyBean per team, with its id, name, phone and
 * avatar.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Company / team list (company/companyList): {status, message, list:[{id, name, phone, avatar}]}.
 */
public class CompanyListBean extends BaseBean {

    /**
     * Null when the reply has no list key.
     */
    private List<CompanyBean> list;

    public List<CompanyBean> getList() {
        return list;
    }

    public void setList(List<CompanyBean> list) {
        this.list = list;
    }

    public static class CompanyBean {

        /**
         * The id is a string, as in the single-team model, so the two can be compared with equals.
         */
        private String id;
        private String name;
        private String phone;
        /**
         * Avatar image URL of the team.
         */
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
