/*
 * Models a comment-list reply: a message, a numeric status, and a list of DatasBean entries. Each
 * entry pairs a like flag and a list of child comment strings with one tbComment record. That
 * record holds the comment's ids, content, creation date, image, like count, number, post id and
 * post type, comment type, and the author's avatar URL and name. No logic runs on the data: every
 * member is a plain field with a getter and a setter.
 */
package com.calnezo.management.bean;

import java.util.ArrayList;
import java.util.List;

public class RemarkListBean {

    private String message;
    private int status;
    /**
     * Unlike the nested string fields, this list is null until set, so callers must null-check it
     * before iterating.
     */
    private List<DatasBean> comments;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DatasBean> getComments() {
        return comments;
    }

    public void setComments(List<DatasBean> comments) {
        this.comments = comments;
    }

    /**
     * Being static, an entry can be built without an enclosing RemarkListBean.
     */
    public static class DatasBean {

        /**
         * Defaults to 0 when no value is set.
         */
        private int isLike;
        /**
         * Null until setTbComment runs, so reading its fields needs a null check first.
         */
        private DataBean tbComment;
        /**
         * Starts as an empty ArrayList, so a fresh entry can be iterated without a null check,
         * though setChildrenComment may replace it with null. The getter returns this same list,
         * so adding through it changes the entry itself.
         */
        private List<String> childrenComment =new ArrayList<>();

        public List<String> getChildrenComment() {
            return childrenComment;
        }

        public void setChildrenComment(List<String> childrenComment) {
            this.childrenComment = childrenComment;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public DataBean getTbComment() {
            return tbComment;
        }

        public void setTbComment(DataBean tbComment) {
            this.tbComment = tbComment;
        }

        /**
         * Static as well, so a comment record can be built on its own, without an entry or list
         * object around it.
         */
        public static class DataBean {

            /**
             * Every string field here defaults to "", so getters return "" rather than null unless
             * a setter stored null.
             */
            private String cCommentId ="";
            private String cCommentUserId ="";
            private String cContent ="";
            private String cCreateDate ="";
            private String cId ="";
            private String cImage ="";
            /**
             * Both counts are held as strings. Any arithmetic on them needs parsing first, and the
             * empty default does not parse as a number.
             */
            private String cLikeNumber ="";
            private String cNumber ="";
            private String cPostId ="";
            private String cPostType ="";
            private String cType ="";
            private String uHeadimgurl ="";
            private String uName ="";

            public String getcCommentId() {
                return cCommentId;
            }

            public void setcCommentId(String cCommentId) {
                this.cCommentId = cCommentId;
            }

            public String getcCommentUserId() {
                return cCommentUserId;
            }

            public void setcCommentUserId(String cCommentUserId) {
                this.cCommentUserId = cCommentUserId;
            }

            public String getcContent() {
                return cContent;
            }

            public void setcContent(String cContent) {
                this.cContent = cContent;
            }

            public String getcCreateDate() {
                return cCreateDate;
            }

            public void setcCreateDate(String cCreateDate) {
                this.cCreateDate = cCreateDate;
            }

            public String getcId() {
                return cId;
            }

            public void setcId(String cId) {
                this.cId = cId;
            }

            public String getcImage() {
                return cImage;
            }

            public void setcImage(String cImage) {
                this.cImage = cImage;
            }

            public String getcLikeNumber() {
                return cLikeNumber;
            }

            public void setcLikeNumber(String cLikeNumber) {
                this.cLikeNumber = cLikeNumber;
            }

            public String getcNumber() {
                return cNumber;
            }

            public void setcNumber(String cNumber) {
                this.cNumber = cNumber;
            }

            public String getcPostId() {
                return cPostId;
            }

            public void setcPostId(String cPostId) {
                this.cPostId = cPostId;
            }

            public String getcPostType() {
                return cPostType;
            }

            public void setcPostType(String cPostType) {
                this.cPostType = cPostType;
            }

            public String getcType() {
                return cType;
            }

            public void setcType(String cType) {
                this.cType = cType;
            }

            public String getuHeadimgurl() {
                return uHeadimgurl;
            }

            public void setuHeadimgurl(String uHeadimgurl) {
                this.uHeadimgurl = uHeadimgurl;
            }

            public String getuName() {
                return uName;
            }

            public void setuName(String uName) {
                this.uName = uName;
            }
        }
    }
}
