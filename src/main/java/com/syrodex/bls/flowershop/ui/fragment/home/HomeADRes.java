/*
 * Holds a serializable response with a nullable status flag, message, type, an untyped data slot,
 * a string page count and a list of string-only entries, read and written through plain getters
 * and setters. Its fields match HomeADProductRes, but as a separate class with its own version
 * ids, a serialized object of one cannot be read back as the other.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import java.io.Serializable;
import java.util.List;

public class HomeADRes implements Serializable{

    /**
     * An explicit id, so the class version stays fixed while fields change compatibly.
     */
    private static final long serialVersionUID = -650837253089119533L;
    /**
     * A Boolean object that stays null until set; unboxing a null result of isIsok() throws
     * NullPointerException.
     */
    private Boolean isok;
    private String info;
    /**
     * Accepts any value, but for the outer object to serialize, the stored value must itself be
     * Serializable.
     */
    private Object data;
    private String type;
    /**
     * Held as text, so callers parse it and must cope with null or non-numeric values.
     */
    private String pagecount;
    private List<DatasBean> datas;

    public Boolean isIsok() {
        return isok;
    }

    public void setIsok(Boolean value) {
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
     * Serializable because the outer object's datas list is written with it; a non-serializable
     * element would make writing fail.
     */
    public static class DatasBean implements Serializable {

        private static final long serialVersionUID = -6215855410061861379L;
        private String SAS_ID;
        private String SA_ID;
        private String SAS_Image;
        private String SAS_Order;
        private String SAS_Type;
        private String SAS_PID;
        private String SAS_Link;
        private String SAS_Name;

        public String getSAS_ID() {
            return SAS_ID;
        }

        public void setSAS_ID(String value) {
            this.SAS_ID = value;
        }

        public String getSA_ID() {
            return SA_ID;
        }

        public void setSA_ID(String value) {
            this.SA_ID = value;
        }

        public String getSAS_Image() {
            return SAS_Image;
        }

        public void setSAS_Image(String value) {
            this.SAS_Image = value;
        }

        public String getSAS_Order() {
            return SAS_Order;
        }

        public void setSAS_Order(String value) {
            this.SAS_Order = value;
        }

        public String getSAS_Type() {
            return SAS_Type;
        }

        public void setSAS_Type(String value) {
            this.SAS_Type = value;
        }

        public String getSAS_PID() {
            return SAS_PID;
        }

        public void setSAS_PID(String value) {
            this.SAS_PID = value;
        }

        public String getSAS_Link() {
            return SAS_Link;
        }

        public void setSAS_Link(String value) {
            this.SAS_Link = value;
        }

        public String getSAS_Name() {
            return SAS_Name;
        }

        public void setSAS_Name(String value) {
            this.SAS_Name = value;
        }
    }
}
