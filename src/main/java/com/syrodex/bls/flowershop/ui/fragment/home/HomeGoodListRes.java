/*
 * Read-only shape of the home goods-list answer: status fields plus entries with a type id, name
 * and image, all as strings. The JSON keys must match the field names exactly.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.util.List;

public class HomeGoodListRes {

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

        private String PT_ID;
        private String PT_Name;
        private String PT_Image;

        public String getPT_ID() {
            return PT_ID;
        }

        public String getPT_Name() {
            return PT_Name;
        }

        public String getPT_Image() {
            return PT_Image;
        }
    }
}
