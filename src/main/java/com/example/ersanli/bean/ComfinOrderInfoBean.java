/*
 * Holds a result string and one InfoBean with goodsMoney, myScore, deducteScore and goodslist.
 * goodslist is a list of GoodslistBean rows, each giving the count, logo, name, sku text, price
 * and integral of one item. The three levels nest as response, info and goods rows; each level is
 * reached through its getter, and any of them is null until set.
 */
package com.example.ersanli.bean;

import java.util.List;

public class ComfinOrderInfoBean {

    private String result;
    private InfoBean info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Amounts and scores are strings and this class does no arithmetic, so a comparison such
         * as deducteScore against myScore is left to the caller after parsing.
         */
        private String goodsMoney;
        private String myScore;
        private String deducteScore;
        private List<GoodslistBean> goodslist;

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public String getMyScore() {
            return myScore;
        }

        public String getDeducteScore() {
            return deducteScore;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public static class GoodslistBean {

            /**
             * goodsNum is text as well, so a quantity has to be parsed before use.
             */
            private String goodsNum;
            private String goodsLogo;
            private String goodsName;
            private String goodsSkuInfo;
            private String goodsPrice;
            private String goodsIntegral;

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSkuInfo() {
                return goodsSkuInfo;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsIntegral() {
                return goodsIntegral;
            }
        }
    }
}
