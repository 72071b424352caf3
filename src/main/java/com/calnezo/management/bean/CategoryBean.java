/*
 * Gson model of the category-save reply. It carries the stored category's id and name in data.
 */
package com.calnezo.management.bean;

/**
 * Result of admin/v2/category/save: {status, data:{id, name}}.
 */
public class CategoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when the reply has no id, because Gson leaves primitive fields at their default.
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
