/*
 * Holds one notification as received. Its DataBean carries the company name and phone, the content
 * and title, an apply id and, for a join request, the applicant as a CompanyApplyUserBean. All
 * values are text, and the nested objects are null until set.
 */
package com.calnezo.management.bean;

/**
 * Notification detail (company/notificationDetail): {status, data:{applyId, companyName, companyPhone, content,
 * titile, companyApplyUser:{avatar, nickname, sex, area, mobile}}}.
 */
public class NotificationDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Apply id kept as text, not as a number.
         */
        private String applyId;
        private String companyName;
        /**
         * Company phone as text, kept exactly as received.
         */
        private String companyPhone;
        /**
         * Body text of the notification.
         */
        private String content;
        /**
         * Title (key spelled "titile" by the server).
         */
        private String titile;
        /**
         * The applicant of a join request.
         */
        private CompanyApplyUserBean companyApplyUser;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The field keeps the server's spelling; renaming it would stop it matching the key, so it
         * and its accessors stay spelled this way.
         */
        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        /**
         * Returns null until set; read its fields only after a null check.
         */
        public CompanyApplyUserBean getCompanyApplyUser() {
            return companyApplyUser;
        }

        public void setCompanyApplyUser(CompanyApplyUserBean companyApplyUser) {
            this.companyApplyUser = companyApplyUser;
        }

        /**
         * Profile of the applicant: avatar, nickname, sex, area and mobile, each as text and null
         * until set.
         */
        public static class CompanyApplyUserBean {

            private String avatar;
            private String nickname;
            /**
             * Sex as text, returned exactly as received.
             */
            private String sex;
            /**
             * Area as text.
             */
            private String area;
            /**
             * Phone number as text, so leading zeros stay.
             */
            private String mobile;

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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
