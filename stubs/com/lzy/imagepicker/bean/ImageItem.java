/* Stand-in for com.lzy.imagepicker.bean.ImageItem (lzy ImagePicker 0.6.x, not served by Maven Central): one picked
 * image, handed back in the result Intent. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only path here; the real ImageItem also has name, size, width and height.
 */
public class ImageItem implements Serializable {
    public String path;
}
