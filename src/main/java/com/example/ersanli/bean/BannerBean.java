/*
 * Holds a result string and a list of banner items, each with an img and a url string that are
 * read only through getters.
 */
package com.example.ersanli.bean;

import java.util.List;

public class BannerBean {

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

    /**
     * The items have no setters, so only a writer that sets private fields directly can fill img
     * and url.
     */
    public static class InfoBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
