/*
 * Read-only reply holder: an isok flag, an info message and a nested DataBean whose single value
 * is the O_id string; with no setters, its fields can only be filled reflectively.
 */
package com.syrodex.bls.flowershop.ui.activity.confirm_order;

public class OrderRes {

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

        private String O_id;

        public String getO_id() {
            return O_id;
        }
    }
}
