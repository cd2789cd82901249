/*
 * Read-only shape of a notice list answer. isok and info carry the request status, and each datas
 * entry has a notice's id, title and date but no note text. With Gson, an absent datas key leaves
 * the list null rather than empty.
 */
package com.syrodex.bls.flowershop.ui.activity.small_notice;

import java.util.List;

public class SmallNoticeRes {

    private boolean isok;
    private String info;
    private List<DatasBean> datas;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String A_ID;
        private String A_Title;
        private String A_Date;

        public String getA_ID() {
            return A_ID;
        }

        public String getA_Title() {
            return A_Title;
        }

        public String getA_Date() {
            return A_Date;
        }
    }
}
