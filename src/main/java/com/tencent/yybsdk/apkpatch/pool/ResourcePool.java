/*
 * Keeps fixed sets of three reusable handles for a patch run: random-access files on the patch and
 * output paths, readers on the stream path, and raw-deflate inflaters and deflaters, plus three
 * readers on the lazy stream path that are built only on first request. Each set lives in a
 * bounded blocking queue, so a take waits until another thread hands a handle back, and at most
 * three users hold one kind at once. Callers pair each take with the matching return, then call
 * the release methods, which close only the handles sitting in the queues at that moment.
 */
package com.tencent.yybsdk.apkpatch.pool;

import com.tencent.yybsdk.apkpatch.PatchConfig;
import com.tencent.yybsdk.apkpatch.archive.ApkReader;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ResourcePool {
	
	/**
	 * The capacity of 3 matches the constructor loop, so returning a handle that did not come from
	 * this pool while all three are present blocks the caller.
	 */
	private LinkedBlockingQueue<RandomAccessFile> patchFiles = new LinkedBlockingQueue<RandomAccessFile>(3);
	
	/**
	 * Stays null until the first takeLazyStream, so returnLazyStream only works with readers
	 * obtained from takeLazyStream, because before that there is no queue to put into.
	 */
	private LinkedBlockingQueue<ApkReader> lazyStreams = null;
	
	private LinkedBlockingQueue<RandomAccessFile> outputFiles = new LinkedBlockingQueue<RandomAccessFile>(3);
	
	private LinkedBlockingQueue<ApkReader> streams = new LinkedBlockingQueue<ApkReader>(3);
	
	private LinkedBlockingQueue<Inflater> inflaters = new LinkedBlockingQueue<Inflater>(3);
	
	private LinkedBlockingQueue<Deflater> deflaters = new LinkedBlockingQueue<Deflater>(3);
	
	private PatchConfig config;
	
	public ResourcePool(PatchConfig config) throws IOException, InterruptedException {
		this.config = config;
		
		try {
			// Each put succeeds at once because every queue has room for exactly the three items
			// added here; only an IOException triggers releaseAll before being rethrown.
			for (int i = 0; i < 3; i++) {
				patchFiles.put(new RandomAccessFile(config.getPatchFilePath(), "rw"));
				outputFiles.put(new RandomAccessFile(config.getOutputFilePath(), "rw"));
				streams.put(new ApkReader(config.getStreamPath()));
				
				// Passing true selects raw deflate data without a zlib header or checksum; the
				// deflater also uses compression level 6.
				inflaters.put(new Inflater(true));
				deflaters.put(new Deflater(6, true));
			}
		} catch (IOException e) {
			releaseAll();
			throw e;
		}
	}
	
	public void returnLazyStream(ApkReader stream) throws InterruptedException {
		lazyStreams.put(stream);
	}
	
	public void returnPatchFile(RandomAccessFile file) throws InterruptedException {
		patchFiles.put(file);
	}
	
	public void returnDeflater(Deflater deflater) throws InterruptedException {
		deflaters.put(deflater);
	}
	
	public void returnInflater(Inflater inflater) throws InterruptedException {
		inflaters.put(inflater);
	}
	
	public Inflater takeInflater() throws InterruptedException {
		return inflaters.take();
	}
	
	public void returnStream(ApkReader stream) throws InterruptedException {
		streams.put(stream);
	}
	
	public void returnOutputFile(RandomAccessFile file) throws InterruptedException {
		outputFiles.put(file);
	}
	
	public Deflater takeDeflater() throws InterruptedException {
		return deflaters.take();
	}
	
	public RandomAccessFile takePatchFile() throws InterruptedException {
		return patchFiles.take();
	}
	
	public RandomAccessFile takeOutputFile() throws InterruptedException {
		return outputFiles.take();
	}
	
	public ApkReader takeStream() throws InterruptedException {
		return streams.take();
	}
	
	/**
	 * Being synchronized means only one caller builds the lazy queue. A caller blocked in take
	 * keeps the lock, so other takeLazyStream callers wait for the monitor, while
	 * returnLazyStream, which is not synchronized, can still hand a reader back and wake it.
	 */
	public synchronized ApkReader takeLazyStream() throws IOException, InterruptedException {
		
		if (lazyStreams == null) {
			lazyStreams = new LinkedBlockingQueue<ApkReader>(3);
			for(int i=0;i<3;i++) {
				ApkReader stream = new ApkReader(config.getLazyStreamPath());
				lazyStreams.put(stream);
			}
		}
		
		return lazyStreams.take();
	}
	
	
	/**
	 * Closes the stream-path readers, output files and inflaters currently queued; handles still
	 * checked out are not touched. The first close failure is printed and skips the remaining
	 * steps of this method.
	 */
	public void releaseInputs() {
		try {
			
			if (streams!=null && streams.size()>0) {
				for (ApkReader stream : streams) {
					stream.close();
				}
				streams.clear();
			}
			
			if (outputFiles!=null && outputFiles.size()>0) {
				for (RandomAccessFile file : outputFiles) {
					file.close();
				}
				
				outputFiles.clear();
			}
			
			if (inflaters!=null && inflaters.size()>0) {
				for (Inflater inflater : inflaters) {
					inflater.end();
				}
				inflaters.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes queued patch files, the lazy readers if they were ever created, and deflaters, with
	 * the same checked-out and failure behaviour as releaseInputs.
	 */
	public void releaseOutputs() {
		try {
			if (patchFiles!=null && patchFiles.size()>0) {
				for (RandomAccessFile file : patchFiles) {
					file.close();
				}
				
				patchFiles.clear();
			}
			
			if (lazyStreams!=null && lazyStreams.size()>0) {
				for (ApkReader stream : lazyStreams) {
					stream.close();
				}
				lazyStreams.clear();
			}
			
			if (deflaters!=null && deflaters.size()>0) {
				for (Deflater deflater : deflaters) {
					deflater.end();
				}
				deflaters.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void releaseAll() {
		releaseInputs();
		releaseOutputs();
	}
	
}
