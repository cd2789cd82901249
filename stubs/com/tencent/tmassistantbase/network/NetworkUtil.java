/* Stand-in for com.tencent.tmassistantbase.network.NetworkUtil of Tencent's SDK (not available): the device's
 * active network, from the ConnectivityManager. */
package com.tencent.tmassistantbase.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tmassistantbase.util.GlobalUtil;

public class NetworkUtil {

    public enum NetType {
        NONE, WIFI, MOBILE
    }

    public static NetType getNetType() {
        ConnectivityManager manager = (ConnectivityManager) GlobalUtil.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static boolean isNetworkAvailable() {
        return getNetType() != NetType.NONE;
    }

    public static boolean isWifi() {
        return getNetType() == NetType.WIFI;
    }
}
