/*
 * Gson model of the balance history reply: a success flag, a message, and a list of entries with
 * id, title, date, type and amount.
 */
package com.syrodex.bls.flowershop.ui.activity.balance;

import java.util.List;

public class BalanceRes {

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
     * Every field, the amount included, is a String, so any arithmetic on B_Money needs parsing
     * first.
     */
    public static class DatasBean {

        private String B_ID;
        private String B_Title;
        private String B_Date;
        private String B_Type;
        private String B_Money;

        public String getB_ID() {
            return B_ID;
        }

        public String getB_Title() {
            return B_Title;
        }

        public String getB_Date() {
            return B_Date;
        }

        public String getB_Type() {
            return B_Type;
        }

        public String getB_Money() {
            return B_Money;
        }
    }
}
