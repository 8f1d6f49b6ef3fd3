/*
 * Models a response whose InfoBean carries count and haoping as text alongside a DataBean list;
 * each DataBean holds content, createTime, personName, skuInfo, personImg and a list of pic
 * strings.
 */
package com.example.ersanli.bean;

import java.util.List;

public class PinLunListBean {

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
         * count and haoping are strings, not numbers, and nothing here checks that count matches
         * the size of data.
         */
        private String count;
        private String haoping;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public String getHaoping() {
            return haoping;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String content;
            private String createTime;
            private String personName;
            private String skuInfo;
            private String personImg;
            /**
             * pic is null when the response omits it, since no default list is assigned.
             */
            private List<String> pic;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPersonName() {
                return personName;
            }

            public String getSkuInfo() {
                return skuInfo;
            }

            public String getPersonImg() {
                return personImg;
            }

            public List<String> getPic() {
                return pic;
            }
        }
    }
}
