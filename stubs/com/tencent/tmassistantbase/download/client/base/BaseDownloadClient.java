/* Stand-in for com.tencent.tmassistantbase.download.client.base.BaseDownloadClient of Tencent's SDK
 * (not available): the base type of the SDK's download clients. */
package com.tencent.tmassistantbase.download.client.base;

public abstract class BaseDownloadClient {
}
