package com.calnezo.management.bean;

import java.util.List;

/**
 * Provinces, cities or districts under a parent region (region/list): {status, message, data:[{id, name}]}.
 */
public class RegionListBean extends BaseBean {

    /**
     * Null when the response has no data array.
     */
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }

    public static class AddressBean {

        /**
         * The id is text here, unlike the int ids of the other beans; compare it with equals.
         */
        private String id;
        private String name;
        /**
         * Level set by the picker (1 province, 2 city, 3 district); not part of the JSON.
         */
        private int tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
