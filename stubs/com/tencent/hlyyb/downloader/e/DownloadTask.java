/* Stand-in for com.tencent.hlyyb.downloader.e.DownloadTask of Tencent's Halley downloader (not available):
 * downloads one URL into a file over HTTP. The byte ranges come from DownloadState; its record is kept in
 * "<file>.rec" beside the file while the download is unfinished, so a new task for the same file resumes the
 * blocks with Range requests. The status goes through TaskEventDispatcher, whose event loop runs on the
 * task's own thread. */
package com.tencent.hlyyb.downloader.e;

import android.util.Log;

import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.DownloaderTaskStatus;
import com.tencent.hlyyb.downloader.e.b.DownloadBlock;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DownloadTask {
    public final String url;
    public final File file;
    private final File recordFile;
    private DownloadState state;
    private final TaskEventDispatcher dispatcher = new TaskEventDispatcher(this);
    /** the HTTP status of a refused request, -1 when the connection failed */
    public volatile int errorCode;
    public volatile String errorMsg;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
        recordFile = new File(file.getPath() + ".rec");
        String record = "";
        try {
            if (recordFile.exists() && file.exists()) {
                record = new String(Files.readAllBytes(recordFile.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.e("DownloadTask", "unreadable record " + recordFile, e);
        }
        state = new DownloadState(record);
        if (!state.valid) {
            state = new DownloadState("");
        }
        if (record.isEmpty() && file.exists()) {
            // downloaded before: one block, all of it saved
            state.totalSize = file.length();
            state.addBlock(new DownloadBlock(state, 0, state.totalSize, state.totalSize, state.totalSize));
        }
    }

    public void addListener(DownloaderTaskListener listener) {
        dispatcher.addListener(listener);
    }

    public DownloaderTaskStatus getStatus() {
        return dispatcher.getStatus();
    }

    public boolean isComplete() {
        return state.isComplete();
    }

    public long getReceived() {
        return state.getDownloaded();
    }

    public long getTotal() {
        return state.totalSize;
    }

    public void start() {
        dispatcher.setStatus(DownloaderTaskStatus.PENDING);
        Thread events = new Thread(dispatcher::runEventLoop, "hlyyb_task_events");
        Thread worker = new Thread(this::download, "hlyyb_task");
        events.setDaemon(true);
        worker.setDaemon(true);
        events.start();
        worker.start();
    }

    private void download() {
        dispatcher.setStatus(DownloaderTaskStatus.STARTED);
        try {
            file.getParentFile().mkdirs();
            saveRecord();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                DownloadBlock block;
                while ((block = state.getNextBlock()) != null) {
                    fetch(block, out);
                }
            }
            if (!state.isComplete()) {
                throw new IOException("received " + state.getDownloaded() + " of " + state.totalSize + " bytes");
            }
            dispatcher.setStatus(DownloaderTaskStatus.COMPLETE);
        } catch (IOException | RuntimeException e) {
            errorMsg = String.valueOf(e);
            try {
                saveRecord();
            } catch (IOException e2) {
                Log.e("DownloadTask", "record not saved " + recordFile, e2);
            }
            dispatcher.setStatus(DownloaderTaskStatus.FAILED);
        }
    }

    /** Receives the block's bytes from its download offset; a block without an end is the whole file. */
    private void fetch(DownloadBlock block, RandomAccessFile out) throws IOException {
        errorCode = -1;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        boolean ranged = block.endOffset != -1;
        if (ranged) {
            connection.setRequestProperty("Range", "bytes=" + block.downloadOffset + "-" + (block.endOffset - 1));
        }
        try {
            int code = connection.getResponseCode();
            if (code != (ranged ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
                errorCode = code;
                throw new IOException("HTTP " + code + " " + url);
            }
            if (!ranged) {
                state.totalSize = connection.getContentLengthLong();
                if (state.totalSize < 0) {
                    throw new IOException("no length given for " + url);
                }
                state.addBlock(block);
                out.setLength(state.totalSize);
                dispatcher.postEvent(TaskEvent.Inform_Detected);
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                out.seek(block.downloadOffset);
                int n;
                while (block.downloadOffset < block.endOffset && (n = in.read(buffer, 0,
                        (int) Math.min(buffer.length, block.endOffset - block.downloadOffset))) != -1) {
                    out.write(buffer, 0, n);
                    block.downloadOffset += n;
                    block.savedOffset = block.downloadOffset;
                    saveRecord();
                    dispatcher.setStatus(DownloaderTaskStatus.DOWNLOADING);
                }
            }
            if (block.downloadOffset < block.endOffset) {
                throw new EOFException("connection closed at byte " + block.downloadOffset + " of " + url);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void saveRecord() throws IOException {
        state.downloaded = state.getDownloaded();
        state.lastTime = System.currentTimeMillis();
        Files.write(recordFile.toPath(), state.toRecordString().getBytes(StandardCharsets.UTF_8));
    }

    /** The listeners have had the completed file: it is final, its record goes. */
    void onCompletedSubloopHandled() {
        recordFile.delete();
    }
}
