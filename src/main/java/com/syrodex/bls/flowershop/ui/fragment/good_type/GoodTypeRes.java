/*
 * Holds a response made of a status flag, message and type strings, an untyped data slot, a page
 * count and a list of entries, each entry carrying its own list of detail records. All classes
 * here are plain mutable holders: values go in through setters and come out unchanged through
 * getters, with no checks or copying.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import java.util.List;

public class GoodTypeRes {

    /**
     * A primitive boolean, so it reads false until set and can never be null, unlike the Boolean
     * flag in the other response classes.
     */
    private boolean isok;
    private String info;
    /**
     * Typed as Object so it accepts any value; callers must check its runtime type before casting.
     */
    private Object data;
    private String type;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller, which must handle null or
     * non-numeric text.
     */
    private String pagecount;
    /**
     * Null until setDatas is called, so callers that iterate it should guard against null.
     */
    private List<DatasBean> datas;

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean value) {
        this.isok = value;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String value) {
        this.info = value;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object value) {
        this.data = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String value) {
        this.pagecount = value;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> value) {
        this.datas = value;
    }

    /**
     * One entry of datas, and itself a parent: each entry owns a Detail list of DetailBean
     * records.
     */
    public static class DatasBean {

        private String PT_ID;
        private String PT_Name;
        private String PT_Order;
        private String PT_FID;
        private List<DetailBean> Detail;
        /**
         * Starts false for each new entry and changes only through setIs_Select; the accessor is
         * named isIs_Select because of the field's name.
         */
        private boolean Is_Select = false;

        public boolean isIs_Select() {
            return Is_Select;
        }

        public void setIs_Select(boolean is_Select) {
            Is_Select = is_Select;
        }

        public String getPT_ID() {
            return PT_ID;
        }

        public void setPT_ID(String value) {
            this.PT_ID = value;
        }

        public String getPT_Name() {
            return PT_Name;
        }

        public void setPT_Name(String value) {
            this.PT_Name = value;
        }

        public String getPT_Order() {
            return PT_Order;
        }

        public void setPT_Order(String value) {
            this.PT_Order = value;
        }

        public String getPT_FID() {
            return PT_FID;
        }

        public void setPT_FID(String value) {
            this.PT_FID = value;
        }

        public List<DetailBean> getDetail() {
            return Detail;
        }

        public void setDetail(List<DetailBean> value) {
            this.Detail = value;
        }

        /**
         * Has a PT_ID field named like the enclosing entry's, but nothing here keeps the two
         * equal, so any link between a detail and its entry is left to the caller.
         */
        public static class DetailBean {

            private String P_ID;
            private String P_Name;
            private String PT_ID;
            private String P_Order;
            private String PI_Image;

            public String getP_ID() {
                return P_ID;
            }

            public void setP_ID(String value) {
                this.P_ID = value;
            }

            public String getP_Name() {
                return P_Name;
            }

            public void setP_Name(String value) {
                this.P_Name = value;
            }

            public String getPT_ID() {
                return PT_ID;
            }

            public void setPT_ID(String value) {
                this.PT_ID = value;
            }

            public String getP_Order() {
                return P_Order;
            }

            public void setP_Order(String value) {
                this.P_Order = value;
            }

            public String getPI_Image() {
                return PI_Image;
            }

            public void setPI_Image(String value) {
                this.PI_Image = value;
            }
        }
    }
}
