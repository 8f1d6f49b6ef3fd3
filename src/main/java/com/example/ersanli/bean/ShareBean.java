/*
 * Holds a result status and one InfoBean with imgurl, url and invitecode strings, read through
 * getters only.
 */
package com.example.ersanli.bean;

public class ShareBean {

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
     * info is null until set or filled, and each of its three strings is null when the response
     * omits it.
     */
    public static class InfoBean {

        private String imgurl;
        private String url;
        private String invitecode;

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }

        public String getInvitecode() {
            return invitecode;
        }
    }
}
