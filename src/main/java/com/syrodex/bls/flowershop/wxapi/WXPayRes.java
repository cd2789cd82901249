/*
 * Read-only shape of the pay-order answer whose data holds the WeChat Pay parameters.
 * WXPayEntryActivity copies them one-to-one into a PayReq. All values are kept as strings, the
 * timestamp too, to match the string fields of PayReq.
 */
package com.syrodex.bls.flowershop.wxapi;

import com.google.gson.annotations.SerializedName;

public class WXPayRes {

    private boolean isok;
    private String info;
    private DataBean data;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 微信支付参数
     */
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, a Java keyword, so the field gets another name and this
         * annotation maps it. Without the annotation Gson would look for a key packageValue and
         * leave the field null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
