/*
 * Holds one page of the shop order list in three nested levels: the response wraps a list of
 * orders, each order holds its status codes, two prices and a list of goods lines, and each goods
 * line holds a picture URL, name and price. The objects are plain mutable holders with no logic,
 * so whatever fills them decides which fields are set. Unset ints read as 0, so an absent
 * orderStatus looks like the unpaid code and an absent refundStatu looks like untreated; unset
 * references read as null.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Shop order list (admin/v2/order/list): {status, list:[{id, orderSn, orderStatus, refundStatu, goodsPrice, orderPrice,
 * orderGoodsList:[{listPicUrl, goodsName, retailPrice}]}]}.
 */
public class OrderListBean extends BaseBean {

    /**
     * Stays null until setList is called, so callers must check for null before iterating.
     */
    private List<OrderItemBean> list;

    public List<OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrderItemBean> list) {
        this.list = list;
    }

    /**
     * One order; it is static, so it can be created without an enclosing OrderListBean.
     */
    public static class OrderItemBean {

        private int id;
        private String orderSn;
        /**
         * 0 unpaid, 200 to ship, 300 shipped, 301 done, 101 cancelled, 102 deleted, 401 refunded,
         * 402 returned, -1 refund in progress.
         */
        private int orderStatus;
        /**
         * 0 untreated, 1 in progress, 2 agreed, 3 rejected.
         */
        private int refundStatu;
        /**
         * Both prices are kept as text rather than numbers, so any sum or comparison has to parse
         * them first.
         */
        private String goodsPrice;
        private String orderPrice;
        /**
         * The goods lines of this order; null until set.
         */
        private List<OrderItemChilBean> orderGoodsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getRefundStatu() {
            return refundStatu;
        }

        public void setRefundStatu(int refundStatu) {
            this.refundStatu = refundStatu;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public List<OrderItemChilBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<OrderItemChilBean> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /**
         * One goods line of an order, with its picture URL, name and retail price all kept as
         * text.
         */
        public static class OrderItemChilBean {

            private String listPicUrl;
            private String goodsName;
            private String retailPrice;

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
        }
    }
}
