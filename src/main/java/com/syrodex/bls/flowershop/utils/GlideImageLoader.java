/*
 * Lets the image picker display images through Glide: a local path is turned into a file Uri and
 * loaded, scaled with fitCenter, into the target view. The width and height arguments are not
 * passed to Glide, so sizing depends on fitCenter and the view's own size.
 */
package com.syrodex.bls.flowershop.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    private static final long serialVersionUID = -5899580975283392745L;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //Glide 加载图片简单用法
        Glide.with(activity).load(Uri.fromFile(new File(path))).fitCenter().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
    }

    @Override
    public void clearMemoryCache() {

    }

}
