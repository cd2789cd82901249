/*
 * Read-only shape of the home page's announcement answer: status fields plus a list of
 * announcement ids and titles. The JSON keys must match the field names exactly.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.util.List;

public class HomeAnnouncementRes {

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

        public String getA_ID() {
            return A_ID;
        }

        public String getA_Title() {
            return A_Title;
        }
    }
}
