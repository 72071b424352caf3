/*
 * Holds the caller's own shop: one data object with its numeric id, name, avatar, description and
 * tag strings. Both levels implement Serializable so the whole object can go into an Intent.
 * DataBean must stay Serializable too, because serializing the outer bean also serializes its data
 * field.
 */
package com.calnezo.management.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Own shop info (admin/v2/nideshop/info): {status, data:{id, name, avatar, shopkeeperDescription, tags:[...]}};
 * id 0 means no shop. Serializable: passed to NewStoreActivity.
 */
public class StoreMessageBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An id of 0 marks that there is no shop. Because 0 is also the default when the field is
         * never set, a missing id reads as no shop.
         */
        private int id;
        private String name;
        private String avatar;
        private String shopkeeperDescription;
        private List<String> tags;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getShopkeeperDescription() {
            return shopkeeperDescription;
        }

        public void setShopkeeperDescription(String shopkeeperDescription) {
            this.shopkeeperDescription = shopkeeperDescription;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
