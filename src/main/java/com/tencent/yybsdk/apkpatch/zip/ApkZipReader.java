/*
 * Opens an APK read-only and indexes its ZIP entries by name, so callers can find where each
 * entry's data lies and hash it. The constructor runs three steps in a fixed order: it parses the
 * end-of-central-directory record, reads every central directory header into centralHeaders, then
 * checks each entry's local header against it and stores the result in localHeaders.
 * getFileDataPosition needs both maps, and computeMd5 builds on it and getFileDataLength, mapping
 * file chunks through the shared channel. The caller owns the open file and must call close.
 */
package com.tencent.yybsdk.apkpatch.zip;

import com.tencent.yybsdk.apkpatch.util.ApkUtils;
import com.tencent.yybsdk.apkpatch.util.ApkZipUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ApkZipReader {
    private FileChannel channel = null;
    /**
     * Keyed by decoded entry name in directory order. A repeated name replaces the earlier header
     * but keeps the earlier position in the order.
     */
    LinkedHashMap<String, CentralDirectoryHeader> centralHeaders = new LinkedHashMap<>();
    /**
     * Filled by loadLocalHeaders under the same names as centralHeaders.
     */
    HashMap<String, LocalFileHeader> localHeaders = new HashMap<>();
    String path = null;
    public RandomAccessFile file = null;
    /**
     * Progress code reported as proCode when construction fails with an IOException. It is 0 until
     * the central directory is mapped, 4 after mapping, 5 while a header is parsed, 6 after its
     * name is decoded, and 7 once the directory is read, which also covers failures in
     * loadLocalHeaders.
     */
    private int stage = 0;
    EndOfCentralDirectory eocd = new EndOfCentralDirectory();

    private void parseCentralDirectory() throws IOException {
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.eocd.centralDirectoryOffset, this.channel.size() - this.eocd.centralDirectoryOffset);
        this.stage = 4;
        boolean reachedEnd = false;
        // Stops at the end-of-directory record or when fewer than 4 bytes remain. Any other
        // signature value is passed over 4 bytes at a time.
        while (map.remaining() >= 4 && !reachedEnd) {
            int signature = map.getInt();
            // "PK\1\2": central directory file header
            if (signature == 1347092738) {
                CentralDirectoryHeader centralDirectoryHeader = new CentralDirectoryHeader();
                this.stage = 5;
                centralDirectoryHeader.parse(map);
                String name = new String(centralDirectoryHeader.fileNameBytes, "UTF-8");
                this.stage = 6;
                this.centralHeaders.put(name, centralDirectoryHeader);
            } else if (signature == 1347093766) {
                // "PK\5\6": end of central directory record
                reachedEnd = true;
            }
        }
        this.stage = 7;
    }

    private void loadEndOfCentralDirectory(String path) throws IOException {
        // An offset of -1 from a failed search makes the map call below throw.
        int offset = (int) ApkZipUtils.findEocdOffset(path);
        this.eocd.parse(this.channel.map(FileChannel.MapMode.READ_ONLY, offset, this.channel.size() - offset));
    }

    public CentralDirectoryHeader getEntry(String name) {
        return this.centralHeaders.get(name);
    }

    public void loadLocalHeaders() throws IOException {
        for (CentralDirectoryHeader centralDirectoryHeader : this.centralHeaders.values()) {
            int offset = centralDirectoryHeader.localHeaderOffset;
            // Maps a fixed 256-byte window at the header, which must hold the 30-byte fixed part
            // and the name.
            MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, offset, 256);
            // "PK\3\4": local file header
            if (map.getInt() != 1347093252) {
                throw new IOException("cdfh offset is error!offset=" + offset);
            }
            LocalFileHeader localFileHeader = new LocalFileHeader(this);
            // Skip to the file name and extra field lengths.
            ((Buffer) map).position(map.position() + 22);
            localFileHeader.fileNameLength = NumberUtils.toUnsignedShort(map.getShort());
            localFileHeader.extraFieldLength = NumberUtils.toUnsignedShort(map.getShort());
            if (localFileHeader.fileNameLength < 0) {
                throw new NegativeArraySizeException("lfh.fileNameLen is negative!");
            } else if (localFileHeader.extraFieldLength < 0) {
                throw new NegativeArraySizeException("lfh.extraFieldLen is negative!");
            } else {
                localFileHeader.fileName = new byte[localFileHeader.fileNameLength];
                map.get(localFileHeader.fileName);
                String localName = new String(localFileHeader.fileName, "UTF-8");
                String centralName = new String(centralDirectoryHeader.fileNameBytes, "UTF-8");
                // The local name must match the central name exactly; otherwise construction fails
                // with an IOException.
                if (localName.equals(centralName)) {
                    this.localHeaders.put(localName, localFileHeader);
                } else {
                    throw new IOException("Not equal!,lfh name=" + localName + ",cdfh name=" + centralName);
                }
            }
        }
    }

    public LinkedHashMap<String, CentralDirectoryHeader> getCentralHeaders() {
        return this.centralHeaders;
    }

    public int getFileDataPosition(String name) throws FileNotFoundException {
        CentralDirectoryHeader centralDirectoryHeader = this.centralHeaders.get(name);
        if (centralDirectoryHeader == null) {
            throw new FileNotFoundException("getFileDataPosition,file cdf not found");
        }
        LocalFileHeader localFileHeader = this.localHeaders.get(name);
        if (localFileHeader != null) {
            // dataOffset is relative to the local header, so adding the header's own offset gives
            // the absolute position in the file.
            return localFileHeader.dataOffset() + centralDirectoryHeader.localHeaderOffset;
        }
        throw new FileNotFoundException("getFileDataPosition,file lfh not found");
    }

    public int getFileDataLength(String name) throws FileNotFoundException {
        CentralDirectoryHeader entry = getEntry(name);
        if (entry != null) {
            return entry.length;
        }
        throw new FileNotFoundException("getFileDataLength,file not found");
    }

    public void close() throws IOException {
        // Closes both the channel and the file it came from; the reader cannot be used afterwards.
        this.channel.close();
        this.file.close();
    }

    public String computeMd5(String name) throws IOException {
        CentralDirectoryHeader entry = getEntry(name);
        // Stored entries are identified by their CRC and size instead of a digest.
        if (entry.method == 0) {
            return "" + (entry.crc | entry.size);
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // The position lookup reads localHeaders, so construction must have completed.
                int fileDataLength = getFileDataLength(name);
                int fileDataPosition = getFileDataPosition(name);
                byte[] chunk = new byte[8192];
                int done = 0;
                // Maps and hashes at most 8192 bytes per pass; 20000 bytes go as 8192, 8192 and
                // 3616.
                while (done < fileDataLength) {
                    int chunkLength;
                    int remaining = fileDataLength - done;
                    if (remaining > 8192) {
                        chunkLength = 8192;
                    } else {
                        chunkLength = remaining;
                    }
                    this.channel.map(FileChannel.MapMode.READ_ONLY, fileDataPosition + done, chunkLength).get(chunk, 0, chunkLength);
                    digest.update(chunk, 0, chunkLength);
                    done += chunkLength;
                }
                return ApkUtils.toHex(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // A missing MD5 provider is turned into an IOException, so callers handle a single
                // exception type.
                throw new IOException("MD5 is not support");
            }
        }
    }

    public ApkZipReader(String path) throws IOException {
        try {
            this.path = path;
            this.file = new RandomAccessFile(path, "r");
            this.channel = this.file.getChannel();
            loadEndOfCentralDirectory(path);
            parseCentralDirectory();
            loadLocalHeaders();
        } catch (IOException e) {
            // Closing the file also closes its channel. The failure is rethrown with the stage
            // code prefixed and the original stack trace kept.
            if (this.file != null) {
                this.file.close();
            }
            IOException wrapped = new IOException("proCode=" + this.stage + "," + e.getMessage());
            wrapped.setStackTrace(e.getStackTrace());
            throw wrapped;
        }
    }
}
