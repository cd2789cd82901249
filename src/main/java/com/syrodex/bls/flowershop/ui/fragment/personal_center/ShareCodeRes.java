/*
 * Read-only shape of the share-code answer: status fields plus one data object carrying the user's
 * invitation string.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

public class ShareCodeRes {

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

        private String U_Invitation;

        public String getU_Invitation() {
            return U_Invitation;
        }
    }
}
