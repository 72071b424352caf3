/*
 * Gson model of the current team. data.companyVo is the team header and data.companyMemberVos is
 * the member list. Each member also carries a select flag that only the app sets, so a picker can
 * mark members on the same objects it lists. Gson leaves that flag false when parsing.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Members of the current team (company/companyMemberList):
 * {status, data:{companyVo:{avatar, name}, companyMemberVos:[{userId, name, uHeadimgurl, phone}]}}.
 */
public class CompanyMemberListBean extends BaseBean {

    /**
     * Null when the reply has no data.
     */
    private CompanyMemberBean data;

    public CompanyMemberBean getData() {
        return data;
    }

    public void setData(CompanyMemberBean data) {
        this.data = data;
    }

    public static class CompanyMemberBean {

        /**
         * The current team's header; null when the user has no team.
         */
        private CompanyVoBean companyVo;
        /**
         * Null when the key is absent.
         */
        private List<CompanyMemberVosBean> companyMemberVos;

        public CompanyVoBean getCompanyVo() {
            return companyVo;
        }

        public void setCompanyVo(CompanyVoBean companyVo) {
            this.companyVo = companyVo;
        }

        public List<CompanyMemberVosBean> getCompanyMemberVos() {
            return companyMemberVos;
        }

        public void setCompanyMemberVos(List<CompanyMemberVosBean> companyMemberVos) {
            this.companyMemberVos = companyMemberVos;
        }

        public static class CompanyVoBean {

            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CompanyMemberVosBean {

            /**
             * The member's user id as a string.
             */
            private String userId;
            private String name;
            /**
             * Avatar URL. Its accessors use a lower-case u, getuHeadimgurl.
             */
            private String uHeadimgurl;
            private String phone;
            /**
             * Selection flag of the member picker; not part of the JSON.
             */
            private boolean select;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getuHeadimgurl() {
                return uHeadimgurl;
            }

            public void setuHeadimgurl(String uHeadimgurl) {
                this.uHeadimgurl = uHeadimgurl;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Starts false on every parse, so selections are lost whenever the list is fetched
             * again.
             */
            public boolean isSelect() {
                return select;
            }

            /**
             * Set per member. Nothing in this class limits how many members can be selected at
             * once.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
