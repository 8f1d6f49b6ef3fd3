/*
 * Holds a result string and an InfoBeanX, which wraps a list of InfoBean entries with personName,
 * telephone, commission, personImg and inviteid. The outer info and the inner info are different
 * types, so entries are reached as getInfo().getInfo(), with a null check needed at each step.
 */
package com.example.ersanli.bean;

import java.util.List;

public class FriendBean {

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

    public static class InfoBeanX {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String personName;
            private String telephone;
            /**
             * commission is kept as text, so totals need parsing by the caller.
             */
            private String commission;
            private String personImg;
            private String inviteid;

            public String getPersonName() {
                return personName;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getCommission() {
                return commission;
            }

            public String getPersonImg() {
                return personImg;
            }

            public String getInviteid() {
                return inviteid;
            }
        }
    }
}
