/*
 * Models the product detail reply that ProductDetailActivity parses with Gson: an isok flag and an
 * info message, then a datas list of products, each with a Detail list of variants. No field
 * carries a name annotation, so with Gson's default mapping the field names themselves are the
 * JSON keys. Their exact spelling, including Detail and PM_Del, therefore has to stay as it is.
 * The activity checks isok and info first, then reads only the first DatasBean and builds its tags
 * and displayed values from that record's DetailBean entries.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

import java.util.List;

public class ProductDetailRes {

    /**
     * Checked first in showOnSuccess; when it is false, only info is shown.
     */
    private Boolean isok;
    private String info;
    private Object data;
    private String type;
    private String pagecount;
    /**
     * A typed list of product records, of which the activity reads only element 0.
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

    public static class DatasBean {

        private String P_ID;
        private String P_Name;
        private String P_Code;
        private String P_Note;
        private String PT_ID;
        /**
         * An int where 0 means not collected; handler0Event treats any other value as collected.
         */
        private int issc;
        /**
         * Holds every variant, including those whose PM_Del is not "0"; the activity filters them
         * itself.
         */
        private List<DetailBean> Detail;

        public String getP_ID() {
            return P_ID;
        }

        public void setP_ID(String p_ID) {
            P_ID = p_ID;
        }

        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String p_Name) {
            P_Name = p_Name;
        }

        public String getP_Code() {
            return P_Code;
        }

        public void setP_Code(String p_Code) {
            P_Code = p_Code;
        }

        public String getP_Note() {
            return P_Note;
        }

        public void setP_Note(String p_Note) {
            P_Note = p_Note;
        }

        public String getPT_ID() {
            return PT_ID;
        }

        public void setPT_ID(String PT_ID) {
            this.PT_ID = PT_ID;
        }

        public int getIssc() {
            return issc;
        }

        public void setIssc(int issc) {
            this.issc = issc;
        }

        public List<DetailBean> getDetail() {
            return Detail;
        }

        public void setDetail(List<DetailBean> Detail) {
            this.Detail = Detail;
        }

        /**
         * One selectable variant (the activity's colour/size choice). Its strings are shown as
         * they are, so money and weight get no number formatting.
         */
        public static class DetailBean {

            /**
             * Sent as pmid with the buy request.
             */
            private String PM_ID;
            /**
             * Sent as pid with the buy request, taken from the selected variant rather than from
             * the intent.
             */
            private String P_ID;
            /**
             * Used as the tag label in the TagFlowLayout.
             */
            private String PM_Name;
            private String PM_Money;
            private String PM_Weight;
            private String PM_Note;
            private String PM_Image;
            private String PM_Order;
            /**
             * Only the exact string "0" keeps a variant; any other value, or null, hides it.
             */
            private String PM_Del;

            public String getPM_ID() {
                return PM_ID;
            }

            public void setPM_ID(String PM_ID) {
                this.PM_ID = PM_ID;
            }

            public String getP_ID() {
                return P_ID;
            }

            public void setP_ID(String P_ID) {
                this.P_ID = P_ID;
            }

            public String getPM_Name() {
                return PM_Name;
            }

            public void setPM_Name(String PM_Name) {
                this.PM_Name = PM_Name;
            }

            public String getPM_Money() {
                return PM_Money;
            }

            public void setPM_Money(String PM_Money) {
                this.PM_Money = PM_Money;
            }

            public String getPM_Weight() {
                return PM_Weight;
            }

            public void setPM_Weight(String PM_Weight) {
                this.PM_Weight = PM_Weight;
            }

            public String getPM_Note() {
                return PM_Note;
            }

            public void setPM_Note(String PM_Note) {
                this.PM_Note = PM_Note;
            }

            public String getPM_Image() {
                return PM_Image;
            }

            public void setPM_Image(String PM_Image) {
                this.PM_Image = PM_Image;
            }

            public String getPM_Order() {
                return PM_Order;
            }

            public void setPM_Order(String PM_Order) {
                this.PM_Order = PM_Order;
            }

            public String getPM_Del() {
                return PM_Del;
            }

            public void setPM_Del(String PM_Del) {
                this.PM_Del = PM_Del;
            }
        }
    }
}
