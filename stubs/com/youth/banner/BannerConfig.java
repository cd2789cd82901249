/* Stand-in for com.youth.banner.BannerConfig (youth Banner 1.4.x, not served by Maven Central): the indicator
 * gravities that Banner.setIndicatorGravity takes. */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
