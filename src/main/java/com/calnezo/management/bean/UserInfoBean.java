/*
 * Wraps one UserInfoVo under data, on top of BaseBean, for an account profile. The profile holds
 * text fields (avatar, location, mobile, nickname, sex, VIP time, recharge-card note), integer
 * counts and flags, and double balances. No method computes anything: each member is a plain
 * getter and setter pair, so all shaping of values falls to callers.
 */
package com.calnezo.management.bean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs, so readers must check it before calling any profile getter.
     */
    private UserInfoVo data;

    public UserInfoVo getData() {
        return data;
    }

    public void setData(UserInfoVo data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each profile keeps a hidden reference to its enclosing
     * UserInfoBean. Serializing a profile therefore also writes that outer bean, and building one
     * directly needs outer.new UserInfoVo().
     */
    public class UserInfoVo implements Serializable {
        /**
         * Unset numeric fields stay 0 and unset strings stay "", so a missing value and a real
         * zero look alike.
         */
        private int attentionNum;
        private String avatar = "";
        /**
         * The five money fields are binary doubles, which cannot hold most decimal amounts
         * exactly. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so values should be
         * rounded before display.
         */
        private double balance;
        private double brokerage;
        /**
         * Kept as an int rather than a boolean. Which non-zero values count, and what they mean,
         * is left to the code reading it.
         */
        private int businessUser;
        private String city = "";
        private String country = "";
        private double couponBalance;
        private double creditCartBalance;
        /**
         * Same int-as-flag form as businessUser, defaulting to 0.
         */
        private int deliveryUser;
        private int fanNum;
        /**
         * Same int-as-flag form, defaulting to 0 when the reply omits it.
         */
        private int haveCreditCart;
        private int integral;
        /**
         * Same int-as-flag form as the fields above, defaulting to 0.
         */
        private int manager;
        private String mobile = "";
        private String nickname = "";
        private String province = "";
        private double rechargeCardBalance;
        private String rechargeCardExplain = "";
        private String sex = "";
        /**
         * Kept as a plain string. Nothing here parses or compares it as a time, so any such
         * handling is left to callers.
         */
        private String vipTime = "";

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRechargeCardExplain() {
            return rechargeCardExplain;
        }

        public void setRechargeCardExplain(String rechargeCardExplain) {
            this.rechargeCardExplain = rechargeCardExplain;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getVipTime() {
            return vipTime;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(double brokerage) {
            this.brokerage = brokerage;
        }

        public int getBusinessUser() {
            return businessUser;
        }

        public void setBusinessUser(int businessUser) {
            this.businessUser = businessUser;
        }

        public double getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(double couponBalance) {
            this.couponBalance = couponBalance;
        }

        public double getCreditCartBalance() {
            return creditCartBalance;
        }

        public void setCreditCartBalance(double creditCartBalance) {
            this.creditCartBalance = creditCartBalance;
        }

        public int getDeliveryUser() {
            return deliveryUser;
        }

        public void setDeliveryUser(int deliveryUser) {
            this.deliveryUser = deliveryUser;
        }

        public int getFanNum() {
            return fanNum;
        }

        public void setFanNum(int fanNum) {
            this.fanNum = fanNum;
        }

        public int getHaveCreditCart() {
            return haveCreditCart;
        }

        public void setHaveCreditCart(int haveCreditCart) {
            this.haveCreditCart = haveCreditCart;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public double getRechargeCardBalance() {
            return rechargeCardBalance;
        }

        public void setRechargeCardBalance(double rechargeCardBalance) {
            this.rechargeCardBalance = rechargeCardBalance;
        }
    }
}
