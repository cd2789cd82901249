/*
 * Reply holder with an isok flag, an info message and a list of DatasBean entries, each carrying
 * an SAS_ID and an SAS_Image string.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import java.util.List;

public class ProductSpecialADRes {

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
     * Getters only; entries cannot be changed after loading.
     */
    public static class DatasBean {

        private String SAS_ID;
        private String SAS_Image;

        public String getSAS_ID() {
            return SAS_ID;
        }

        public String getSAS_Image() {
            return SAS_Image;
        }
    }
}
