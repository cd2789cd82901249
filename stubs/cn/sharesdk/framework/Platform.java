/* Stand-in for cn.sharesdk.framework.Platform (ShareSDK 3.x, published only in Mob's own repository): a share
 * platform, used by the app only as a parameter type of PlatformActionListener. */
package cn.sharesdk.framework;

public abstract class Platform {
}
