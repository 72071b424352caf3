/*
 * Holds a customer's finished orders in three levels: the response list; each order with its id,
 * order number and two prices; and each goods line with its price, name, quantity, spec text,
 * picture URL and after-sale state. Field and accessor names keep the snake_case of the keys, for
 * example order_sn and getOrder_sn. Prices are text, while number and refund are ints that read 0
 * when never set.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * A customer's finished orders (customer/finishOrderList), snake_case keys: {status, list:[{id, order_sn, actual_price,
 * freight_price, goodsList:[...]}]}.
 */
public class TunoverListBean extends BaseBean {

    /**
     * Null until setList is called.
     */
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {

        private int id;
        private String order_sn;
        /**
         * Both prices are text, and nothing here adds them or checks them against each other.
         */
        private String actual_price;
        private String freight_price;
        /**
         * The goods of this order; null until set.
         */
        private List<ItemBean> goodsList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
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

        public List<ItemBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ItemBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods line. refund defaults to 0, which is not one of the listed after-sale states,
         * so an absent key reads as none of them.
         */
        public static class ItemBean {

            private String retail_price;
            private String goods_name;
            private int number;
            /**
             * The spec name and value held as a single piece of text, with the field named after
             * the key as it stands.
             */
            private String goods_specifition_name_value;
            private String list_pic_url;
            /**
             * After-sale state: 2, 10, 11, 20 or 21 (see TurnoverListItemAdapter).
             */
            private int refund;

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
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

            public String getGoods_specifition_name_value() {
                return goods_specifition_name_value;
            }

            public void setGoods_specifition_name_value(String goods_specifition_name_value) {
                this.goods_specifition_name_value = goods_specifition_name_value;
            }

            public String getList_pic_url() {
                return list_pic_url;
            }

            public void setList_pic_url(String list_pic_url) {
                this.list_pic_url = list_pic_url;
            }

            public int getRefund() {
                return refund;
            }

            public void setRefund(int refund) {
                this.refund = refund;
            }
        }
    }
}
