/*
 * Minimal reply: an isok success flag and an info message, nothing else.
 */
package com.syrodex.bls.flowershop.ui.activity.order_small;

public class BaseRes {

    private boolean isok;
    private String info;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }
}
