/* Stand-in for the body of Tencent's answer to an APK file-info upload (the SDK's struct is not available). */
package com.tencent.tmassistantbase.jce;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class UploadApkInfoResponse extends JceStruct {
    public ArrayList<String> packageNames;
}
