/*
 * Models a list of InfoBean groups, each with a storename and its GoodslistBean entries, and adds
 * a check flag at both levels that starts true. Only check and goodslist are writable on the
 * nested types, so the flags and the goods list can change after loading while the text fields
 * stay fixed.
 */
package com.example.ersanli.bean;

import java.util.List;

public class ShopCarListBean {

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

        private String storename;
        private List<GoodslistBean> goodslist;
        /**
         * The group-level check starts true and is independent of its goods' flags; setCheck here
         * does not touch any GoodslistBean, so a caller keeping both in step must update each
         * entry itself.
         */
        private boolean check = true;

        public String getStorename() {
            return storename;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class GoodslistBean {

            private String cartid;
            private String logo;
            private String title;
            private String skuDes;
            private String price;
            private String integralprice;
            private String num;
            /**
             * The per-item flag is also true by default, so a freshly built entry starts checked.
             */
            private boolean check = true;

            public String getCartid() {
                return cartid;
            }

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getSkuDes() {
                return skuDes;
            }

            public String getPrice() {
                return price;
            }

            public String getIntegralprice() {
                return integralprice;
            }

            public String getNum() {
                return num;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
