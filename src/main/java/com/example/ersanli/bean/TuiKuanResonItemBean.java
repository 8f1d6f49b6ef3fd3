/*
 * Holds a result status and a list of InfoBean entries, each an id and a reason string plus a
 * check flag.
 */
package com.example.ersanli.bean;

import java.util.List;

public class TuiKuanResonItemBean {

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

    public static class InfoBean {

        private String id;
        private String reason;
        /**
         * check has no initializer, so it starts false, and reason is writable too; nothing here
         * keeps only one entry checked, so callers must enforce any single choice.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
