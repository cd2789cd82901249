/*
 * Stores the login token and the login info in SPUtils' default preferences, with the info saved
 * as Gson JSON. A token equal to the default "0000000000" counts as logged out.
 */
package com.syrodex.bls.flowershop.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.syrodex.bls.flowershop.res.LoginRes;

public class AccountUtil {
    public static void setToken(String token) {
        SPUtils.getInstance().put("ACCOUNT", token);
    }

    public static void setLoginInfo(LoginRes.DataBean dataBean) {
        SPUtils.getInstance().put("LOGIN_INFO", new Gson().toJson(dataBean));
    }

    public static String getToken() {
        // When no token is stored, the default sentinel comes back, and isLogin treats it as
        // logged out.
        return SPUtils.getInstance().getString("ACCOUNT", "0000000000");
    }

    public static LoginRes.DataBean getLoginInfo() {
        return new Gson().fromJson(SPUtils.getInstance().getString("LOGIN_INFO"), LoginRes.DataBean.class);
    }

    public static boolean isLogin() {
        return !getToken().equals("0000000000");
    }

    public static void clearAccount() {
        // Only the token is removed, so getLoginInfo still returns the stored info afterwards.
        SPUtils.getInstance().remove("ACCOUNT");
    }
}
