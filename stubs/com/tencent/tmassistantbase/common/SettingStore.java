/* Stand-in for com.tencent.tmassistantbase.common.SettingStore (also named SettingsStore in the code) of
 * Tencent's self-update SDK (not available): string settings kept in SharedPreferences. */
package com.tencent.tmassistantbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmassistantbase.util.GlobalUtil;

public class SettingStore {
    private static SettingStore instance;

    public static synchronized SettingStore getInstance() {
        if (instance == null) {
            instance = new SettingStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return GlobalUtil.getInstance().getContext().getSharedPreferences("TMSettingStore", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
