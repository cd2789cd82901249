/*
 * Read-only shape of the home delivery answer: status fields plus entries pairing an id with a
 * user name. The JSON keys must match the field names exactly.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.util.List;

public class HomeDeliveryRes {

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

        private String D_ID;
        private String A_UserName;

        public String getD_ID() {
            return D_ID;
        }

        public String getA_UserName() {
            return A_UserName;
        }
    }
}
