/*
 * Plain data holder for an order-detail reply: a wrapper with a success flag, a message, untyped
 * data, a type and a page count, plus a list of orders, each with its own list of line items.
 * Every member is a bare getter or setter over a field, with no checks or conversion. Lists are
 * handed out and stored as the same references. OrderDetailAdapter reads the nested line items to
 * fill its rows.
 */
package com.syrodex.bls.flowershop.ui.activity.order_detail;

import java.util.List;

public class OrderDetailRes {

    /**
     * Boxed Boolean, so it reads null until set rather than false.
     */
    private Boolean isok;
    private String info;
    /**
     * Typed as Object, so the caller has to cast or inspect whatever it holds.
     */
    private Object data;
    private String type;
    /**
     * Page count kept as text; any arithmetic on it needs a parse first.
     */
    private String pagecount;

    /**
     * Null until setDatas runs, so an empty list and a missing list are different states.
     */
    private List<DatasBean> datas;

    /**
     * Returns the boxed flag as held, null included.
     */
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

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list by reference, without copying it.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One order: ids, date, state and note, money figures held as strings, a count, weight and fee
     * figures, the A_ fields, payment and logistics details, and the nested list of line items.
     */
    public static class DatasBean {
        private String O_ID;
        private String O_Code;
        private String O_Date;
        private String O_State;
        private String O_Note;
        /**
         * Money fields here are strings, so sums or comparisons need parsing, and a value that
         * does not parse as a number fails at that step.
         */
        private String O_Ymoney;
        private String O_Smoney;
        private String O_Balance;
        /**
         * The only numeric field of the order; it is 0 when never set.
         */
        private int O_Firstcount;
        private String O_Weight;
        private String O_Freight;
        private String O_Packing;
        private String O_ProductFee;
        /**
         * The A_ fields are separate strings, so any combined display has to join them itself.
         */
        private String A_ID;
        private String A_UserName;
        private String A_UserTel;
        private String A_Province;
        private String A_City;
        private String A_District;
        private String A_Address;
        private String O_FkType;
        private String O_Logistics;
        private String O_LogisticsCode;
        private String O_DeliveryDate;

        /**
         * Line items of this order. The name keeps the spelling Detial, and the getter and setter
         * follow it.
         */
        private List<DetialBean> Detial;

        public String getO_ID() {
            return O_ID;
        }

        public void setO_ID(String O_ID) {
            this.O_ID = O_ID;
        }

        public String getO_Code() {
            return O_Code;
        }

        public void setO_Code(String O_Code) {
            this.O_Code = O_Code;
        }

        public String getO_Date() {
            return O_Date;
        }

        public void setO_Date(String O_Date) {
            this.O_Date = O_Date;
        }

        public String getO_State() {
            return O_State;
        }

        public void setO_State(String O_State) {
            this.O_State = O_State;
        }

        public String getO_Note() {
            return O_Note;
        }

        public void setO_Note(String O_Note) {
            this.O_Note = O_Note;
        }

        public String getO_Ymoney() {
            return O_Ymoney;
        }

        public void setO_Ymoney(String O_Ymoney) {
            this.O_Ymoney = O_Ymoney;
        }

        public String getO_Smoney() {
            return O_Smoney;
        }

        public void setO_Smoney(String O_Smoney) {
            this.O_Smoney = O_Smoney;
        }

        public String getO_Balance() {
            return O_Balance;
        }

        public void setO_Balance(String O_Balance) {
            this.O_Balance = O_Balance;
        }

        public int getO_Firstcount() {
            return O_Firstcount;
        }

        public void setO_Firstcount(int O_Firstcount) {
            this.O_Firstcount = O_Firstcount;
        }

        public String getO_Weight() {
            return O_Weight;
        }

        public void setO_Weight(String O_Weight) {
            this.O_Weight = O_Weight;
        }

        public String getO_Freight() {
            return O_Freight;
        }

        public void setO_Freight(String O_Freight) {
            this.O_Freight = O_Freight;
        }

        public String getO_Packing() {
            return O_Packing;
        }

        public void setO_Packing(String O_Packing) {
            this.O_Packing = O_Packing;
        }

        public String getO_ProductFee() {
            return O_ProductFee;
        }

        public void setO_ProductFee(String O_ProductFee) {
            this.O_ProductFee = O_ProductFee;
        }

        public String getA_ID() {
            return A_ID;
        }

        public void setA_ID(String A_ID) {
            this.A_ID = A_ID;
        }

        public String getA_UserName() {
            return A_UserName;
        }

        public void setA_UserName(String A_UserName) {
            this.A_UserName = A_UserName;
        }

        public String getA_UserTel() {
            return A_UserTel;
        }

        public void setA_UserTel(String A_UserTel) {
            this.A_UserTel = A_UserTel;
        }

        public String getA_Province() {
            return A_Province;
        }

        public void setA_Province(String A_Province) {
            this.A_Province = A_Province;
        }

        public String getA_City() {
            return A_City;
        }

        public void setA_City(String A_City) {
            this.A_City = A_City;
        }

        public String getA_District() {
            return A_District;
        }

        public void setA_District(String A_District) {
            this.A_District = A_District;
        }

        public String getA_Address() {
            return A_Address;
        }

        public void setA_Address(String A_Address) {
            this.A_Address = A_Address;
        }

        public String getO_FkType() {
            return O_FkType;
        }

        public void setO_FkType(String O_FkType) {
            this.O_FkType = O_FkType;
        }

        public String getO_Logistics() {
            return O_Logistics;
        }

        public void setO_Logistics(String O_Logistics) {
            this.O_Logistics = O_Logistics;
        }

        public String getO_LogisticsCode() {
            return O_LogisticsCode;
        }

        public void setO_LogisticsCode(String O_LogisticsCode) {
            this.O_LogisticsCode = O_LogisticsCode;
        }

        public String getO_DeliveryDate() {
            return O_DeliveryDate;
        }

        public void setO_DeliveryDate(String O_DeliveryDate) {
            this.O_DeliveryDate = O_DeliveryDate;
        }

        /**
         * Returns the same list that setDetial stored, or null if it was never set.
         */
        public List<DetialBean> getDetial() {
            return Detial;
        }

        public void setDetial(List<DetialBean> Detial) {
            this.Detial = Detial;
        }

        /**
         * One line item, and the element type OrderDetailAdapter binds: OS_PName goes to the name
         * view, OS_PMName to the type view, OS_Price after a ￥ sign, OS_Weight before kg,
         * OS_Firstcount after an x, and PM_Image to Glide as the image source.
         */
        public static class DetialBean {
            private String OS_ID;
            /**
             * Holds an O_ID field of its own, separate from the enclosing order's field of the
             * same name; nothing here links the two.
             */
            private String O_ID;
            private String P_ID;
            private String PM_ID;
            private String OS_PName;
            private String OS_PMName;
            /**
             * The adapter joins price and weight straight into text, so a null here shows as the
             * word null.
             */
            private String OS_Price;
            /**
             * An int, so a missing count defaults to 0 and the adapter shows x0.
             */
            private int OS_Firstcount;
            private String OS_Weight;
            /**
             * Passed unchanged to Glide's load, so it must be a source Glide accepts, such as a
             * URL string.
             */
            private String PM_Image;

            public String getOS_ID() {
                return OS_ID;
            }

            public void setOS_ID(String OS_ID) {
                this.OS_ID = OS_ID;
            }

            public String getO_ID() {
                return O_ID;
            }

            public void setO_ID(String O_ID) {
                this.O_ID = O_ID;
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

            public String getOS_PName() {
                return OS_PName;
            }

            public void setOS_PName(String OS_PName) {
                this.OS_PName = OS_PName;
            }

            public String getOS_PMName() {
                return OS_PMName;
            }

            public void setOS_PMName(String OS_PMName) {
                this.OS_PMName = OS_PMName;
            }

            public String getOS_Price() {
                return OS_Price;
            }

            public void setOS_Price(String OS_Price) {
                this.OS_Price = OS_Price;
            }

            /**
             * Returned as int; the adapter turns it into text with String.valueOf.
             */
            public int getOS_Firstcount() {
                return OS_Firstcount;
            }

            public void setOS_Firstcount(int OS_Firstcount) {
                this.OS_Firstcount = OS_Firstcount;
            }

            public String getOS_Weight() {
                return OS_Weight;
            }

            public void setOS_Weight(String OS_Weight) {
                this.OS_Weight = OS_Weight;
            }

            public String getPM_Image() {
                return PM_Image;
            }

            public void setPM_Image(String PM_Image) {
                this.PM_Image = PM_Image;
            }
        }
    }
}
