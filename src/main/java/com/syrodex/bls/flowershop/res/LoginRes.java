/*
 * Gson model of the login reply: a success flag, a message, and a data object with the user's id,
 * phone, name and token.
 */
package com.syrodex.bls.flowershop.res;

public class LoginRes {

    private boolean isok;
    private String info;
    private DataBean data;

    public boolean isIsok() {
        return isok;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field names match the JSON keys exactly, since Gson fills these private fields by name
     * without annotations.
     */
    public static class DataBean {

        private String U_ID;
        private String U_Tel;
        private String U_Name;
        private String token;

        public String getU_ID() {
            return U_ID;
        }

        public String getU_Tel() {
            return U_Tel;
        }

        public String getU_Name() {
            return U_Name;
        }

        public String getToken() {
            return token;
        }
    }
}
