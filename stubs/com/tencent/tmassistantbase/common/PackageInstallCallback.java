/* Stand-in for com.tencent.tmassistantbase.common.PackageInstallCallback of Tencent's self-update SDK
 * (not available): told when a package has been installed. */
package com.tencent.tmassistantbase.common;

public interface PackageInstallCallback {
    void onPackageInstalled(String packageName);
}
