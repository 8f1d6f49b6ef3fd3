/*
 * Holds a result string and one InfoBean whose data list carries entries of context text and time
 * text, reached as getInfo().getData().
 */
package com.example.ersanli.bean;

import java.util.List;

public class F4WuLiuBean {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Both values stay as text. The time is not parsed, so the entries keep the order they
             * were received in.
             */
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
