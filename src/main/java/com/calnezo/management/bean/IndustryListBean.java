package com.calnezo.management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Industry (trade) tree (company/tradeList): {status, data:[{name, children:[{id, name}]}]}.
 */
public class IndustryListBean extends BaseBean {

    private List<IndustryItemBean> data;

    public List<IndustryItemBean> getData() {
        return data;
    }

    public void setData(List<IndustryItemBean> data) {
        this.data = data;
    }

    /**
     * A top-level group has a name and children but no id. Only the children carry ids.
     */
    public static class IndustryItemBean {

        private String name;
        private List<IndustryItemChildBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IndustryItemChildBean> getChildren() {
            return children;
        }

        public void setChildren(List<IndustryItemChildBean> children) {
            this.children = children;
        }

        /**
         * Serializable: the children list is sent to IndustryListChildActivity in an Intent.
         */
        public static class IndustryItemChildBean implements Serializable {

            /**
             * Numeric id as text (parsed with Integer.parseInt).
             */
            private String id;
            private String name;
            /**
             * Selection flag of the picker; not part of the JSON.
             */
            private boolean check;

            /**
             * Integer.parseInt on this throws NumberFormatException for null, empty or non-numeric
             * text.
             */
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

            public boolean isCheck() {
                return check;
            }

            /**
             * Defaults to false. The field is not transient, so a selection made before the item
             * is sent in an Intent is serialized with it.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
