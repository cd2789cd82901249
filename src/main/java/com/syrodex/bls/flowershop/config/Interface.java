/*
 * Builds each server endpoint URL once, when the class loads, by joining a base host, the "/api/"
 * path and the endpoint's name. The values are static finals computed at class initialisation, so
 * changing the host afterwards has no effect on them. These constants carry only the URL. Callers
 * choose the parameters and the request code; AddressListActivity, for instance, sends a Token
 * under code 22.
 */
package com.syrodex.bls.flowershop.config;

/**
 * 服务器接口地址。The server address comes from the system property "shop.server".
 */
public class Interface {

    /**
     * Read from the shop.server system property, with a built-in local default when the property
     * is unset. It is read only once, so the property must be set before any code touches this
     * class.
     */
    public static final String HOST = System.getProperty("shop.server", "http://127.0.0.1:8022");
    /**
     * HOST is joined without checking for a separator, so a host value ending in a slash produces
     * a doubled slash before "api/".
     */
    private static final String API = HOST + "/api/";

    /**
     * Each constant below is API followed by a name identical to the constant's own. For example,
     * Login_2 becomes HOST + "/api/Login_2", so renaming a constant must not change its string.
     */
    public static final String Home_AD_Lunbo_2 = API + "Home_AD_Lunbo_2";
    public static final String Home_Delivery_2 = API + "Home_Delivery_2";
    public static final String Home_AD_2 = API + "Home_AD_2";
    public static final String Home_Announcement_2 = API + "Home_Announcement_2";
    public static final String Home_FlowerShop_2 = API + "Home_FlowerShop_2";
    public static final String Home_Product_Type_2 = API + "Home_Product_Type_2";
    public static final String Home_AD_Product_2 = API + "Home_AD_Product_2";
    public static final String ProductType_List_2 = API + "ProductType_List_2";
    public static final String Product_List_2 = API + "Product_List_2";
    public static final String Login_2 = API + "Login_2";
    public static final String Province_2 = API + "Province_2";
    public static final String City_2 = API + "City_2";
    public static final String District_2 = API + "District_2";
    public static final String Register_2 = API + "Register_2";
    public static final String Register_Finish_2 = API + "Register_Finish_2";
    public static final String Product_Detail_2 = API + "Product_Detail_2";
    public static final String Collection_Add_2 = API + "Collection_Add_2";
    public static final String My_Collection_Del_2 = API + "My_Collection_Del_2";
    public static final String Car_Add_2 = API + "Car_Add_2";
    public static final String Car_List_2 = API + "Car_List_2";
    /**
     * Requested by AddressListActivity with the stored token; its reply is parsed as
     * AddressListRes.
     */
    public static final String Address_List_2 = API + "Address_List_2";
    public static final String Address_Add_2 = API + "Address_Add_2";
    public static final String Address_Update_2 = API + "Address_Update_2";
    public static final String My_Detail_2 = API + "My_Detail_2";
    public static final String My_Share_2 = API + "My_Share_2";
    public static final String Car_Update_2 = API + "Car_Update_2";
    public static final String Car_Del_2 = API + "Car_Del_2";
    public static final String My_Collection_List_2 = API + "My_Collection_List_2";
    public static final String Order_Address_Istrue_2 = API + "Order_Address_Istrue_2";
    public static final String Billing_Instructions_2 = API + "Billing_Instructions_2";
    public static final String My_Balance_List_2 = API + "My_Balance_List_2";
    public static final String My_Payment_Order_List_2 = API + "My_Payment_Order_List_2";
    public static final String Order_List_2 = API + "Order_List_2";
    public static final String Order_Detail_2 = API + "Order_Detail_2";
    public static final String My_Image_Update_2 = API + "My_Image_Update_2";
    public static final String My_Detail_Update_2 = API + "My_Detail_Update_2";
    public static final String Home_Product_Query_2 = API + "Home_Product_Query_2";
    public static final String Home_Announcement_More_2 = API + "Home_Announcement_More_2";
    public static final String Home_Announcement_Detail_2 = API + "Home_Announcement_Detail_2";
    public static final String Home_FlowerShop_More_2 = API + "Home_FlowerShop_More_2";
    public static final String SpecialPrice_List_2 = API + "SpecialPrice_List_2";
    public static final String Home_AD_Price_2 = API + "Home_AD_Price_2";
    public static final String My_Image_Post2 = API + "My_Image_Post2";
    public static final String Order_Add_2 = API + "Order_Add_2";
    public static final String My_Balance_2 = API + "My_Balance_2";
    public static final String AliPay_2 = API + "AliPay_2";
    public static final String WxPay_2 = API + "WxPay_2";
    public static final String Order_Arrears_2 = API + "Order_Arrears_2";
    public static final String Arrears_Update_2 = API + "Arrears_Update_2";
    public static final String Arrears_AliPay_2 = API + "Arrears_AliPay_2";
    public static final String Arrears_WxPay_2 = API + "Arrears_WxPay_2";
    public static final String BalancePay_2 = API + "BalancePay_2";
    public static final String A_BalancePay_2 = API + "A_BalancePay_2";
    public static final String My_Payment_Order_Detail_2 = API + "My_Payment_Order_Detail_2";
    public static final String Order_Cancel_2 = API + "Order_Cancel_2";
    public static final String SpecialPrice_Note_2 = API + "SpecialPrice_Note_2";
    public static final String My_Fans_List_2 = API + "My_Fans_List_2";
}
