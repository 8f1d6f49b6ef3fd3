/*
 * One selectable SKU entry holding key, sku_id, store, image, price, integral and sku_info, all as
 * strings. It is Serializable, and GoodsDetailBean.InfoBean holds a list of these as skuattrList.
 */
package com.example.ersanli.bean;

import java.io.Serializable;

public class BathChooseBean implements Serializable {

    private String key;
    private String sku_id;
    private String store;
    private String image;
    private String price;
    private String integral;
    private String sku_info;

    public String getKey() {
        return key;
    }

    /**
     * key is the only field with a setter, so it is the only value code can change after the
     * object is filled.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getStore() {
        return store;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSku_info() {
        return sku_info;
    }
}
