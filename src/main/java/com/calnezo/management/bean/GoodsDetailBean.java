/*
 * Carries one shop order as the server sends it: DataBean holds the buyer, amounts, payment,
 * shipping and refund-handling fields, and orderGoodsList holds one DataItemBean per goods line.
 * Each goods line can also carry a SendOrderGoodsBean that the send-goods screen fills in, so the
 * same objects hold the received order and the shipping choice that goes out in the sendGoods
 * request. Every nested class implements Serializable, so the whole graph can be written to an
 * Intent in one piece. Adding a field of a non-serializable type anywhere inside would make that
 * write fail with NotSerializableException.
 */
package com.calnezo.management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shop order detail (admin/v2/order/info, admin/v2/order/orderPrint): {status, data:{..., orderGoodsList:[...]}}.
 * Serializable with all nested classes: the bean and its goods travel in Intents.
 */
public class GoodsDetailBean extends BaseBean implements Serializable {

    /**
     * The order itself; null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Header of the order: amounts stay as the server's text, and payment, apply and refund codes
     * are ints.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String consignee;
        private String mobile;
        private String addressDetail;
        /**
         * Every amount from here through totalDiscounts is text, so any arithmetic or comparison
         * needs parsing first, e.g. new BigDecimal("12.50") rather than working on the strings; a
         * null or non-numeric value makes that parsing throw.
         */
        private String goodsPrice;
        private String freightPrice;
        private String orderPrice;
        private String couponPrice;
        private String vipDiscounts;
        private String actualPrice;
        private String totalDiscounts;
        /**
         * Order number kept as text, so leading zeros and long digit runs survive unchanged.
         */
        private String orderSn;
        /**
         * 1 WeChat, 2 Alipay, 5 balance, 6 recharge card, 7 credit card.
         */
        private int payType;
        /**
         * Payment reference number, kept as text.
         */
        private String payNumber;
        /**
         * Epoch milliseconds as text.
         */
        private String addTime;
        /**
         * Epoch milliseconds as text.
         */
        private String payTime;
        /**
         * User id is held as text here, while the order id above is an int.
         */
        private String userId;
        /**
         * Express company name and tracking number; both are null until set.
         */
        private String shippingName;
        private String shippingNo;
        /**
         * URL of the receipt's QR code image.
         */
        private String printQRCode;
        /**
         * Refund application time, epoch milliseconds as text.
         */
        private String applyTime;
        /**
         * 2 agreed, 3 rejected.
         */
        private int applyStatus;
        /**
         * Refund handling details: who applied and why, who processed it and why it was rejected;
         * all are text and null until set.
         */
        private String applyUserName;
        private String applyReason;
        private String operatorName;
        private String rejectReason;
        /**
         * Epoch milliseconds as text.
         */
        private String processingTime;
        /**
         * 1 online refund, 2 offline refund.
         */
        private int refundType;
        /**
         * Goods lines in the order the server sends them; null until set.
         */
        private List<DataItemBean> orderGoodsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getVipDiscounts() {
            return vipDiscounts;
        }

        public void setVipDiscounts(String vipDiscounts) {
            this.vipDiscounts = vipDiscounts;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getTotalDiscounts() {
            return totalDiscounts;
        }

        public void setTotalDiscounts(String totalDiscounts) {
            this.totalDiscounts = totalDiscounts;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        /**
         * Returns 0 when payType was never set, which is none of the listed payment codes.
         */
        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public void setPayNumber(String payNumber) {
            this.payNumber = payNumber;
        }

        /**
         * Text holding epoch milliseconds; Long.parseLong turns it into a long for formatting and
         * throws NumberFormatException on null or empty text.
         */
        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public String getPrintQRCode() {
            return printQRCode;
        }

        public void setPrintQRCode(String printQRCode) {
            this.printQRCode = printQRCode;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Returns 0 until set, which is neither the agreed code nor the rejected code.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        /**
         * Parsed the same way as addTime; null or empty text makes Long.parseLong throw.
         */
        public String getProcessingTime() {
            return processingTime;
        }

        public void setProcessingTime(String processingTime) {
            this.processingTime = processingTime;
        }

        /**
         * Returns 0 until set, which matches neither refund code.
         */
        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        /**
         * Returns this same list, so changes made through it change the bean; it is null until
         * set, so check before iterating.
         */
        public List<DataItemBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<DataItemBean> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /**
         * One goods line of the order.
         */
        public static class DataItemBean implements Serializable {

            /**
             * Goods line id; 0 until set.
             */
            private int id;
            private String listPicUrl;
            private String goodsName;
            /**
             * Unit price as text; multiplying it by number needs parsing first, e.g. "12.50" and 3
             * give 37.50.
             */
            private String retailPrice;
            /**
             * Quantity of this line, as an int.
             */
            private int number;
            private String goodsSpecifitionNameValue;
            /**
             * Another amount kept as text, which needs parsing like retailPrice before any
             * arithmetic.
             */
            private String creditExtensionPrice;
            /**
             * Shipping choice made on the send-goods screen; not part of the JSON, null until a warehouse is picked.
             */
            private SendOrderGoodsBean sendOrderGoodsBean;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Picture URL of the goods line, as text; null until set.
             */
            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(String retailPrice) {
                this.retailPrice = retailPrice;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getGoodsSpecifitionNameValue() {
                return goodsSpecifitionNameValue;
            }

            public void setGoodsSpecifitionNameValue(String goodsSpecifitionNameValue) {
                this.goodsSpecifitionNameValue = goodsSpecifitionNameValue;
            }

            public String getCreditExtensionPrice() {
                return creditExtensionPrice;
            }

            public void setCreditExtensionPrice(String creditExtensionPrice) {
                this.creditExtensionPrice = creditExtensionPrice;
            }

            /**
             * Returns null until setSendOrderGoodsBean is called, so readers must handle null.
             */
            public SendOrderGoodsBean getSendOrderGoodsBean() {
                return sendOrderGoodsBean;
            }

            /**
             * Whatever is stored here is written together with the goods line when the bean is
             * serialized; SendOrderGoodsBean implements Serializable, so this link keeps the graph
             * writable.
             */
            public void setSendOrderGoodsBean(SendOrderGoodsBean sendOrderGoodsBean) {
                this.sendOrderGoodsBean = sendOrderGoodsBean;
            }

            /**
             * Request item of admin/v2/order/sendGoods: which warehouse ships this goods line.
             */
            public static class SendOrderGoodsBean implements Serializable {

                /**
                 * Order goods id.
                 */
                private int id;
                /**
                 * -1 when no warehouse was chosen.
                 */
                private int warehouseId;

                /**
                 * Order goods id of the line being shipped; 0 until set.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * A new instance reads 0 here, not -1, because int fields start at 0; the -1 "no
                 * warehouse" value exists only after setWarehouseId(-1) has been called.
                 */
                public int getWarehouseId() {
                    return warehouseId;
                }

                /**
                 * Takes any int; nothing here checks that the id names a real warehouse.
                 */
                public void setWarehouseId(int warehouseId) {
                    this.warehouseId = warehouseId;
                }
            }
        }
    }
}
