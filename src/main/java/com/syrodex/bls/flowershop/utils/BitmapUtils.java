/*
 * Static helpers that decode, compress, cache and convert bitmaps. lrubitmap loads an image by URL
 * through three levels: a memory LruCache, a map of soft references that receives bitmaps the
 * LruCache evicts, and files in a directory the caller supplies. Only then does it download the
 * image, sample it down with twooptions and write it back to the memory and file caches. rofetbit
 * uses the same soft-reference map. The other methods are independent conversions. The static
 * caches are shared by every caller in the process.
 */
package com.syrodex.bls.flowershop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

public class BitmapUtils {

    private static String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static HashMap<String, SoftReference<Bitmap>> hashMap = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Capacity is measured in bytes because sizeOf returns byte counts; for example, a 256 MB heap
     * limit gives a 32 MB cache.
     */
    private static LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Height times row bytes is the size of the pixel buffer; for example, a 100x100
            // ARGB_8888 bitmap has 400 row bytes, giving 40,000.
            int byteCount = value.getHeight() * value.getRowBytes();
            return byteCount;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            // Only evictions move to the soft map. Entries replaced by put or removed explicitly
            // are not kept.
            if (evicted) {
                hashMap.put(key, new SoftReference<Bitmap>(oldValue));
            }
        }
    };

    private BitmapUtils() {
    }

    /**
     * 将字节数组按采样率解码为bitmap
     *
     * @param data   图片字节数组
     * @param width  宽度
     * @param height 高度
     * @return 返回一个以宽度/(采样大小倍)数和长度/(采样大小倍)数的bitmap
     */
    public static Bitmap twooptions(byte[] data, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 首先需要获取Bitmap的边，通过inJustDecodeBounds设置为true时就不会给bitmap分配内存
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int inSampleSize = 1;// 默认没缩放
        // The sample size doubles until both sides fit. For a 1000x800 image with a 300x300
        // target, the sizes checked are 1 (1000 is too wide), 2 (500 is too wide) and 4 (250x200
        // fits), so the result is about 250x200.
        while (true) {
            // 只要高或者宽有一个超过设定值就把采样倍数翻倍
            if ((imageHeight / inSampleSize) > height
                    || (imageWidth / inSampleSize) > width) {
                inSampleSize *= 2;
            } else {
                break;
            }
        }
        // 设定好缩放数后就return bitmap
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                options);
        if (bitmap != null) {
            Log.e("TAG", "采样后" + bitmap.getByteCount());
        }
        return bitmap;
    }

    // 将bitmap压缩为JPEG，逐步降低质量直到不超过指定KB
    public static byte[] zipbit(Bitmap image, int maxSizeKB) {
        // 将其用字节流存储起来

        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 首先以质量100压缩
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 初始长度
        byte[] bytes = baos.toByteArray();
        Log.e("TAG", "bytes" + bytes.length);
        // 每次都判断该字节流的大小，循环遍历继续指定压缩，知道压缩到设定的长度就return
        while (bytes.length / 1024 > maxSizeKB) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 20;
            bytes = baos.toByteArray();
            if (quality <= 0) {
                break;
            }
        }
        byte[] bytes1 = baos.toByteArray();
        Log.e("TAG", "bytes1" + bytes1.length);
        return bytes1;
    }

    // 利用softreference和HashMap缓存bitmap
    public static Bitmap rofetbit(Bitmap bigBitmap, String key) {
        Bitmap bitmap = null;
        // A hit needs an entry whose soft reference has not been cleared. Otherwise the bitmap
        // passed in replaces the entry, and if that bitmap is null the method returns null.
        if (hashMap.containsKey(key) && hashMap.get(key).get() != null) {
            bitmap = hashMap.get(key).get();
            Log.e("TAG", "从软引用中获取图片");
            // 以key为键在hashMap取值，这个值类型是SoftReference，.get()方法取出里面的Bitmap，若此时，Bitmap为空的话，它
            // 已经被系统给回收了
        } else {
            if (bigBitmap != null) {
                hashMap.put(key, new SoftReference<Bitmap>(bigBitmap));
                bitmap = hashMap.get(key).get();
            }
        }
        return bitmap;
    }

    // 用于获取图片
    public static Bitmap lrubitmap(String imageUrl, int width, int height,
                                    File cacheDir) throws IOException {

        // 判断sd卡是否被挂载
        boolean hasSDCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // 当文件夹不在时就新建该文件夹
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        Bitmap bitmap = null;
        // 给图片命名（整个地址的散列）
        String name = UUID.nameUUIDFromBytes(imageUrl.getBytes("utf-8")).toString();
        String name1 = name.replaceAll("\\/", "");

        // 1.检查LRUcahce中是的有需要的图片
        bitmap = lruCache.get(name1);

        if (bitmap != null) {
            Log.e("TAG", "从lru里面获取");
            return bitmap;
        }
        // 2.检查HashMap中是否有需要的图片
        if (hashMap.containsKey(name1)) {
            if (hashMap.get(name1).get() != null) {
                bitmap = hashMap.get(name1).get();
                // A soft-reference hit is put back into the LruCache, so the next lookup is served
                // from the first level.
                lruCache.put(name1, bitmap);
                Log.e("TAG", "从软里面获取");
                return bitmap;
            }

        }

        // 3.检查sd卡是否被挂载，并且在sd卡中是否存在该图片
        if (hasSDCard) {
            File afile = new File(cacheDir.getAbsolutePath(), name1);
            if (afile.exists()) {
                Log.e("TAG", "从sd面获取");
                afile = new File(cacheDir.getAbsolutePath(), name1);
                Log.e("TAG", "afile" + afile.getAbsolutePath());

                // If the cached file cannot be decoded, decodeFile returns null and the lookup
                // falls through to the network.
                bitmap = BitmapFactory.decodeFile(afile.getAbsolutePath());
                if (bitmap != null) {
                    lruCache.put(name1, bitmap);
                    return bitmap;
                }

            }
        }
        // 4.从网络获取图片下载
        Log.e("TAG", "从网络获取");
        URL imgurl = new URL(imageUrl);
        HttpURLConnection conn = null;
        conn = (HttpURLConnection) imgurl.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        // A response other than 200 gives null after disconnect; I/O errors are thrown to the
        // caller as IOException.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
            }
            // 对图片进行采样，并返回加载得到的bitmap
            bitmap = twooptions(fos.toByteArray(), width, height);
            fos.close();
            if (bitmap == null) {
                return null;
            }

            lruCache.put(name1, bitmap);

            fos = new ByteArrayOutputStream();
            // The file cache holds the sampled bitmap re-encoded as JPEG at quality 100, not the
            // bytes that were downloaded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.e("TAG", fos.toByteArray().length + "key" + name1);
            // 存入sd卡
            if (hasSDCard) {
                Log.e("TAG", "执行了");
                ByteArrayInputStream inputStream1 = new ByteArrayInputStream(
                        fos.toByteArray());
                byte[] buffer1 = new byte[1024];
                int len1 = -1;
                File cacheFile = new File(cacheDir.getAbsolutePath(), name1);
                FileOutputStream fos1 = new FileOutputStream(cacheFile);
                try {
                    while ((len1 = inputStream1.read(buffer1)) != -1) {
                        fos1.write(buffer1, 0, len1);
                    }
                } finally {
                    fos1.close();
                }
                inputStream1.close();
                return bitmap;
            }

            return bitmap;

        }
        conn.disconnect();
        return null;
    }

    /**
     * 回收指定的位图资源
     *
     * @param bitmap 要回收的位图
     */
    public static void gcBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // After recycle the bitmap can no longer be drawn, so callers must drop every
            // reference to it.
            bitmap.recycle();
            System.gc();
        }
    }


    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // A fixed JPEG quality of 30 keeps the Base64 string small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
