/*
 * Holds a result string and one InfoBean describing a single goods item: ids, title texts, logo,
 * prices, postage, sales, stock, detail and share fields, flags such as isCollect, malltype and
 * isskulist, and five lists for detail pictures, attributes, tags, sku categories and sku entries.
 * InfoBean and all its nested types are Serializable, so the whole item can be passed between
 * screens in a Bundle; the outer class is not. SKU choice uses two lists. skulistcate groups
 * option names under a skuName, each option with a changeable states value. skuattrList holds
 * BathChooseBean entries and is the only list that can be replaced through a setter.
 */
package com.example.ersanli.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean {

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
     * Every type this class references, BathChooseBean included, implements Serializable. A new
     * field of a non-serializable type would make serializing InfoBean throw
     * NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String goodsid;
        private String storeid;
        private String title;
        private String subtitle;
        private String logo;
        /**
         * price, integralprice, oprice and postage are text, so arithmetic on them needs parsing
         * and a rule for empty values.
         */
        private String price;
        private String integralprice;
        private String oprice;
        private String postage;
        private String sales;
        private String stock;
        private String detailsurl;
        private String sharetitle;
        private String sharelogo;
        private String sharedesc;
        /**
         * isCollect and isskulist are strings, not booleans, so callers compare them as text.
         */
        private String isCollect;
        private String malltype;
        private String isskulist;
        /**
         * detailpic holds plain strings, one per picture.
         */
        private List<String> detailpic;
        private List<AttrlistsBean> attrlists;
        private List<GtagBean> gtag;
        private List<SkulistcateBean> skulistcate;
        private List<BathChooseBean> skuattrList;

        public String getGoodsid() {
            return goodsid;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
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

        public String getOprice() {
            return oprice;
        }

        public String getPostage() {
            return postage;
        }

        public String getSales() {
            return sales;
        }

        public String getStock() {
            return stock;
        }

        public String getDetailsurl() {
            return detailsurl;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getSharelogo() {
            return sharelogo;
        }

        public String getSharedesc() {
            return sharedesc;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getMalltype() {
            return malltype;
        }

        public String getIsskulist() {
            return isskulist;
        }

        public List<String> getDetailpic() {
            return detailpic;
        }

        public List<AttrlistsBean> getAttrlists() {
            return attrlists;
        }

        public List<GtagBean> getGtag() {
            return gtag;
        }

        public List<SkulistcateBean> getSkulistcate() {
            return skulistcate;
        }

        public List<BathChooseBean> getSkuattrList() {
            return skuattrList;
        }

        /**
         * The new list replaces the reference and is not copied, so later changes the caller makes
         * to it show through here.
         */
        public void setSkuattrList(List<BathChooseBean> skuattrList) {
            this.skuattrList = skuattrList;
        }

        public static class SkulistcateBean implements Serializable {

            private String skuName;
            private List<DataBean> data;

            public String getSkuName() {
                return skuName;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean implements Serializable {

                private String skuId;
                private String name;
                /**
                 * states is the only primitive here, so it defaults to 0 when never set. setStates
                 * changes an option in place, and every holder of the same InfoBean sees the
                 * change.
                 */
                private int states;

                public String getSkuId() {
                    return skuId;
                }

                public String getName() {
                    return name;
                }

                public int getStates() {
                    return states;
                }

                public void setStates(int states) {
                    this.states = states;
                }
            }
        }

        /**
         * A title and value pair, both held as text.
         */
        public static class AttrlistsBean implements Serializable {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * A tag that holds only gclassname.
         */
        public static class GtagBean implements Serializable {

            private String gclassname;

            public String getGclassname() {
                return gclassname;
            }
        }
    }
}
