/*
 * Same layout as ProductSpecialNoteRes: an isok flag, an info message and one DataBean with SS_ID
 * and SS_Note strings, read through getters only.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

public class NoteRes {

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

        private String SS_ID;
        private String SS_Note;

        public String getSS_ID() {
            return SS_ID;
        }

        public String getSS_Note() {
            return SS_Note;
        }
    }
}
