/*
 * Holds a result string and a list of goods entries with goodsid, title, logo, price,
 * integralprice and sales; compared with GoodsXiangShiBean's entries, these add integralprice.
 */
package com.example.ersanli.bean;

import java.util.List;

public class JiFenBean {

    private String result;
    private List<InfoBean> info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * info is null until set, so callers must check it before iterating.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String goodsid;
        private String title;
        private String logo;
        private String price;
        /**
         * integralprice sits next to price as a second text amount. Neither is parsed here, so
         * callers convert both and handle empty text.
         */
        private String integralprice;
        private String sales;

        public String getGoodsid() {
            return goodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getPrice() {
            return price;
        }

        public String getIntegralprice() {
            return integralprice;
        }

        public String getSales() {
            return sales;
        }
    }
}
