/*
 * Shape of the user-info answer: status fields plus one data object with the user's id, name,
 * image, flower shop, birthday and email, all as strings. Name, flower shop, birthday and email
 * have setters, so they can be edited in place after parsing. Id and image can only come from the
 * parsed answer. No setter checks its value.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

public class UserInfoRes {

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

    public static class DataBean {

        private String U_ID;
        private String U_Name;
        private String U_Image;
        private String U_FlowerShop;
        private String U_Birthday;
        private String U_Email;

        public String getU_ID() {
            return U_ID;
        }

        public String getU_Name() {
            return U_Name;
        }

        public void setU_Name(String value) {
            this.U_Name = value;
        }

        public String getU_Image() {
            return U_Image;
        }

        public String getU_FlowerShop() {
            return U_FlowerShop;
        }

        public void setU_FlowerShop(String value) {
            this.U_FlowerShop = value;
        }

        public String getU_Birthday() {
            return U_Birthday;
        }

        public void setU_Birthday(String value) {
            this.U_Birthday = value;
        }

        public String getU_Email() {
            return U_Email;
        }

        public void setU_Email(String value) {
            this.U_Email = value;
        }
    }
}
