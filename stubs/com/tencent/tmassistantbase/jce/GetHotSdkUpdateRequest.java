/* Stand-in for com.tencent.tmassistantbase.jce.GetHotSdkUpdateRequest of Tencent's self-update SDK
 * (not available): asks for an SDK patch; the SDK version goes in the request head's sdkInfo. */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

public class GetHotSdkUpdateRequest extends JceStruct {
}
