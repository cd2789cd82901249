/* Stand-in for com.tencent.yybsdk.apkpatch.ApkPatchSession of Tencent's APK patch library (not available): runs
 * one ApkPatchTask. Tencent's patch algorithm can't be had, so this applies the bsdiff patch of the patch file
 * (see PatchFileSource) with jbsdiff, taking its files from a ResourcePool, timing its steps with an
 * EventTimer, and reporting the task through StatisticsReporter. */
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.archive.ApkReader;
import com.tencent.yybsdk.apkpatch.pool.ResourcePool;
import com.tencent.yybsdk.apkpatch.report.EventTimer;
import com.tencent.yybsdk.apkpatch.report.StatisticsReporter;
import com.tencent.yybsdk.apkpatch.report.TaskInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import io.sigpipe.jbsdiff.Patch;

public class ApkPatchSession implements Runnable {
    static final int EVENT_READ = 1;
    static final int EVENT_PATCH = 2;
    static final int EVENT_WRITE = 3;
    static final int MD5_LENGTH = 32;

    private final ApkPatchTask task;
    private final PatchConfig config;

    ApkPatchSession(ApkPatchTask task, PatchConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        TaskInfo info = StatisticsReporter.getInstance().createTask(task.request);
        info.url = task.url;
        info.algorithm = task.algorithm;
        info.patchApkPath = task.newApkPath;
        info.statB58Path = config.getPatchFilePath();
        info.startTime = System.currentTimeMillis();
        EventTimer timer = new EventTimer();
        ResourcePool pool = null;
        File output = new File(config.getOutputFilePath());
        try {
            task.source.awaitComplete();
            info.downloadStartTime = task.source.getStartTime();
            info.downloadEndTime = task.source.getEndTime();
            output.getParentFile().mkdirs();
            pool = new ResourcePool(config);

            timer.start(EVENT_READ);
            RandomAccessFile patchFile = pool.takePatchFile();
            byte[] patch = new byte[(int) patchFile.length()];
            patchFile.seek(0);
            patchFile.readFully(patch);
            pool.returnPatchFile(patchFile);
            ApkReader stream = pool.takeStream();
            byte[] oldApk = stream.readAll();
            pool.returnStream(stream);
            timer.stop(EVENT_READ);
            info.statB16 = oldApk.length;
            info.statB17 = patch.length;
            int headerLength = Math.min(MD5_LENGTH, patch.length);
            info.serverApkCutEocdMd5 = new String(patch, 0, headerLength, StandardCharsets.US_ASCII);

            timer.start(EVENT_PATCH);
            ByteArrayOutputStream newApk = new ByteArrayOutputStream();
            Patch.patch(oldApk, Arrays.copyOfRange(patch, headerLength, patch.length), newApk);
            timer.stop(EVENT_PATCH);

            timer.start(EVENT_WRITE);
            RandomAccessFile outputFile = pool.takeOutputFile();
            outputFile.setLength(0);
            outputFile.write(newApk.toByteArray());
            pool.returnOutputFile(outputFile);
            pool.releaseAll();
            Files.move(output.toPath(), new File(task.newApkPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            timer.stop(EVENT_WRITE);
        } catch (Exception e) {
            e.printStackTrace();
            info.resultCode = 1;
            info.errorCode = -1;
            info.message = e.toString();
        } finally {
            if (pool != null) {
                pool.releaseAll();
            }
            output.delete();
        }
        info.statB22 = timer.getTimer(EVENT_READ).getCostTime();
        info.statB23 = timer.getTimer(EVENT_PATCH).getCostTime();
        info.statB24 = timer.getTimer(EVENT_WRITE).getCostTime();
        info.endTime = System.currentTimeMillis();
        StatisticsReporter.getInstance().report(info);
    }
}
