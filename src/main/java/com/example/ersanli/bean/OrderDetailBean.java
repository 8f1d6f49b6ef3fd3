/*
 * Models one order's detail response: a result status and a single InfoBean holding the order's
 * header text, the ordered goods in goodslist and the shipments in explist. Each ExplistBean
 * carries its own goodslist of GoodslistBeanX entries, so goods can be reached both from the flat
 * list and grouped per shipment. All values are Strings and the nested classes expose getters
 * only, so they are filled by reflection and any numeric use needs parsing first.
 */
package com.example.ersanli.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean {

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

    /**
     * Order header; expressMa and expressNo appear here and again on each ExplistBean, and nothing
     * in this class keeps the two copies in step.
     */
    public static class InfoBean {

        private String orderid;
        private String orderNo;
        private String orderTime;
        private String orderStatus;
        private String consignee;
        private String mobile;
        private String address;
        private String expressFee;
        private String useIntegral;
        private String totalFee;
        private String expressMa;
        private String expressNo;
        /**
         * goodslist and explist are null when the response leaves them out, since no default list
         * is assigned, so callers iterating them must check first.
         */
        private List<GoodslistBean> goodslist;
        private List<ExplistBean> explist;

        public String getOrderid() {
            return orderid;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getExpressFee() {
            return expressFee;
        }

        public String getUseIntegral() {
            return useIntegral;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getExpressMa() {
            return expressMa;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public List<ExplistBean> getExplist() {
            return explist;
        }

        /**
         * GoodslistBean is the only type here that implements Serializable, and all its fields are
         * Strings, so an entry of the flat goods list can be passed anywhere a Serializable is
         * required, such as an Intent extra.
         */
        public static class GoodslistBean implements Serializable {

            private String goodsid;
            private String ordergoodsid;
            private String goodsLogo;
            private String goodsName;
            private String goodsSkuInfo;
            private String goodsPrice;
            private String goodsIntegral;
            private String goodsNum;
            /**
             * These four flags are kept as raw text with no conversion to boolean, so any check on
             * them must compare strings.
             */
            private String is_receive;
            private String comment_status;
            private String is_tuihuo;
            private String is_tuihuo_open;

            public String getGoodsid() {
                return goodsid;
            }

            public String getOrdergoodsid() {
                return ordergoodsid;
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

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getIs_receive() {
                return is_receive;
            }

            public String getComment_status() {
                return comment_status;
            }

            public String getIs_tuihuo() {
                return is_tuihuo;
            }

            public String getIs_tuihuo_open() {
                return is_tuihuo_open;
            }
        }

        /**
         * One shipment: its express fields plus the goods sent in it, using the smaller
         * GoodslistBeanX shape with goodsId and goodsPic in place of goodsid and goodsLogo.
         */
        public static class ExplistBean {

            private String expressName;
            private String expressNo;
            private String expressMa;
            private String isReceive;
            private List<GoodslistBeanX> goodslist;

            public String getExpressName() {
                return expressName;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getExpressMa() {
                return expressMa;
            }

            public String getIsReceive() {
                return isReceive;
            }

            public List<GoodslistBeanX> getGoodslist() {
                return goodslist;
            }

            /**
             * GoodslistBeanX differs from GoodslistBean in field names and does not implement
             * Serializable, so it cannot be passed where a Serializable is required.
             */
            public static class GoodslistBeanX {

                private String goodsId;
                private String goodsPic;
                private String goodsName;
                private String goodsPrice;
                private String goodsIntegral;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsPic() {
                    return goodsPic;
                }

                public String getGoodsName() {
                    return goodsName;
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
}
