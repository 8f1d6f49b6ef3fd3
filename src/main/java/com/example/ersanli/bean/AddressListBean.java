/*
 * Holds an address list response: a result string and a list of InfoBean, one per address, each
 * with id, consignee, phone, type, province, city, district, street, full address and a default
 * flag.
 */
package com.example.ersanli.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    private String result;
    private List<InfoBean> info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * info is null until set, so callers must check it before iterating.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Unlike the outer class, InfoBean is Serializable, so a single address can be put into an
     * Intent or Bundle extra. All its fields are Strings, which serialize without extra work.
     */
    public static class InfoBean implements Serializable {

        private String addressid;
        private String consignee;
        private String telephone;
        private String type;
        private String province;
        private String city;
        private String district;
        private String street;
        private String address;
        /**
         * The default flag is a String, not a boolean, so callers compare it as text.
         */
        private String isdefault;

        public String getAddressid() {
            return addressid;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getType() {
            return type;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }

        public String getAddress() {
            return address;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
