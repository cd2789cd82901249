/*
 * Gson model of the address list reply: a success flag, a message, and the address entries. Each
 * entry holds owner and address ids, the recipient's name and phone, and the province, city,
 * district and street parts. It also holds a default flag.
 */
package com.syrodex.bls.flowershop.ui.activity.address_list;

import java.io.Serializable;
import java.util.List;

public class AddressListRes {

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
     * Serializable so AddressListActivity can return an entry as an Intent extra. The fixed
     * serialVersionUID keeps that serialized form matching across compatible field changes.
     */
    public static class DatasBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String U_ID;
        private String A_ID;
        private String A_Username;
        private String A_UserTel;
        private String A_Province;
        private String A_City;
        private String A_District;
        private String A_Address;
        /**
         * Kept as a String; AddressListAdapter treats only "1" as marking the default address.
         */
        private String A_Istrue;

        public String getU_ID() {
            return U_ID;
        }

        public String getA_ID() {
            return A_ID;
        }

        public String getA_Username() {
            return A_Username;
        }

        public String getA_UserTel() {
            return A_UserTel;
        }

        public String getA_Province() {
            return A_Province;
        }

        public String getA_City() {
            return A_City;
        }

        public String getA_District() {
            return A_District;
        }

        public String getA_Address() {
            return A_Address;
        }

        public String getA_Istrue() {
            return A_Istrue;
        }
    }
}
