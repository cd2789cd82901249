/* Stand-in for com.lzy.imagepicker.loader.ImageLoader (lzy ImagePicker 0.6.x, not served by Maven Central): how the
 * picker shows an image; ImageGridActivity shows its thumbnails with displayImage. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
