/*
 * Holds the goods categories, one DataBean per category with its name and its commission rate as
 * text.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Goods categories (goods/goodsTypeList): {status, list:[{name, rate}]}.
 */
public class GoodsTypeListBean extends BaseBean {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {

        private String name;
        /**
         * Commission rate in percent, as text ("0" when none).
         */
        private String rate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns text, so any use needs parsing: a rate "5" applied to an amount of 200 gives 200
         * × 5 / 100 = 10.
         */
        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
