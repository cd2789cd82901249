/*
 * Holds the JSON reply of the order requests: a top-level status and paging wrapper, a list of
 * orders in datas, and each order's product lines in Detial. The adapter's plain new Gson()
 * matches JSON keys to field names, so mixed-case names such as O_State and Detial must stay
 * exactly as they are, or those values arrive null. The same type is also used to read the cancel
 * reply, where only isok is checked. All three classes are Serializable holders with a getter and
 * setter for each data field.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

import java.io.Serializable;
import java.util.List;

public class OrderListRes implements Serializable {

    /**
     * Pins the serialization version instead of letting Java derive it from the class shape.
     */
    private static final long serialVersionUID = -9132902645973554242L;
    /**
     * Boxed Boolean: it is null when the key is missing, and isIsok returns it unchanged.
     */
    private Boolean isok;
    private String info;
    /**
     * Left untyped; neither OrderActivity nor OrderListAdapter reads it.
     */
    private Object data;
    private String type;
    private String pagecount;
    /**
     * OrderActivity passes this straight to setNewData; it is null if the reply has no datas key.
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

    public static class DatasBean implements Serializable {

        private static final long serialVersionUID = -857260087654204723L;
        private String O_ID;
        private String O_Code;
        private String O_Date;
        /**
         * OrderListAdapter compares this with the literals "待付款", "已完成", "待发货" and "已取消", and sets
         * it to "已取消" locally after a successful cancel.
         */
        private String O_State;
        private String O_Note;
        private String O_Ymoney;
        /**
         * A primitive int, so a missing key leaves 0 and the card reads "共0件商品".
         */
        private int O_Firstcount;
        private String O_Weight;
        private String O_Freight;
        private String O_Packing;
        private String O_ProductFee;
        /**
         * Shown after a "￥" sign as the order's price line; it is kept as text, so no number
         * formatting is applied.
         */
        private String O_Smoney;
        /**
         * Capitalised to match its JSON key; the adapter chooses between the single-product block
         * and the image strip by the size of this list.
         */
        private List<DetialBean> Detial;

        public String getO_Smoney() {
            return O_Smoney;
        }

        public void setO_Smoney(String o_Smoney) {
            O_Smoney = o_Smoney;
        }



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




        public List<DetialBean> getDetial() {
            return Detial;
        }

        public void setDetial(List<DetialBean> Detial) {
            this.Detial = Detial;
        }

        /**
         * Declares no serialVersionUID, so Java derives one from the class's shape, and any change
         * to its fields changes that value.
         */
        public static class DetialBean implements Serializable {

            private String OS_ID;
            private String O_ID;
            private String P_ID;
            private String PM_ID;
            /**
             * OS_PName and OS_PMName fill the first two text lines of the single-product block.
             */
            private String OS_PName;
            private String OS_PMName;
            private String OS_Price;
            /**
             * A String, unlike the order's int O_Firstcount, and shown as is after "x".
             */
            private String OS_Firstcount;
            private String OS_Weight;
            /**
             * Passed to Glide as the image source, both for the single block and for each strip
             * cell.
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

            public String getOS_Firstcount() {
                return OS_Firstcount;
            }

            public void setOS_Firstcount(String OS_Firstcount) {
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
