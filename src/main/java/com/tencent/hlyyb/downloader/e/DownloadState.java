/*
 * Tracks how a download is split into byte ranges, hands ranges to workers, sums progress, and
 * saves all of it to and from a pipe-separated text record. Main blocks come from addBlock, and
 * each block after the first is cut from a parent block's tail. Sub blocks are a second list of
 * ranges, and the bytes they still lack are subtracted from progress. getNextBlock marks a free
 * range assigned or proposes a split of the range with most bytes left; the proposal only enters
 * the list through addBlock, which shortens the parent. Each list is guarded by locking the list
 * itself, and no method here holds one lock inside the other.
 */
package com.tencent.hlyyb.downloader.e;

import android.text.TextUtils;

import com.tencent.hlyyb.downloader.a.DownloadConfig;
import com.tencent.hlyyb.downloader.e.b.DownloadBlock;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DownloadState {
    /**
     * Length of the whole file, -1 until known. While it is -1, an open-ended block's remaining
     * bytes come out negative and isComplete stays false.
     */
    public long totalSize = -1;
    /**
     * Saved bytes counted across both lists when the record was loaded; getSessionDownloaded
     * subtracts it so only this session's bytes are reported.
     */
    private long baseSize = 0;
    /**
     * Saved and restored as record fields 2, 3 and 4 (counting from 0), together with markedSize
     * and lastTime; no method in this class reads them otherwise.
     */
    public volatile long downloaded = 0;
    volatile long markedSize = 0;
    volatile long lastTime = 0;
    /**
     * Free-text values are kept with every '|' removed, since '|' separates record fields; an
     * empty value is written as the literal null.
     */
    private String extraFirst = "";
    private String extraSecond = "";
    public boolean valid = false;
    /**
     * Main ranges in id order: the first has id 0, and each block accepted by addBlock takes the
     * list size as its id, so ids equal list positions.
     */
    private List<DownloadBlock> blocks = new LinkedList<>();
    /**
     * Extra ranges with ids from 10000, matched by start offset in addSubBlock; the bytes they
     * still lack are subtracted from progress.
     */
    private List<DownloadBlock> subBlocks = new LinkedList<>();
    /**
     * Running maxima kept by updateMax and saved as the last record field.
     */
    private volatile long maxPosition = 0;
    private volatile int maxLevel = 0;

    /**
     * Picks a range for a worker under the blocks lock, so the same block is never handed out
     * twice. With no blocks yet, it returns a fresh block from offset 0 with end -1, running to
     * totalSize; that block is not stored here. Otherwise it takes the first block that is
     * unassigned and still has bytes left.
     */
    private DownloadBlock findNextBlock() {
        DownloadBlock block;
        synchronized (this.blocks) {
            if (this.blocks.size() == 0) {
                block = new DownloadBlock(this, 0L, 0L, 0L, -1L);
            } else {
                // block with the most bytes left, split when no free block remains
                DownloadBlock largest = this.blocks.get(0);
                Iterator<DownloadBlock> it = this.blocks.iterator();
                block = null;
                while (it.hasNext()) {
                    DownloadBlock next = it.next();
                    // Bytes left in this block; an end of -1 means the block runs to totalSize.
                    long remaining = next.endOffset != -1 ? next.endOffset - next.downloadOffset : this.totalSize - next.downloadOffset;
                    if (!next.assigned && remaining > 0) {
                        block = next;
                        break;
                    }
                    // The loop stops at the first free block, so largest covers every block only
                    // when none was free, and that is the only case that uses it.
                    if (remaining > (largest.endOffset != -1 ? largest.endOffset - largest.downloadOffset : this.totalSize - largest.downloadOffset)) {
                        largest = next;
                    }
                }
                if (block == null) {
                    long largestRemaining = largest.endOffset != -1 ? largest.endOffset - largest.downloadOffset : this.totalSize - largest.downloadOffset;
                    long downloadOffset = largest.downloadOffset;
                    // Splits only if the biggest range holds more than twice the minimum split
                    // size, so each half keeps at least the minimum. Example with a minimum of
                    // 1000: downloadOffset 1000 and end 9000 leave 8000 > 2000, so a new block
                    // starts at 1000 + 4000 = 5000 and runs to 9000.
                    if (largestRemaining > DownloadConfig.getMinSplitSize() * 2) {
                        long splitOffset = downloadOffset + (largestRemaining / 2);
                        block = new DownloadBlock(this, splitOffset, splitOffset, splitOffset, largest.endOffset);
                        // parentId tells addBlock which block to shorten; until that call, the
                        // parent's end still covers this range.
                        block.parentId = largest.id;
                    }
                }
            }
            // Marked assigned inside the lock so a concurrent caller skips it; null means nothing
            // is free and nothing is big enough to split.
            if (block != null) {
                block.assigned = true;
            }
        }
        return block;
    }

    /**
     * Rebuilds state from a record written by toRecordString, in the form
     * 3.0|total|downloaded|marked|lastTime|blocks|null|extra1|extra2|subBlocks|maxPosition;maxLevel,
     * with blocks joined by ';'. A null or empty record gives an empty, valid state, and any early
     * return leaves valid false.
     */
    public DownloadState(String record) {
        this.valid = false;
        try {
            if (!TextUtils.isEmpty(record)) {
                String[] fields;
                try {
                    fields = record.split("\\|");
                } catch (Exception e) {
                    return;
                }
                // Requires the version tag 3.0 and at least 7 fields; field 6 is always written as
                // null and is never read back.
                if (fields == null || fields.length == 0 || !fields[0].equals("3.0") || fields.length < 7) {
                    return;
                }
                try {
                    this.totalSize = Long.parseLong(fields[1]);
                    this.downloaded = Long.parseLong(fields[2]);
                    this.markedSize = Long.parseLong(fields[3]);
                    this.lastTime = Long.parseLong(fields[4]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                for (String blockRecord : fields[5].split(";")) {
                    DownloadBlock block = new DownloadBlock(this, blockRecord);
                    // One unreadable block empties the list and leaves valid false.
                    if (!block.valid) {
                        this.blocks.clear();
                        return;
                    }
                    this.blocks.add(block);
                }
                // Shorter records still load: 7 or 8 fields give no extras, and 9 or 10 fields
                // give no sub blocks or maxima.
                if (fields.length >= 9) {
                    setExtraFirst(fields[7]);
                    setExtraSecond(fields[8]);
                }
                if (fields.length >= 11) {
                    for (String subBlockRecord : fields[9].split(";")) {
                        DownloadBlock subBlock = new DownloadBlock(this, subBlockRecord);
                        if (subBlock.valid) {
                            this.subBlocks.add(subBlock);
                        } else {
                            this.subBlocks.clear();
                            break;
                        }
                    }
                    try {
                        String[] maxFields = fields[10].split(";");
                        // Field 10 is position;level. A missing or non-numeric part leaves valid
                        // false even though the blocks are already loaded.
                        this.maxPosition = Long.parseLong(maxFields[0]);
                        this.maxLevel = Integer.parseInt(maxFields[1]);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
            }
            // Taken after parsing, so session counts start from what the record already held.
            this.baseSize = calcTotalDownloaded();
            this.valid = true;
        } catch (Exception e) {
            this.valid = false;
            e.printStackTrace();
        }
    }

    /**
     * Fallback for getNextBlock: returns the first sub block that is unassigned and not yet at its
     * end, marked assigned under the sub-block lock, or null when there is none.
     */
    private DownloadBlock findPendingSubBlock() {
        DownloadBlock block;
        synchronized (this.subBlocks) {
            Iterator<DownloadBlock> it = this.subBlocks.iterator();
            block = null;
            while (it.hasNext()) {
                block = it.next();
                if (!block.assigned && block.downloadOffset != block.endOffset) {
                    break;
                }
                block = null;
            }
            if (block != null) {
                block.assigned = true;
            }
        }
        return block;
    }

    /**
     * Progress in saved bytes: the saved bytes of all blocks, plus the saved bytes of sub blocks
     * minus their full sizes, which subtracts what sub blocks still lack. Example: blocks saved
     * 10000 and one sub block 2000..3000 saved to 2400 give 10000 + 400 - 1000 = 9400. A negative
     * total is reported as 0.
     */
    private long calcReceived() {
        long blocksSaved = 0;
        long received = 0;
        synchronized (this.blocks) {
            for (DownloadBlock block : this.blocks) {
                blocksSaved = (block.savedOffset - block.startOffset) + blocksSaved;
            }
        }
        synchronized (this.subBlocks) {
            long subBlocksSize = 0;
            for (DownloadBlock block : this.subBlocks) {
                subBlocksSize = (block.endOffset - block.startOffset) + subBlocksSize;
            }
            long subBlocksSaved = 0;
            for (DownloadBlock block : this.subBlocks) {
                subBlocksSaved = (block.savedOffset - block.startOffset) + subBlocksSaved;
            }
            long total = (subBlocksSaved + blocksSaved) - subBlocksSize;
            if (total > 0) {
                received = total;
            }
        }
        return received;
    }

    /**
     * Plain sum of saved bytes over both lists, with no sub-block subtraction; used only for
     * baseSize and getSessionDownloaded.
     */
    private long calcTotalDownloaded() {
        long total = 0;
        synchronized (this.blocks) {
            for (DownloadBlock block : this.blocks) {
                total += block.savedOffset - block.startOffset;
            }
        }
        synchronized (this.subBlocks) {
            for (DownloadBlock block : this.subBlocks) {
                total += block.savedOffset - block.startOffset;
            }
        }
        return total;
    }

    /**
     * Main blocks, whether free or split, take priority over pending sub blocks.
     */
    public final DownloadBlock getNextBlock() {
        DownloadBlock block = findNextBlock();
        return block != null ? block : findPendingSubBlock();
    }

    /**
     * Searches main blocks first, then sub blocks; returns null if no id matches.
     */
    public final DownloadBlock getBlockById(int id) {
        try {
            synchronized (this.blocks) {
                Iterator<DownloadBlock> it = this.blocks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    DownloadBlock block = it.next();
                    if (block.id == id) {
                        return block;
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            synchronized (this.subBlocks) {
                for (DownloadBlock block : this.subBlocks) {
                    if (block.id == id) {
                        return block;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Keeps the larger of the stored and given values, field by field; a stored 0 counts as unset
     * and is always replaced. Example: with 500 stored, a given 300 keeps 500; with 0 stored, a
     * given 300 stores 300.
     */
    public final void updateMax(long position, int level) {
        if (this.maxPosition != 0 && this.maxPosition > position) {
            position = this.maxPosition;
        }
        this.maxPosition = position;
        if (this.maxLevel != 0 && this.maxLevel > level) {
            level = this.maxLevel;
        }
        this.maxLevel = level;
    }

    /**
     * Registers a closed range as a sub block; ranges with end -1, or whose start is not below
     * their end, are ignored.
     */
    public final void addSubBlock(DownloadBlock downloadBlock) {
        if (downloadBlock.endOffset != -1) {
            if (downloadBlock.startOffset < downloadBlock.endOffset) {
                synchronized (this.subBlocks) {
                    int existingIndex = 0;
                    DownloadBlock existing = null;
                    for (int i = 0; i < this.subBlocks.size(); i++) {
                        DownloadBlock candidate = this.subBlocks.get(i);
                        // Ranges are matched by start offset only.
                        if (candidate.startOffset == downloadBlock.startOffset) {
                            existing = candidate;
                            existingIndex = i;
                            break;
                        }
                    }
                    if (existing == null) {
                        // sub block ids start at 10000 and follow the last one
                        int newId = 10000;
                        if (this.subBlocks.size() > 0) {
                            newId = this.subBlocks.get(this.subBlocks.size() - 1).id + 1;
                        }
                        // A new sub block's parentId is set equal to its own id.
                        downloadBlock.parentId = newId;
                        downloadBlock.id = newId;
                        this.subBlocks.add(downloadBlock);
                    } else {
                        // On a repeated start, the range reaching further wins and takes over the
                        // old id, parentId and list slot. Example: with 2000..3000 stored as id
                        // 10001, a new 2000..3500 replaces it as id 10001, while a new 2000..2500
                        // leaves the stored one in place.
                        if (downloadBlock.endOffset <= existing.endOffset) {
                            downloadBlock = existing;
                        }
                        downloadBlock.id = existing.id;
                        downloadBlock.parentId = existing.parentId;
                        this.subBlocks.remove(existingIndex);
                        this.subBlocks.add(existingIndex, downloadBlock);
                    }
                }
            }
        }
    }

    /**
     * Null, empty or the literal null becomes empty, matching the null that toRecordString writes
     * for empty; '|' is stripped because it splits record fields.
     */
    public final void setExtraFirst(String value) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            value = "";
        }
        this.extraFirst = value.replace("|", "");
    }

    /**
     * Saved bytes in sub blocks only.
     */
    public final long getSubDownloaded() {
        long total = 0;
        synchronized (this.subBlocks) {
            for (DownloadBlock block : this.subBlocks) {
                total = total + (block.savedOffset - block.startOffset);
            }
        }
        return total;
    }

    /**
     * Same rules as setExtraFirst, applied to the second extra field.
     */
    public final void setExtraSecond(String value) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            value = "";
        }
        this.extraSecond = value.replace("|", "");
    }

    /**
     * Adds a block that has no id yet (id -1) and returns whether it was accepted. A block with
     * parentId -1 is accepted only into an empty list, as id 0 spanning to totalSize. Any other
     * block must name an existing parent and is cut from that parent's tail.
     */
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
                DownloadBlock parent = null;
                while (it.hasNext()) {
                    DownloadBlock next = it.next();
                    if (next.id == downloadBlock.parentId) {
                        // The parent must still have bytes left, with at least the minimum split
                        // size between its download offset and the new start. Example with a
                        // minimum of 1000: a parent downloadOffset of 3000 and a new start of 6000
                        // pass, since 4000 <= 6000.
                        if (next.downloadOffset >= next.endOffset) {
                            return false;
                        }
                        if (next.downloadOffset + DownloadConfig.getMinSplitSize() > downloadBlock.startOffset) {
                            return false;
                        }
                        parent = next;
                    } else if (next.endOffset > downloadBlock.startOffset && next.startOffset < downloadBlock.endOffset) {
                        return false;
                    }
                }
                if (parent == null) {
                    return false;
                }
                downloadBlock.id = this.blocks.size();
                // The parent now stops where the child starts, so the two ranges do not overlap.
                parent.endOffset = downloadBlock.startOffset;
                this.blocks.add(downloadBlock);
                return true;
            }
        }
    }

    /**
     * Writes the 11-field form that the constructor reads; each list is joined with ';' and its
     * trailing separator is dropped.
     */
    public final String toRecordString() {
        StringBuilder sb = new StringBuilder("3.0");
        sb.append("|").append(this.totalSize);
        sb.append("|").append(this.downloaded);
        sb.append("|").append(this.markedSize);
        sb.append("|").append(this.lastTime);
        sb.append("|");
        synchronized (this.blocks) {
            for (DownloadBlock block : this.blocks) {
                sb.append(block.toRecordString()).append(";");
            }
            if (this.blocks.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        // Field 6 is always the literal null, and empty extras are written as null.
        sb.append("|").append("null").append("|").append(TextUtils.isEmpty(this.extraFirst) ? "null" : this.extraFirst).append("|").append(TextUtils.isEmpty(this.extraSecond) ? "null" : this.extraSecond).append("|");
        synchronized (this.subBlocks) {
            for (DownloadBlock block : this.subBlocks) {
                sb.append(block.toRecordString()).append(";");
            }
            if (this.subBlocks.size() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append("|").append(this.maxPosition + ";" + this.maxLevel);
        return sb.toString();
    }

    /**
     * Same as calcReceived: saved bytes minus what sub blocks still lack.
     */
    public final long getDownloaded() {
        return calcReceived();
    }

    /**
     * Never true while totalSize is -1 or 0.
     */
    public final boolean isComplete() {
        return this.totalSize > 0 && this.totalSize == calcReceived();
    }

    /**
     * Same formula as calcReceived, built from downloadOffset instead of savedOffset; a negative
     * total is reported as 0.
     */
    public final long getCompletedBytes() {
        long blocksDownloaded = 0;
        long completed = 0;
        synchronized (this.blocks) {
            for (DownloadBlock block : this.blocks) {
                blocksDownloaded = (block.downloadOffset - block.startOffset) + blocksDownloaded;
            }
        }
        synchronized (this.subBlocks) {
            long subBlocksSize = 0;
            for (DownloadBlock block : this.subBlocks) {
                subBlocksSize = (block.endOffset - block.startOffset) + subBlocksSize;
            }
            long subBlocksDownloaded = 0;
            for (DownloadBlock block : this.subBlocks) {
                subBlocksDownloaded = (block.downloadOffset - block.startOffset) + subBlocksDownloaded;
            }
            long total = (subBlocksDownloaded + blocksDownloaded) - subBlocksSize;
            if (total > 0) {
                completed = total;
            }
        }
        return completed;
    }

    /**
     * Bytes saved since this object was built. Example: loaded with 4000 saved and now at 6500
     * saved gives 2500.
     */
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
