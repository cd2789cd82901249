/*
 * Groups two answer shapes of the goods-type screen. FatherRes lists top-level categories by id
 * and name, and SonRes lists the goods of one category with id, name and image. Both nested
 * classes are named DatasBean, so code using both must qualify them as FatherRes.DatasBean or
 * SonRes.DatasBean.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import java.util.List;

public class GoodsTypeRes {

    /**
     * 一级分类
     */
    public static class FatherRes {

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
            /**
             * Starts false, the same as Java's default. It is the only field here with a setter,
             * so its value can change after parsing; a JSON key Is_Select would overwrite it
             * during parsing.
             */
            private boolean Is_Select = false;

            public String getPT_ID() {
                return PT_ID;
            }

            public String getPT_Name() {
                return PT_Name;
            }

            public boolean isIs_Select() {
                return Is_Select;
            }

            public void setIs_Select(boolean value) {
                this.Is_Select = value;
            }
        }
    }

    /**
     * 分类下的商品
     */
    public static class SonRes {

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

            private String P_ID;
            private String P_Name;
            private String P_Image;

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
}
