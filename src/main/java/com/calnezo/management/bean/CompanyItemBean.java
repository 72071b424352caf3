package com.calnezo.management.bean;

/**
 * One company / team (company/getWorkCompany, companyByIdInfo, saveCompany, switchWorkCompany):
 * {status, data:{id, name, phone, number, avatar, headimgurl, qrCode, status}}; data is null when the
 * user has no team.
 */
public class CompanyItemBean extends BaseBean {

    /**
     * Null when the user has no team. Check it before reading data.getId() or any other field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String id, unlike CategoryBean's int.
         */
        private String id;
        private String name;
        private String phone;
        /**
         * Team number, shown on the team detail page.
         */
        private String number;
        /**
         * avatar and headimgurl are separate JSON keys. One being set says nothing of the other.
         */
        private String avatar;
        private String headimgurl;
        /**
         * URL of the team's QR code image.
         */
        private String qrCode;
        /**
         * 0 pending review, 1 active.
         */
        private int status;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
