/*
 * Holds a customer-side order detail, in which DataBean pairs an OrderInfoBean header with a list
 * of OrderGoodsBean lines. It does not extend BaseBean, and the errno key has no field here, so
 * only data is read into it. Field names use snake_case to match the server's keys as they stand,
 * and renaming one breaks that match.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Mall order detail for the customer side (api/v2/order/detail), snake_case keys:
 * {errno, data:{orderInfo:{...}, orderGoods:[...]}}.
 */
public class OrderDetailBean {

    /**
     * The only field; null until set.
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
         * Header of the order; null until set.
         */
        private OrderInfoBean orderInfo;
        /**
         * Goods lines; the getter returns this same list, not a copy.
         */
        private List<OrderGoodsBean> orderGoods;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.orderGoods = orderGoods;
        }

        public static class OrderInfoBean {

            /**
             * Status code as an int; 0 until set.
             */
            private int order_status;
            private String consignee;
            private String mobile;
            /**
             * The address comes in four parts (province, city, district and address) rather than
             * as the single addressDetail of GoodsDetailBean, so a full address means joining
             * them, e.g. province + city + district + address.
             */
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * Amounts from here through freight_price are text, so any sum needs parsing first,
             * e.g. new BigDecimal("10.00").add(new BigDecimal("5.00")) gives 15.00.
             */
            private String goods_price;
            private String gold_money;
            private String actual_price;
            private String freight_price;
            /**
             * Order number as text.
             */
            private String order_sn;
            /**
             * Creation time, as text.
             */
            private String add_time;
            /**
             * Null when the order has not been paid.
             */
            private String pay_type;
            /**
             * Null when the order has not been paid.
             */
            private String pay_time;

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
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

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGold_money() {
                return gold_money;
            }

            public void setGold_money(String gold_money) {
                this.gold_money = gold_money;
            }

            public String getActual_price() {
                return actual_price;
            }

            public void setActual_price(String actual_price) {
                this.actual_price = actual_price;
            }

            public String getFreight_price() {
                return freight_price;
            }

            public void setFreight_price(String freight_price) {
                this.freight_price = freight_price;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            /**
             * Pay type is text here, unlike the int payType of GoodsDetailBean, so it can be null
             * for an unpaid order and must be checked before parsing or comparing.
             */
            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }

        /**
         * One goods line of the order, with picture URL, name, quantity, unit price and
         * specification text.
         */
        public static class OrderGoodsBean {

            /**
             * Picture URL as text; null until set.
             */
            private String list_pic_url;
            private String goods_name;
            /**
             * Quantity as an int; 0 until set.
             */
            private int number;
            /**
             * Unit price as text; a price of "8.00" with number 2 comes to 16.00 only after
             * parsing.
             */
            private String retail_price;
            /**
             * Named exactly as the server's key, so the field name must stay as written.
             */
            private String goods_specifition_name_value;

            public String getList_pic_url() {
                return list_pic_url;
            }

            public void setList_pic_url(String list_pic_url) {
                this.list_pic_url = list_pic_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getGoods_specifition_name_value() {
                return goods_specifition_name_value;
            }

            public void setGoods_specifition_name_value(String goods_specifition_name_value) {
                this.goods_specifition_name_value = goods_specifition_name_value;
            }
        }
    }
}
