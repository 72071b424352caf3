/*
 * Gson model of the newest-version reply. The version details sit in the nested DataBean under
 * data.
 */
package com.calnezo.management.bean;

/**
 * Newest APK info from appupload/queryNewestV2: {status, data:{versionName, versionCode, apkUrl, updateDesc}}.
 */
public class AppDownLoadBean extends BaseBean {

    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String versionName;
        /**
         * Numeric, unlike versionName. Gson leaves it at 0 when the key is missing, which is lower
         * than any real version.
         */
        private int versionCode;
        /**
         * Download address of the APK, exactly as the server sends it.
         */
        private String apkUrl;
        private String updateDesc;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }
    }
}
