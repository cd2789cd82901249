/* Stand-in for com.tencent.tmselfupdatesdk.util.Reflect of Tencent's self-update SDK (not available):
 * loads a class by name and calls a no-argument method, static on a class, else on the object. */
package com.tencent.tmselfupdatesdk.util;

public class Reflect {
    private final Object target;
    private final boolean isClass;

    private Reflect(Object target, boolean isClass) {
        this.target = target;
        this.isClass = isClass;
    }

    public static Reflect on(String className) {
        try {
            return on(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect on(Class<?> type) {
        return new Reflect(type, true);
    }

    public Reflect call(String method) {
        try {
            Class<?> type = isClass ? (Class<?>) target : target.getClass();
            return new Reflect(type.getMethod(method).invoke(isClass ? null : target), false);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new ReflectException(e);
        }
    }

    public Object get() {
        return target;
    }
}
