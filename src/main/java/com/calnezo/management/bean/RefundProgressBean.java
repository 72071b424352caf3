/*
 * Holds the refund progress of one order in two nested levels: a data object with the order
 * number, apply time and refund amount, and the goods the refund covers, each with a picture URL
 * and a count. The objects are plain mutable holders with no logic. applyTime and refundAmount are
 * text, not a date or a number, so a reader parses them itself.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Refund progress (admin/v2/order/refundProgress): {status, data:{orderSn, applyTime, refundAmount,
 * orderGoodsVo:[{listPicUrl, number}]}}.
 */
public class RefundProgressBean extends BaseBean {

    /**
     * Null until set, so readers go through getData() and must handle null before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderSn;
        private String applyTime;
        private String refundAmount;
        private List<DataItemBean> orderGoodsVo;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public List<DataItemBean> getOrderGoodsVo() {
            return orderGoodsVo;
        }

        public void setOrderGoodsVo(List<DataItemBean> orderGoodsVo) {
            this.orderGoodsVo = orderGoodsVo;
        }

        public static class DataItemBean {

            private String listPicUrl;
            /**
             * The quantity of this goods item; it reads 0 when never set.
             */
            private int number;

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
