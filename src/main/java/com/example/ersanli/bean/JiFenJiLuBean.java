/*
 * Holds a response with a result status and a list of InfoBean records, each a set of text fields
 * (remark, now, addtime, type, money) read through getters only.
 */
package com.example.ersanli.bean;

import java.util.List;

public class JiFenJiLuBean {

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
     * Every field is a String, so money and addtime arrive unparsed and callers must convert them;
     * the fields have no setters, so they can only be filled by reflection.
     */
    public static class InfoBean {

        private String remark;
        private String now;
        private String addtime;
        private String type;
        private String money;

        public String getRemark() {
            return remark;
        }

        public String getNow() {
            return now;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
