/* Stand-in for the body of Tencent's update-check answer (the SDK's struct is not available). */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class CheckAppUpdateResponse extends JceStruct {
    public ArrayList<AppUpdateInfo> appUpdateInfoList;
}
