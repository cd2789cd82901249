/*
 * Locates the end-of-central-directory record and the signing block of an APK read as a ZIP
 * archive, and reports facts about each entry. findEocdOffset scans backward from the file end for
 * the record. findSigningBlockOffset parses that record to reach the central directory and checks
 * whether a signing block sits just before it. readBeforeSigningBlock passes the resulting
 * boundary to ApkUtils.readRange. getEntryMd5s and getEntryDataOffsets open an ApkZipReader, walk
 * its central headers in directory order, close it in every case, and return an empty map if any
 * IOException occurs.
 */
package com.tencent.yybsdk.apkpatch.util;

import com.tencent.yybsdk.apkpatch.zip.ApkZipReader;
import com.tencent.yybsdk.apkpatch.zip.CentralDirectoryHeader;
import com.tencent.yybsdk.apkpatch.zip.EndOfCentralDirectory;
import com.tencent.yybsdk.apkpatch.zip.NumberUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkZipUtils {
    /**
     * The 22-byte minimum record plus the largest comment a 16-bit length field can hold (65535),
     * so a record must start within this many bytes of the file end.
     */
    private static final int MAX_EOCD_SIZE = 65557;
    private static final int MAX_READ_CHUNK_SIZE = 8096;
    private static final String SIGNATURE_TEXT = "APK Sig Block 42";

    private static final int readUnsignedShort(ByteBuffer byteBuffer, int offset) {
        return byteBuffer.getShort(offset) & 65535;
    }

    private static final long toUnsignedLong(long value) {
        return value & -1;
    }

    public static final long findEocdOffset(String apkPath) {
        File file = new File(apkPath);
        if (file.length() < 22) {
            System.out.println("patchdev-ZipUtilsERROR/[ZipUtils]findZipEndOfCentralDirectoryRecord, File size smaller than EOCD min size");
            return -1;
        }
        // Counts the candidate positions already tried, which is also the comment length that a
        // record at the current position would need to reach exactly to the file end.
        int scannedBytes = 0;
        int eocdSeekSize = Math.min(MAX_EOCD_SIZE, (int) file.length());
        int readChunkSize = Math.min(MAX_READ_CHUNK_SIZE, eocdSeekSize);
        long readStartOffset = file.length() - readChunkSize;
        while (true) {
            if (readChunkSize < 22) {
                return -1;
            }
            ByteBuffer byteBuffer = readTailBytes(file, readStartOffset, readChunkSize);
            checkLittleEndian(byteBuffer);
            // Walks back from the last position where a whole 22-byte record fits. With no
            // comment, the first candidate (capacity - 22, scannedBytes 0) matches a comment
            // length of 0 and yields file length - 22. With a 10-byte comment, the match comes
            // after 10 misses.
            for (int offset = byteBuffer.capacity() - 22; offset >= 0; offset--) {
                if (byteBuffer.getInt(offset) == 101010256) {
                    // A real record's comment length equals the number of bytes scanned after it.
                    int commentLength = readUnsignedShort(byteBuffer, offset + 20);
                    if (commentLength == scannedBytes) {
                        if (Logger.DEBUG) {
                            System.out.println("patchdev-ZipUtilsDEBUG/[ZipUtils]findZipEndOfCentralDirectoryRecord|actualCommentLength:" + commentLength);
                        }
                        return offset + readStartOffset;
                    }
                }
                scannedBytes++;
            }
            // The next chunk overlaps the previous start by 21 bytes, so a record beginning just
            // before that start still has all 22 bytes and candidates stay contiguous. For a
            // 100000-byte file the first chunk starts at 91904 and tries 8075 positions; the next
            // starts at 83829, and its first candidate is 91903. The search ends with -1 once
            // fewer than 22 bytes of the window remain.
            readChunkSize = Math.min(readChunkSize, eocdSeekSize - scannedBytes);
            readStartOffset -= readChunkSize - 21;
        }
    }

    private static final ByteBuffer readTailBytes(File file, long offset, int length) {
        // The buffer always has length bytes and little-endian order. An IOException is only
        // printed, and any bytes not read stay zero.
        byte[] bytes = new byte[length];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileInputStream.skip(offset);
            fileInputStream.read(bytes, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    private static final void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    public static final String readBeforeSigningBlock(String apkPath) {
        // A result of -1 or 0 gives an empty string. Otherwise the range ends at the signing
        // block, or at the central directory when no block is found.
        int signingBlockOffset = findSigningBlockOffset(apkPath);
        if (signingBlockOffset > 0) {
            return ApkUtils.readRange(apkPath, 0, signingBlockOffset);
        }
        return "";
    }

    public static Map<String, String> getEntryMd5s(String path) {
        // A LinkedHashMap keeps names in central-directory order. Any IOException clears the map,
        // so callers get either every entry or none.
        LinkedHashMap<String, String> md5s = new LinkedHashMap<>();
        ApkZipReader apkZipReader = null;
        try {
            apkZipReader = new ApkZipReader(path);
            for (CentralDirectoryHeader cdf : apkZipReader.getCentralHeaders().values()) {
                String name = new String(cdf.fileNameBytes, "UTF-8");
                md5s.put(name, apkZipReader.computeMd5(name));
            }
        } catch (IOException e) {
            e.printStackTrace();
            md5s.clear();
        } finally {
            if (apkZipReader != null) {
                try {
                    apkZipReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5s;
    }

    public static Map<String, Integer> getEntryDataOffsets(String path) {
        // Values are absolute file positions of each entry's data, taken through the reader's
        // local headers. A failure empties the map as in getEntryMd5s.
        LinkedHashMap<String, Integer> offsets = new LinkedHashMap<>();
        ApkZipReader apkZipReader = null;
        try {
            apkZipReader = new ApkZipReader(path);
            for (CentralDirectoryHeader cdf : apkZipReader.getCentralHeaders().values()) {
                String name = new String(cdf.fileNameBytes, "UTF-8");
                offsets.put(name, apkZipReader.getFileDataPosition(name));
            }
        } catch (IOException e) {
            e.printStackTrace();
            offsets.clear();
        } finally {
            if (apkZipReader != null) {
                try {
                    apkZipReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return offsets;
    }

    private static int findSigningBlockOffset(String apkPath) {
        // A failed search gives -1, which makes the map call below throw, so the method returns
        // -1.
        int eocdOffset = (int) findEocdOffset(apkPath);
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(apkPath, "r");
            fileChannel = randomAccessFile.getChannel();
            EndOfCentralDirectory eocd = new EndOfCentralDirectory();
            // The mapping runs from the record to the file end, so both the record and its comment
            // are in view.
            eocd.parse(fileChannel.map(FileChannel.MapMode.READ_ONLY, eocdOffset, fileChannel.size() - eocdOffset));
            // The signing block ends right before the central directory with its size and magic text.
            randomAccessFile.seek(eocd.centralDirectoryOffset - 24);
            long blockSize = toUnsignedLong(randomAccessFile.readLong());
            // The 16 bytes just before the central directory are compared with the magic text.
            MappedByteBuffer map = fileChannel.map(FileChannel.MapMode.READ_ONLY, eocd.centralDirectoryOffset - 16, 16);
            byte[] magic = new byte[16];
            map.get(magic);
            if (new String(magic, "UTF-8").equals(SIGNATURE_TEXT)) {
                // The block also opens with an 8-byte size field that the size value does not
                // count, so it starts at centralDirectoryOffset - size - 8. For example, a
                // directory at 5000 with size 992 gives 4000.
                return eocd.centralDirectoryOffset - ((int) NumberUtils.toUnsignedLong(blockSize)) - 8;
            }
            // Without the magic text no signing block is assumed, and the central directory start
            // becomes the boundary.
            return eocd.centralDirectoryOffset;
        } catch (Exception e) {
            // Any failure, such as a missing file or an unreadable record, is reported as -1.
            e.printStackTrace();
            return -1;
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
