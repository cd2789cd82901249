/* Stand-in for com.youth.banner.loader.ImageLoader (youth Banner 1.4.x, not served by Maven Central): an
 * ImageLoaderInterface whose pages are plain ImageViews; subclasses only display the image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
