/*
 * Read-only shape of one notice's detail answer. isok and info carry the request status, and data
 * holds id, title, date and note text, all as strings. Without setters or @SerializedName, a
 * reflective parser such as Gson must find JSON keys spelled exactly like these fields, for
 * example A_Note.
 */
package com.syrodex.bls.flowershop.ui.activity.small_notice;

public class SmallNoticeDetailRes {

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

        private String A_ID;
        private String A_Title;
        private String A_Date;
        private String A_Note;

        public String getA_ID() {
            return A_ID;
        }

        public String getA_Title() {
            return A_Title;
        }

        public String getA_Date() {
            return A_Date;
        }

        public String getA_Note() {
            return A_Note;
        }
    }
}
