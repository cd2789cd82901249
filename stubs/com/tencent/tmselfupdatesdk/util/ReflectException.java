/* Stand-in for com.tencent.tmselfupdatesdk.util.ReflectException of Tencent's self-update SDK (not available):
 * a failed reflective look-up or call. */
package com.tencent.tmselfupdatesdk.util;

public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
