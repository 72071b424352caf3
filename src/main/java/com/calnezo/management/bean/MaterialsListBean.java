package com.calnezo.management.bean;

import java.util.List;

/**
 * Promotional materials (materials/list): {status, data:[{id, name, randomCode}]}.
 * Chosen MaterialsBean objects are sent back whole in SubmitSignInfoBean.materials.
 */
public class MaterialsListBean extends BaseBean {

    private List<MaterialsBean> data;

    public List<MaterialsBean> getData() {
        return data;
    }

    public void setData(List<MaterialsBean> data) {
        this.data = data;
    }

    /**
     * Sent back whole in SubmitSignInfoBean.materials, so any field added here is also sent in the
     * sign-in submission.
     */
    public static class MaterialsBean {

        /**
         * Identifies the material when it is sent back in the sign-in submission.
         */
        private int id;
        private String name;
        private String randomCode;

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

        public String getRandomCode() {
            return randomCode;
        }

        public void setRandomCode(String randomCode) {
            this.randomCode = randomCode;
        }
    }
}
