/*
 * Serializable response model for a goods search, holding a status flag, a message, a type, a page
 * count and a list of DatasBean goods records, each exposed through a plain getter and setter
 * pair.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsRes implements Serializable{

    /**
     * The fixed serialVersionUID lets serialized instances stay readable while the field layout
     * stays compatible; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -2066626701286174133L;

    /**
     * A boxed Boolean, so isIsok returns null when the flag was never set, and callers must
     * null-check before unboxing it.
     */
    private Boolean isok;
    private String info;
    /**
     * Typed as Object, so the stored value comes back unconverted and the caller has to cast it.
     */
    private Object data;
    private String type;
    /**
     * The page count is kept as text, so callers must parse it before using it as a number.
     */
    private String pagecount;
    private List<DatasBean> datas;

    public Boolean isIsok() {
        return isok;
    }

    public void setIsok(Boolean isok) {
        this.isok = isok;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One goods record of the search result, with its own serialVersionUID and a getter and setter
     * named after each P_ or PT_ field.
     */
    public static class DatasBean implements Serializable{

        private static final long serialVersionUID = 8461388309686347681L;

        private String P_ID;
        private String P_Code;
        private String P_Name;
        private String P_Note;
        private String P_Del;
        private String PT_ID;
        private String P_Order;
        private String P_Image;

        public String getP_ID() {
            return P_ID;
        }

        public void setP_ID(String P_ID) {
            this.P_ID = P_ID;
        }

        public String getP_Code() {
            return P_Code;
        }

        public void setP_Code(String P_Code) {
            this.P_Code = P_Code;
        }

        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String P_Name) {
            this.P_Name = P_Name;
        }

        public String getP_Note() {
            return P_Note;
        }

        public void setP_Note(String P_Note) {
            this.P_Note = P_Note;
        }

        public String getP_Del() {
            return P_Del;
        }

        public void setP_Del(String P_Del) {
            this.P_Del = P_Del;
        }

        public String getPT_ID() {
            return PT_ID;
        }

        public void setPT_ID(String PT_ID) {
            this.PT_ID = PT_ID;
        }

        public String getP_Order() {
            return P_Order;
        }

        public void setP_Order(String P_Order) {
            this.P_Order = P_Order;
        }

        public String getP_Image() {
            return P_Image;
        }

        public void setP_Image(String P_Image) {
            this.P_Image = P_Image;
        }
    }
}
