/*
 * Holds one decoded response envelope for the small-order screen: a success flag, a message, a
 * single order record in data, an untyped datas value, a type string and a page count. The nested
 * DataBean carries the order record's fields, all as strings. The class has only plain getters and
 * setters; nothing validates, converts or defaults a value, so a field that was never set stays
 * null, or false for isok.
 */
package com.syrodex.bls.flowershop.ui.activity.order_small;

public class OrderSmallRes {

    /**isok为false，表示有错误或请求没到达*/
    private boolean isok;

    /**提示信息,两种，一种是操作结果的，比如请求成功，另一种是出错或相应的数据不足情况下添加的默认说明*/
    private String info;

    /**单行数据或响应型方法返回的信息*/
    private DataBean data;

    /**多行数据数组，json格式为[obj,obj,...]*/
    private Object datas;

    /**数据类型*/
    private String type;

    /**请求成功时附加返回的总页数*/
    private String pagecount;

    /**
     * Boolean getter that adds the is prefix to a field already called isok, which gives the name
     * isIsok.
     */
    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared as Object, so its runtime type depends on whatever filled it; callers must check
     * the type and cast before use.
     */
    public Object getDatas() {
        return datas;
    }

    public void setDatas(Object datas) {
        this.datas = datas;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The page count is held as text, so a caller that needs a number must parse it and handle
     * null or non-numeric values.
     */
    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Field names keep their upper-case prefixes and underscores; a reflective mapper such as Gson
     * matches JSON keys to these exact names, so renaming a field would leave it null after
     * parsing.
     */
    public static class DataBean {

        private String PO_ID;
        private String PO_Code;
        private String PO_Date;
        private String PO_State;
        private String U_ID;
        private String PO_Note;
        private String PO_Ymoney;
        /**
         * PO_Ymoney, PO_Balance and PO_Smoney are strings rather than numbers, so any arithmetic
         * on them must parse them first.
         */
        private String PO_Balance;
        private String PO_Smoney;
        private String PO_FKType;
        private String PO_FKID;
        private String PO_FKDate;

        public String getPO_ID() {
            return PO_ID;
        }

        public void setPO_ID(String PO_ID) {
            this.PO_ID = PO_ID;
        }

        public String getPO_Code() {
            return PO_Code;
        }

        public void setPO_Code(String PO_Code) {
            this.PO_Code = PO_Code;
        }

        public String getPO_Date() {
            return PO_Date;
        }

        public void setPO_Date(String PO_Date) {
            this.PO_Date = PO_Date;
        }

        public String getPO_State() {
            return PO_State;
        }

        public void setPO_State(String PO_State) {
            this.PO_State = PO_State;
        }

        public String getU_ID() {
            return U_ID;
        }

        public void setU_ID(String U_ID) {
            this.U_ID = U_ID;
        }

        public String getPO_Note() {
            return PO_Note;
        }

        public void setPO_Note(String PO_Note) {
            this.PO_Note = PO_Note;
        }

        public String getPO_Ymoney() {
            return PO_Ymoney;
        }

        public void setPO_Ymoney(String PO_Ymoney) {
            this.PO_Ymoney = PO_Ymoney;
        }

        public String getPO_Balance() {
            return PO_Balance;
        }

        public void setPO_Balance(String PO_Balance) {
            this.PO_Balance = PO_Balance;
        }

        public String getPO_Smoney() {
            return PO_Smoney;
        }

        public void setPO_Smoney(String PO_Smoney) {
            this.PO_Smoney = PO_Smoney;
        }

        public String getPO_FKType() {
            return PO_FKType;
        }

        public void setPO_FKType(String PO_FKType) {
            this.PO_FKType = PO_FKType;
        }

        public String getPO_FKID() {
            return PO_FKID;
        }

        public void setPO_FKID(String PO_FKID) {
            this.PO_FKID = PO_FKID;
        }

        public String getPO_FKDate() {
            return PO_FKDate;
        }

        public void setPO_FKDate(String PO_FKDate) {
            this.PO_FKDate = PO_FKDate;
        }
    }
}
