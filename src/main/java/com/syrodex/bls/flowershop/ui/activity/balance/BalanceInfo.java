/*
 * Gson model of the balance reply: a success flag, a message, and a data object whose balance
 * arrives as a String, not a number.
 */
package com.syrodex.bls.flowershop.ui.activity.balance;

public class BalanceInfo {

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

    public static class DataBean {

        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
