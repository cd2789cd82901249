/*
 * Reply holder with an isok flag, an info message and a list of DatasBean items, each with PM_ and
 * P_ID strings plus a num counter.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import java.util.List;

public class ProductSpecialRes {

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

        private String PM_ID;
        private String P_ID;
        private String PM_Name;
        private String PM_Money;
        private String PM_Image;
        /**
         * num starts at 1 when an item is constructed; it is the only field with a setter, so it
         * is the one value callers change after loading.
         */
        private int num = 1;

        public String getPM_ID() {
            return PM_ID;
        }

        public String getP_ID() {
            return P_ID;
        }

        public String getPM_Name() {
            return PM_Name;
        }

        public String getPM_Money() {
            return PM_Money;
        }

        public String getPM_Image() {
            return PM_Image;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int value) {
            this.num = value;
        }
    }
}
