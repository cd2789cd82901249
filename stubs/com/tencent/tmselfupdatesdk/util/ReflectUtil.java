/* Stand-in for com.tencent.tmselfupdatesdk.util.ReflectUtil of Tencent's self-update SDK (not available):
 * Reflect on a class already loaded (a patch's entry class). */
package com.tencent.tmselfupdatesdk.util;

public class ReflectUtil {

    public static Reflect on(Class<?> type) {
        return Reflect.on(type);
    }
}
