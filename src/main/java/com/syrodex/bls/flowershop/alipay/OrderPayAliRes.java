/*
 * Gson model of a payment reply: a success flag, a message, and data holding the signed order
 * string.
 */
package com.syrodex.bls.flowershop.alipay;

public class OrderPayAliRes {

    private boolean isok;
    private String info;
    private String data;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }
}
