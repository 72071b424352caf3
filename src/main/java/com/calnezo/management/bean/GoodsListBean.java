/*
 * Lists the goods of one category as received, one DataBean per item with its name, sales volume,
 * price and main picture URL. Every value is text, and each getter returns it exactly as it was
 * set.
 */
package com.calnezo.management.bean;

import java.util.List;

/**
 * Goods of one category (goods/goodsList): {status, list:[{name, sellVolume, retailPrice, primaryPicUrl}]}.
 */
public class GoodsListBean extends BaseBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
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
         * Sales volume as text, so comparing items needs parsing: as text "90" sorts after "100",
         * because '9' is greater than '1'.
         */
        private String sellVolume;
        private String retailPrice;
        private String primaryPicUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSellVolume() {
            return sellVolume;
        }

        public void setSellVolume(String sellVolume) {
            this.sellVolume = sellVolume;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getPrimaryPicUrl() {
            return primaryPicUrl;
        }

        public void setPrimaryPicUrl(String primaryPicUrl) {
            this.primaryPicUrl = primaryPicUrl;
        }
    }
}
