/*
 * Holds the express companies that the server lists, one GoodsItemBean per company, taken from the
 * data array.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Express (shipping) companies (admin/v2/order/queryShipping): {status, data:[{id, name}]}.
 */
public class GoodsBean extends BaseBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<GoodsItemBean> data;

    public List<GoodsItemBean> getData() {
        return data;
    }

    public void setData(List<GoodsItemBean> data) {
        this.data = data;
    }

    public static class GoodsItemBean {

        /**
         * Numeric company id; as an int it reads 0 until set.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
