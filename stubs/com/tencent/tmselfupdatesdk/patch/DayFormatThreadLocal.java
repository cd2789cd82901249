/* Stand-in for com.tencent.tmselfupdatesdk.patch.DayFormatThreadLocal of Tencent's self-update SDK
 * (not available): each thread's format of a day, such as 20240131. */
package com.tencent.tmselfupdatesdk.patch;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DayFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }
}
