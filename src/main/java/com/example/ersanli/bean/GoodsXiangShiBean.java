/*
 * Holds a result string and a list of goods summaries, each with goodsid, logo, title, price and
 * sales, all as text and read only through getters.
 */
package com.example.ersanli.bean;

import java.util.List;

public class GoodsXiangShiBean {

    private String result;
    private List<InfoBean> info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String goodsid;
        private String logo;
        private String title;
        /**
         * price and sales are text, so sorting or summing them needs parsing by the caller.
         */
        private String price;
        private String sales;

        public String getGoodsid() {
            return goodsid;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }
    }
}
