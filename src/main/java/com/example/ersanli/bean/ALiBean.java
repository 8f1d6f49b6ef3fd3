/*
 * Holds a response made of a result string and one InfoBean with the fields of a payment order:
 * charset, body, notify URL, trade number, partner, payment type, seller, service, subject, total
 * fee, signature and signature type. Every value, the fee included, is kept as text, and nothing
 * here parses or checks it.
 */
package com.example.ersanli.bean;

public class ALiBean {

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
     * InfoBean has only getters, so nothing in this class assigns its fields; they stay null
     * unless written directly. A caller must check info for null before reading them.
     */
    public static class InfoBean {

        private String inputCharset;
        private String body;
        private String notifyUrl;
        private String outTradeNo;
        private String partner;
        private String paymentType;
        private String sellerId;
        private String service;
        private String subject;
        private String totalFee;
        /**
         * sign and signType are held as received; this class neither builds nor verifies the
         * signature.
         */
        private String sign;
        private String signType;

        public String getInputCharset() {
            return inputCharset;
        }

        public String getBody() {
            return body;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPartner() {
            return partner;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getService() {
            return service;
        }

        public String getSubject() {
            return subject;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }
    }
}
