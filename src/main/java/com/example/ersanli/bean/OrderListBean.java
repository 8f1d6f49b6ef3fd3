/*
 * Models an order-list response whose info is itself an object wrapping a second info list, so
 * orders are reached as getInfo().getInfo(). Each InfoBean is one order summary with its goods in
 * a GoodsBean list. Every value is a String, and below the top level there are no setters, so
 * those fields are filled by reflection.
 */
package com.example.ersanli.bean;

import java.util.List;

public class OrderListBean {

    private String result;
    private InfoBeanX info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public InfoBeanX getInfo() {
        return info;
    }

    public void setInfo(InfoBeanX info) {
        this.info = info;
    }

    /**
     * InfoBeanX exists only to match the doubly nested info layout; its getInfo() returns null
     * when the inner list is absent.
     */
    public static class InfoBeanX {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String orderid;
            private String orderNo;
            private String store;
            private String totalFee;
            /**
             * goodsNums on the order and goodsNums on each GoodsBean are separate text fields;
             * nothing here sums the item counts into the order total.
             */
            private String goodsNums;
            private String orderStatus;
            private String expressMa;
            private String expressNo;
            private List<GoodsBean> goods;

            public String getOrderid() {
                return orderid;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getStore() {
                return store;
            }

            public String getTotalFee() {
                return totalFee;
            }

            public String getGoodsNums() {
                return goodsNums;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getExpressMa() {
                return expressMa;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Each GoodsBean holds one product of the order; goodsPrice and goods_integral stay as
             * text and must be parsed before any arithmetic.
             */
            public static class GoodsBean {

                private String goodsPic;
                private String goodsName;
                private String skuInfo;
                private String goodsPrice;
                private String goods_integral;
                private String goodsNums;

                public String getGoodsPic() {
                    return goodsPic;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getSkuInfo() {
                    return skuInfo;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public String getGoods_integral() {
                    return goods_integral;
                }

                public String getGoodsNums() {
                    return goodsNums;
                }
            }
        }
    }
}
