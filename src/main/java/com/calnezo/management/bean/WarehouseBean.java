package com.calnezo.management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Warehouses to ship from (admin/v2/warehouse/queryAll): {status, data:[{id, name}]}.
 * Serializable: passed to SendGoodsActivity.
 */
public class WarehouseBean extends BaseBean implements Serializable {

    /**
     * Null when the response has no data array.
     */
    private List<WarehouseItemBean> data;

    public List<WarehouseItemBean> getData() {
        return data;
    }

    public void setData(List<WarehouseItemBean> data) {
        this.data = data;
    }

    /**
     * Serializable as well, because the list travels inside the outer bean.
     */
    public static class WarehouseItemBean implements Serializable {

        /**
         * -1 is the local "不选" (no warehouse) entry.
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
