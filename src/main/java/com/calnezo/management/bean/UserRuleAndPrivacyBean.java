package com.calnezo.management.bean;

/**
 * User agreement and privacy policy HTML (user/userConfig): {data:{userAgreement, privacyPolicy}}.
 */
public class UserRuleAndPrivacyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both strings hold HTML markup as text, not plain prose.
         */
        private String userAgreement;
        private String privacyPolicy;

        public String getUserAgreement() {
            return userAgreement;
        }

        public void setUserAgreement(String userAgreement) {
            this.userAgreement = userAgreement;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }
    }
}
