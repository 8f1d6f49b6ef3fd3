/*
 * Holds a profile response: a result status and one InfoBean of text fields such as personname,
 * integral, wallet and istranspwd, all read through getters.
 */
package com.example.ersanli.bean;

public class PersonBean {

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
     * sex is the only nested field with a setter, so it is the one value callers can change in
     * place after loading; every other field keeps what reflection filled in.
     */
    public static class InfoBean {

        private String personname;
        private String personimg;
        /**
         * integral, wallet and commission are kept as text and need parsing before any
         * calculation.
         */
        private String integral;
        private String wallet;
        private String commission;
        private String seed;
        /**
         * isreal and istranspwd are flags held as text, not booleans, so checks on them compare
         * strings.
         */
        private String isreal;
        private String sex;
        private String grade;
        private String telephone;
        private String istranspwd;

        public String getPersonname() {
            return personname;
        }

        public String getPersonimg() {
            return personimg;
        }

        public String getIntegral() {
            return integral;
        }

        public String getWallet() {
            return wallet;
        }

        public String getCommission() {
            return commission;
        }

        public String getSeed() {
            return seed;
        }

        public String getIsreal() {
            return isreal;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getGrade() {
            return grade;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getIstranspwd() {
            return istranspwd;
        }
    }
}
