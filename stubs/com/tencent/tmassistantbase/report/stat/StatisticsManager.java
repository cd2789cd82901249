/* Stand-in for com.tencent.tmassistantbase.report.stat.StatisticsManager of Tencent's SDK (not available):
 * the statistics service does not exist here, so actions are logged. */
package com.tencent.tmassistantbase.report.stat;

import com.tencent.tmassistantbase.util.TMLog;

import java.util.Arrays;

public class StatisticsManager {
    private static StatisticsManager instance;

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void statisticsAction(String action) {
        statisticsAction(action, true, new String[0]);
    }

    public void statisticsAction(String action, String[] params) {
        statisticsAction(action, true, params);
    }

    public void statisticsAction(String action, boolean success, String[] params) {
        TMLog.i("StatisticsManager", action + " " + success + " " + Arrays.toString(params));
    }
}
