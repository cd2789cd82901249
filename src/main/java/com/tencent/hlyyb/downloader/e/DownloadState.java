package com.tencent.hlyyb.downloader.e;

import android.text.TextUtils;

import com.tencent.hlyyb.downloader.a.DownloadConfig;
import com.tencent.hlyyb.downloader.e.b.DownloadBlock;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DownloadState {
    public long totalSize = -1;
    private long baseSize = 0;
    public volatile long downloaded = 0;
    volatile long markedSize = 0;
    volatile long lastTime = 0;
    private String extraFirst = "";
    private String extraSecond = "";
    public boolean valid = false;
    private List<DownloadBlock> blocks = new LinkedList<>();
    private List<DownloadBlock> subBlocks = new LinkedList<>();
    private volatile long maxPosition = 0;
    private volatile int maxLevel = 0;

    private DownloadBlock findNextBlock() {
        DownloadBlock downloadBlock;
        synchronized (this.blocks) {
            if (this.blocks.size() == 0) {
                downloadBlock = new DownloadBlock(this, 0L, 0L, 0L, -1L);
            } else {
                // block with the most bytes left, split when no free block remains
                DownloadBlock downloadBlock3 = this.blocks.get(0);
                Iterator<DownloadBlock> it = this.blocks.iterator();
                downloadBlock = null;
                while (it.hasNext()) {
                    DownloadBlock next = it.next();
                    long remaining = next.endOffset != -1 ? next.endOffset - next.downloadOffset : this.totalSize - next.downloadOffset;
                    if (!next.assigned && remaining > 0) {
                        downloadBlock = next;
                        break;
                    }
                    if (remaining > (downloadBlock3.endOffset != -1 ? downloadBlock3.endOffset - downloadBlock3.downloadOffset : this.totalSize - downloadBlock3.downloadOffset)) {
                        downloadBlock3 = next;
                    }
                }
                if (downloadBlock == null) {
                    long j = downloadBlock3.endOffset != -1 ? downloadBlock3.endOffset - downloadBlock3.downloadOffset : this.totalSize - downloadBlock3.downloadOffset;
                    long j2 = downloadBlock3.downloadOffset;
                    if (j > DownloadConfig.getMinSplitSize() * 2) {
                        long j3 = j2 + (j / 2);
                        downloadBlock = new DownloadBlock(this, j3, j3, j3, downloadBlock3.endOffset);
                        downloadBlock.parentId = downloadBlock3.id;
                    }
                }
            }
            if (downloadBlock != null) {
                downloadBlock.assigned = true;
            }
        }
        return downloadBlock;
    }

    public DownloadState(String str) {
        this.valid = false;
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split;
                try {
                    split = str.split("\\|");
                } catch (Exception e) {
                    return;
                }
                if (split == null || split.length == 0 || !split[0].equals("3.0") || split.length < 7) {
                    return;
                }
                try {
                    this.totalSize = Long.parseLong(split[1]);
                    this.downloaded = Long.parseLong(split[2]);
                    this.markedSize = Long.parseLong(split[3]);
                    this.lastTime = Long.parseLong(split[4]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                for (String downloadBlock : split[5].split(";")) {
                    DownloadBlock downloadBlock2 = new DownloadBlock(this, downloadBlock);
                    if (!downloadBlock2.valid) {
                        this.blocks.clear();
                        return;
                    }
                    this.blocks.add(downloadBlock2);
                }
                if (split.length >= 9) {
                    setExtraFirst(split[7]);
                    setExtraSecond(split[8]);
                }
                if (split.length >= 11) {
                    for (String downloadBlock3 : split[9].split(";")) {
                        DownloadBlock downloadBlock4 = new DownloadBlock(this, downloadBlock3);
                        if (downloadBlock4.valid) {
                            this.subBlocks.add(downloadBlock4);
                        } else {
                            this.subBlocks.clear();
                            break;
                        }
                    }
                    try {
                        String[] split2 = split[10].split(";");
                        this.maxPosition = Long.parseLong(split2[0]);
                        this.maxLevel = Integer.parseInt(split2[1]);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
            }
            this.baseSize = calcTotalDownloaded();
            this.valid = true;
        } catch (Exception e2) {
            this.valid = false;
            e2.printStackTrace();
        }
    }

    private DownloadBlock findPendingSubBlock() {
        DownloadBlock downloadBlock;
        synchronized (this.subBlocks) {
            Iterator<DownloadBlock> it = this.subBlocks.iterator();
            downloadBlock = null;
            while (it.hasNext()) {
                downloadBlock = it.next();
                if (!downloadBlock.assigned && downloadBlock.downloadOffset != downloadBlock.endOffset) {
                    break;
                }
                downloadBlock = null;
            }
            if (downloadBlock != null) {
                downloadBlock.assigned = true;
            }
        }
        return downloadBlock;
    }

    private long calcReceived() {
        long j;
        long j2 = 0;
        synchronized (this.blocks) {
            long j3 = 0;
            for (DownloadBlock next : this.blocks) {
                j3 = (next.savedOffset - next.startOffset) + j3;
            }
            j = j3;
        }
        synchronized (this.subBlocks) {
            long j4 = 0;
            for (DownloadBlock next2 : this.subBlocks) {
                j4 = (next2.endOffset - next2.startOffset) + j4;
            }
            long j5 = 0;
            for (DownloadBlock next3 : this.subBlocks) {
                j5 = (next3.savedOffset - next3.startOffset) + j5;
            }
            long j6 = (j5 + j) - j4;
            if (j6 > 0) {
                j2 = j6;
            }
        }
        return j2;
    }

    private long calcTotalDownloaded() {
        long j;
        synchronized (this.blocks) {
            long j3 = 0;
            for (DownloadBlock next : this.blocks) {
                j3 += next.savedOffset - next.startOffset;
            }
            j = j3;
        }
        synchronized (this.subBlocks) {
            for (DownloadBlock next2 : this.subBlocks) {
                j += next2.savedOffset - next2.startOffset;
            }
        }
        return j;
    }

    public final DownloadBlock getNextBlock() {
        DownloadBlock findNextBlock = findNextBlock();
        return findNextBlock != null ? findNextBlock : findPendingSubBlock();
    }

    public final DownloadBlock getBlockById(int i) {
        try {
            synchronized (this.blocks) {
                Iterator<DownloadBlock> it = this.blocks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    DownloadBlock next = it.next();
                    if (next.id == i) {
                        return next;
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            synchronized (this.subBlocks) {
                for (DownloadBlock next2 : this.subBlocks) {
                    if (next2.id == i) {
                        return next2;
                    }
                }
            }
        } catch (Exception e2) {
        }
        return null;
    }

    public final void updateMax(long j, int i) {
        if (this.maxPosition != 0 && this.maxPosition > j) {
            j = this.maxPosition;
        }
        this.maxPosition = j;
        if (this.maxLevel != 0 && this.maxLevel > i) {
            i = this.maxLevel;
        }
        this.maxLevel = i;
    }

    public final void addSubBlock(DownloadBlock downloadBlock) {
        if (downloadBlock.endOffset != -1) {
            if (downloadBlock.startOffset < downloadBlock.endOffset) {
                synchronized (this.subBlocks) {
                    int i = 0;
                    DownloadBlock downloadBlock2 = null;
                    for (int i2 = 0; i2 < this.subBlocks.size(); i2++) {
                        DownloadBlock downloadBlock3 = this.subBlocks.get(i2);
                        if (downloadBlock3.startOffset == downloadBlock.startOffset) {
                            downloadBlock2 = downloadBlock3;
                            i = i2;
                            break;
                        }
                    }
                    if (downloadBlock2 == null) {
                        // sub block ids start at 10000 and follow the last one
                        int newId = 10000;
                        if (this.subBlocks.size() > 0) {
                            newId = this.subBlocks.get(this.subBlocks.size() - 1).id + 1;
                        }
                        downloadBlock.parentId = newId;
                        downloadBlock.id = newId;
                        this.subBlocks.add(downloadBlock);
                    } else {
                        if (downloadBlock.endOffset <= downloadBlock2.endOffset) {
                            downloadBlock = downloadBlock2;
                        }
                        downloadBlock.id = downloadBlock2.id;
                        downloadBlock.parentId = downloadBlock2.parentId;
                        this.subBlocks.remove(i);
                        this.subBlocks.add(i, downloadBlock);
                    }
                }
            }
        }
    }

    public final void setExtraFirst(String str) {
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            str = "";
        }
        this.extraFirst = str.replace("|", "");
    }

    public final long getSubDownloaded() {
        long i;
        synchronized (this.subBlocks) {
            long i2 = 0;
            for (DownloadBlock next : this.subBlocks) {
                i2 = i2 + (next.savedOffset - next.startOffset);
            }
            i = i2;
        }
        return i;
    }

    public final void setExtraSecond(String str) {
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            str = "";
        }
        this.extraSecond = str.replace("|", "");
    }

    public final boolean addBlock(DownloadBlock downloadBlock) {
        if (downloadBlock.id != -1) {
            return false;
        }
        synchronized (this.blocks) {
            if (downloadBlock.parentId == -1) {
                if (this.blocks.size() != 0) {
                    return false;
                }
                downloadBlock.id = 0;
                downloadBlock.endOffset = this.totalSize;
                this.blocks.add(downloadBlock);
                return true;
            } else if (downloadBlock.parentId >= this.blocks.size()) {
                return false;
            } else {
                Iterator<DownloadBlock> it = this.blocks.iterator();
                DownloadBlock downloadBlock2 = null;
                while (it.hasNext()) {
                    DownloadBlock next = it.next();
                    if (next.id == downloadBlock.parentId) {
                        if (next.downloadOffset >= next.endOffset) {
                            return false;
                        }
                        if (next.downloadOffset + DownloadConfig.getMinSplitSize() > downloadBlock.startOffset) {
                            return false;
                        }
                        downloadBlock2 = next;
                    } else if (next.endOffset > downloadBlock.startOffset && next.startOffset < downloadBlock.endOffset) {
                        return false;
                    }
                }
                if (downloadBlock2 == null) {
                    return false;
                }
                downloadBlock.id = this.blocks.size();
                downloadBlock2.endOffset = downloadBlock.startOffset;
                this.blocks.add(downloadBlock);
                return true;
            }
        }
    }

    public final String toRecordString() {
        StringBuilder sb = new StringBuilder("3.0");
        sb.append("|").append(this.totalSize);
        sb.append("|").append(this.downloaded);
        sb.append("|").append(this.markedSize);
        sb.append("|").append(this.lastTime);
        sb.append("|");
        synchronized (this.blocks) {
            for (DownloadBlock next : this.blocks) {
                sb.append(next.toRecordString()).append(";");
            }
            if (this.blocks.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append("|").append("null").append("|").append(TextUtils.isEmpty(this.extraFirst) ? "null" : this.extraFirst).append("|").append(TextUtils.isEmpty(this.extraSecond) ? "null" : this.extraSecond).append("|");
        synchronized (this.subBlocks) {
            for (DownloadBlock next2 : this.subBlocks) {
                sb.append(next2.toRecordString()).append(";");
            }
            if (this.subBlocks.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append("|").append(this.maxPosition + ";" + this.maxLevel);
        return sb.toString();
    }

    public final long getDownloaded() {
        return calcReceived();
    }

    public final boolean isComplete() {
        return this.totalSize > 0 && this.totalSize == calcReceived();
    }

    public final long getCompletedBytes() {
        long j;
        long j2 = 0;
        synchronized (this.blocks) {
            long j3 = 0;
            for (DownloadBlock next : this.blocks) {
                j3 = (next.downloadOffset - next.startOffset) + j3;
            }
            j = j3;
        }
        synchronized (this.subBlocks) {
            long j4 = 0;
            for (DownloadBlock next2 : this.subBlocks) {
                j4 = (next2.endOffset - next2.startOffset) + j4;
            }
            long j5 = 0;
            for (DownloadBlock next3 : this.subBlocks) {
                j5 = (next3.downloadOffset - next3.startOffset) + j5;
            }
            long j6 = (j5 + j) - j4;
            if (j6 > 0) {
                j2 = j6;
            }
        }
        return j2;
    }

    public final long getSessionDownloaded() {
        return calcTotalDownloaded() - this.baseSize;
    }

    public final long getMaxPosition() {
        return this.maxPosition;
    }

    public final int getMaxLevel() {
        return this.maxLevel;
    }

    @Override
    public final String toString() {
        return toRecordString();
    }
}
