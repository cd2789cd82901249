/* Stand-in for com.tencent.hlyyb.downloader.e.b.DownloadBlock of Tencent's Halley downloader (not available):
 * one byte range of a download: [startOffset, endOffset) (endOffset -1 while the size is unknown), how far it
 * has been received (downloadOffset) and written to the file (savedOffset). Its record is
 * "id,parentId,start,saved,end"; a block read back resumes from its saved offset. */
package com.tencent.hlyyb.downloader.e.b;

import com.tencent.hlyyb.downloader.e.DownloadState;

public class DownloadBlock {
    public volatile int id = -1;
    public volatile int parentId = -1;
    public volatile long startOffset;
    public volatile long savedOffset;
    public volatile long downloadOffset;
    public volatile long endOffset;
    public volatile boolean assigned;
    public boolean valid;

    public DownloadBlock(DownloadState state, long start, long saved, long download, long end) {
        startOffset = start;
        savedOffset = saved;
        downloadOffset = download;
        endOffset = end;
        valid = true;
    }

    public DownloadBlock(DownloadState state, String record) {
        String[] fields = record.split(",");
        if (fields.length != 5) {
            return;
        }
        try {
            id = Integer.parseInt(fields[0]);
            parentId = Integer.parseInt(fields[1]);
            startOffset = Long.parseLong(fields[2]);
            savedOffset = Long.parseLong(fields[3]);
            downloadOffset = savedOffset;
            endOffset = Long.parseLong(fields[4]);
            valid = true;
        } catch (NumberFormatException e) {
            valid = false;
        }
    }

    public String toRecordString() {
        return id + "," + parentId + "," + startOffset + "," + savedOffset + "," + endOffset;
    }
}
