/* Stand-in for cn.jpush.android.api.JPushInterface (JPush Android 3.x, not served by Maven Central). No push service
 * exists here: the registration id is a random id made once per install and kept in SharedPreferences. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String KEY = "registration_id";

    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString(KEY, null);
        // Never empty here, unlike JPush before its registration completes.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
