/*
 * Holds a result status and a list of InfoBean entries, each with year, month, day and integral as
 * separate strings.
 */
package com.example.ersanli.bean;

import java.util.List;

public class SigninListBean {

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
     * The date arrives split into three strings, so callers must parse and join year, month and
     * day themselves to compare or sort entries.
     */
    public static class InfoBean {

        private String year;
        private String month;
        private String day;
        private String integral;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
