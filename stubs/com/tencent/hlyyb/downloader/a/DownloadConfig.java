/* Stand-in for com.tencent.hlyyb.downloader.a.DownloadConfig of Tencent's Halley downloader (not available):
 * the downloader's settings, here the smallest block a download is split into. */
package com.tencent.hlyyb.downloader.a;

public class DownloadConfig {

    public static long getMinSplitSize() {
        return 512 * 1024;
    }
}
