/*
 * Holds a page of notifications, one ListBean per notification with its id, type, creation time,
 * sender avatar and name, read flag and content. Type and creation time stay as text, and only the
 * read flag is an int.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Notification list (company/myNotification):
 * {status, list:[{id, type, createdAt, sendUserHeadimgurl, sendUserName, read, content}]}.
 */
public class NotificationListBean extends BaseBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Id kept as text.
         */
        private String id;
        /**
         * "进团邀请通知", "申请入团通知", "工作通知" or another type.
         */
        private String type;
        /**
         * Epoch milliseconds as text.
         */
        private String createdAt;
        private String sendUserHeadimgurl;
        private String sendUserName;
        /**
         * 0 unread, 1 read.
         */
        private int read;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the type as text, so telling types apart needs an exact equals match against the
         * listed strings; any other text counts as another type.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Parse with Long.parseLong before formatting; null or empty text throws
         * NumberFormatException.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getSendUserHeadimgurl() {
            return sendUserHeadimgurl;
        }

        public void setSendUserHeadimgurl(String sendUserHeadimgurl) {
            this.sendUserHeadimgurl = sendUserHeadimgurl;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        /**
         * Returns 0 until set, which reads as unread.
         */
        public int getRead() {
            return read;
        }

        /**
         * setRead(1) marks the item read in this bean only; nothing here tells the server.
         */
        public void setRead(int read) {
            this.read = read;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
