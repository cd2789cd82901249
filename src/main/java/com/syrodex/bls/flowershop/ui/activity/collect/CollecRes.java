/*
 * Gson model of the collection list reply: a success flag, a message, and entries pairing an entry
 * id with a product's id, name and image.
 */
package com.syrodex.bls.flowershop.ui.activity.collect;

import java.util.List;

public class CollecRes {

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

    /**
     * All four fields are Strings named exactly as the JSON keys they are filled from.
     */
    public static class DatasBean {

        private String C_ID;
        private String P_ID;
        private String P_Name;
        private String P_Image;

        public String getC_ID() {
            return C_ID;
        }

        public String getP_ID() {
            return P_ID;
        }

        public String getP_Name() {
            return P_Name;
        }

        public String getP_Image() {
            return P_Image;
        }
    }
}
