/*
 * Holds a response envelope whose data slot carries one address record, along with a success flag,
 * a message, a type string, a page-count string and an untyped datas slot. Its envelope fields
 * match ProductDetailResponse's (isok, info, type, pagecount), but the roles are swapped. Here
 * data is the typed object and datas is a plain Object, while ProductDetailRes types datas as a
 * list and leaves data untyped.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

public class DefaultAddressRes {

    /**
     * A Boolean wrapper rather than a boolean, so isIsok returns null when the flag was never set,
     * and any caller that unboxes it must expect that.
     */
    private Boolean isok;
    private String info;
    private DataBean data;
    /**
     * Kept as Object, so whatever lands here is not mapped to any specific type and must be cast
     * by the reader.
     */
    private Object datas;
    private String type;
    /**
     * The page count is held as text, so it has to be parsed before it can be used in any
     * arithmetic.
     */
    private String pagecount;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * One address entry. Field names keep their capitalised, underscored spelling (U_ID, A_ID,
     * A_Istrue …) and each has a matching getter and setter. Every field is a String, including
     * A_Istrue, so any test on it compares text rather than a boolean.
     */
    public static class DataBean {

        private String U_ID;
        private String A_ID;
        private String A_Username;
        private String A_UserTel;
        private String A_Province;
        private String A_City;
        private String A_District;
        private String A_Address;
        private String A_Istrue;

        public String getA_ID() {
            return A_ID;
        }

        public void setA_ID(String a_ID) {
            A_ID = a_ID;
        }

        public String getA_Username() {
            return A_Username;
        }

        public void setA_Username(String a_Username) {
            A_Username = a_Username;
        }

        public String getA_UserTel() {
            return A_UserTel;
        }

        public void setA_UserTel(String a_UserTel) {
            A_UserTel = a_UserTel;
        }

        public String getA_Province() {
            return A_Province;
        }

        public void setA_Province(String a_Province) {
            A_Province = a_Province;
        }

        public String getA_City() {
            return A_City;
        }

        public void setA_City(String a_City) {
            A_City = a_City;
        }

        public String getA_District() {
            return A_District;
        }

        public void setA_District(String a_District) {
            A_District = a_District;
        }

        public String getA_Address() {
            return A_Address;
        }

        public void setA_Address(String a_Address) {
            A_Address = a_Address;
        }

        public String getA_Istrue() {
            return A_Istrue;
        }

        public void setA_Istrue(String a_Istrue) {
            A_Istrue = a_Istrue;
        }

        public String getU_ID() {
            return U_ID;
        }

        public void setU_ID(String u_ID) {
            U_ID = u_ID;
        }
    }
}
