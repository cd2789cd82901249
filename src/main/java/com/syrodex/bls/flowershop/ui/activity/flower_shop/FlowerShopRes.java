/*
 * Reply holder with an isok flag, an info message and a list of DatasBean entries, each holding
 * FS_ID, FS_Name and FS_Image as strings.
 */
package com.syrodex.bls.flowershop.ui.activity.flower_shop;

import java.util.List;

public class FlowerShopRes {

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
     * Static nested class, so entries can be created without an enclosing FlowerShopRes instance.
     */
    public static class DatasBean {

        private String FS_ID;
        private String FS_Name;
        private String FS_Image;

        public String getFS_ID() {
            return FS_ID;
        }

        public String getFS_Name() {
            return FS_Name;
        }

        public String getFS_Image() {
            return FS_Image;
        }
    }
}
