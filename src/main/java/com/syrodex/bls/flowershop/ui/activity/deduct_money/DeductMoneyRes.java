/*
 * Reply holder with an isok flag, an info message and a list of DatasBean records, each exposing
 * five PO_ string values through getters only.
 */
package com.syrodex.bls.flowershop.ui.activity.deduct_money;

import java.io.Serializable;
import java.util.List;

public class DeductMoneyRes {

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

    /**
     * Static and Serializable, so a single record can be serialized on its own, for example into
     * an Intent extra, without an outer instance.
     */
    public static class DatasBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String PO_ID;
        private String PO_Code;
        private String PO_Date;
        private String PO_State;
        /**
         * PO_Ymoney is text; parse it before any arithmetic.
         */
        private String PO_Ymoney;

        public String getPO_ID() {
            return PO_ID;
        }

        public String getPO_Code() {
            return PO_Code;
        }

        public String getPO_Date() {
            return PO_Date;
        }

        public String getPO_State() {
            return PO_State;
        }

        public String getPO_Ymoney() {
            return PO_Ymoney;
        }
    }
}
