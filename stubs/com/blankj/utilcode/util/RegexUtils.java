/* Stand-in for com.blankj.utilcode.util.RegexUtils (utilcode 1.x, whose served lines are built on AndroidX):
 * the simple mobile number check, 11 digits starting with 1. */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
