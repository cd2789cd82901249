/* Stand-in for com.tencent.beacon.event.UserAction of Tencent's Beacon analytics SDK (not available), which
 * StatisticsReporter finds by reflection: there is no analytics service here, so each event is logged and kept
 * in memory (events). */
package com.tencent.beacon.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAction {
    private static final Map<String, List<Map<String, String>>> events = new HashMap<>();

    public static synchronized boolean onUserAction(String name, boolean isSuccess, long elapse, long size,
                                                    Map<String, String> params, boolean isRealTime) {
        Log.i("UserAction", name + " success:" + isSuccess + " " + params);
        events.computeIfAbsent(name, key -> new ArrayList<>()).add(new HashMap<>(params));
        return true;
    }

    /** The parameters of each event of that name so far. */
    public static synchronized List<Map<String, String>> events(String name) {
        return new ArrayList<>(events.getOrDefault(name, new ArrayList<>()));
    }
}
