/*
 * Holds a sign-in response as Gson reads it from JSON: a top-level result string and a nested info
 * object. Gson fills each field by reflection from the JSON key named in its SerializedName
 * annotation, so a Java field can be renamed without breaking parsing as long as the annotation
 * keeps the key. A key missing from the JSON leaves its field null, so callers must null-check
 * getInfo() and every getter on InfoBean. Every value is held as a String, so any numeric use
 * needs explicit parsing by the caller.
 */
package com.example.ersanli.bean;

import com.google.gson.annotations.SerializedName;

public class SigninBean {

    /**
     * Filled from the JSON key "result"; it is null if the response omits that key.
     */
    @SerializedName("result") private String result;
    /**
     * Nested JSON object under "info", built by Gson as an InfoBean; it is null when the key is
     * absent or the JSON value is null.
     */
    @SerializedName("info") private InfoBean info;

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
     * Declared static so Gson can build it without an enclosing SigninBean instance.
     */
    public static class InfoBean {

        /**
         * Each field below binds to the JSON key in its annotation, which here equals the field
         * name, so renaming the Java field alone keeps parsing intact.
         */
        @SerializedName("personname") private String personname;
        @SerializedName("personimg") private String personimg;
        @SerializedName("integral") private String integral;
        @SerializedName("lxqd") private String lxqd;
        @SerializedName("lxqdjf") private String lxqdjf;
        @SerializedName("allqd") private String allqd;
        @SerializedName("allqdjf") private String allqdjf;
        @SerializedName("yiqian") private String yiqian;

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getPersonimg() {
            return personimg;
        }

        public void setPersonimg(String personimg) {
            this.personimg = personimg;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getLxqd() {
            return lxqd;
        }

        public void setLxqd(String lxqd) {
            this.lxqd = lxqd;
        }

        public String getLxqdjf() {
            return lxqdjf;
        }

        public void setLxqdjf(String lxqdjf) {
            this.lxqdjf = lxqdjf;
        }

        public String getAllqd() {
            return allqd;
        }

        public void setAllqd(String allqd) {
            this.allqd = allqd;
        }

        public String getAllqdjf() {
            return allqdjf;
        }

        public void setAllqdjf(String allqdjf) {
            this.allqdjf = allqdjf;
        }

        public String getYiqian() {
            return yiqian;
        }

        public void setYiqian(String yiqian) {
            this.yiqian = yiqian;
        }
    }
}
