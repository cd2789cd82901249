/*
 * Holds one cart-list response as Gson maps it from JSON: a success flag, a message, loosely typed
 * extra fields and the list of cart entries. Each entry carries the server's values plus a
 * client-only isSelect flag. Both classes are Serializable, so a list of entries can travel in an
 * Intent extra.
 */
package com.syrodex.bls.flowershop.ui.fragment.shop_car;

import java.io.Serializable;
import java.util.List;

public class ShopCarRes implements Serializable{
    /**
     * A fixed id stops Java serialization from computing one from the class shape, so compatible
     * changes to the class still read older serialized data.
     */
    private static final long serialVersionUID = 931997609748325318L;

    /**
     * Boxed, so it stays null when the JSON lacks the key; unboxing a null value throws
     * NullPointerException.
     */
    private Boolean isok;
    private String info;
    private Object data;
    private String type;
    private String pagecount;
    /**
     * Null when the JSON lacks the key; the fragment hands this list to its adapter as it is.
     */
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
     * One cart entry; the adapter displays its fields and the fragment changes isSelect and
     * C_Firstcount on it in place.
     */
    public static class DatasBean implements Serializable{
        /**
         * Fixed for the same reason as the outer class, since entries are serialized on their own
         * inside the Intent extra.
         */
        private static final long serialVersionUID = -4379435285108993571L;

        private String C_ID;
        private String P_ID;
        private String PM_ID;
        private String P_Name;
        private String PM_Name;
        private String P_Code;
        private String C_Weight;
        /**
         * Kept as text; the fragment parses it with Float.parseFloat when adding up the total.
         */
        private String C_Price;
        /**
         * Quantity changed locally by the plus and minus buttons and posted back to the server
         * when the fragment pauses.
         */
        private int C_Firstcount;
        private String U_ID;
        private String C_Date;
        // 图片
        private String PM_Image;
        // 选中状态
        private boolean isSelect = true;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getC_ID() {
            return C_ID;
        }

        public void setC_ID(String C_ID) {
            this.C_ID = C_ID;
        }

        public String getP_ID() {
            return P_ID;
        }

        public void setP_ID(String P_ID) {
            this.P_ID = P_ID;
        }

        public String getPM_ID() {
            return PM_ID;
        }

        public void setPM_ID(String PM_ID) {
            this.PM_ID = PM_ID;
        }

        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String P_Name) {
            this.P_Name = P_Name;
        }

        public String getPM_Name() {
            return PM_Name;
        }

        public void setPM_Name(String PM_Name) {
            this.PM_Name = PM_Name;
        }

        public String getP_Code() {
            return P_Code;
        }

        public void setP_Code(String P_Code) {
            this.P_Code = P_Code;
        }

        public String getC_Weight() {
            return C_Weight;
        }

        public void setC_Weight(String C_Weight) {
            this.C_Weight = C_Weight;
        }

        public String getC_Price() {
            return C_Price;
        }

        public void setC_Price(String C_Price) {
            this.C_Price = C_Price;
        }

        public int getC_Firstcount() {
            return C_Firstcount;
        }

        public void setC_Firstcount(int C_Firstcount) {
            this.C_Firstcount = C_Firstcount;
        }

        public String getU_ID() {
            return U_ID;
        }

        public void setU_ID(String U_ID) {
            this.U_ID = U_ID;
        }

        public String getC_Date() {
            return C_Date;
        }

        public void setC_Date(String C_Date) {
            this.C_Date = C_Date;
        }

        public String getPM_Image() {
            return PM_Image;
        }

        public void setPM_Image(String PM_Image) {
            this.PM_Image = PM_Image;
        }
    }
}
