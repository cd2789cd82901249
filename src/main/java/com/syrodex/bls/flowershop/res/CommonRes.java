/*
 * Gson model of a bare server reply: a success flag and a message text.
 */
package com.syrodex.bls.flowershop.res;

public class CommonRes {

    private boolean isok;
    private String info;

    public boolean getIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }
}
