/*
 * Empty abstract base type with no members or behavior.
 */
package com.tencent.tmselfupdatesdk.download;

public abstract class SdkBase {
}
