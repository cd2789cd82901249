/*
 * Gson model of a region list reply: a success flag, a message, and entries that each name a
 * province, a city and a district.
 */
package com.syrodex.bls.flowershop.ui.activity.address_select;

import java.util.List;

public class AddressSelectRes {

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
     * Field names match the C_-prefixed JSON keys exactly, because Gson maps them by name.
     */
    public static class DatasBean {

        private String C_Province;
        private String C_City;
        private String C_District;

        public String getC_Province() {
            return C_Province;
        }

        public String getC_City() {
            return C_City;
        }

        public String getC_District() {
            return C_District;
        }
    }
}
