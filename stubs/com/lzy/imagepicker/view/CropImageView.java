/* Stand-in for com.lzy.imagepicker.view.CropImageView (lzy ImagePicker 0.6.x, not served by Maven Central): only
 * the crop frame Style that ImagePicker.setStyle takes; the stand-in picker does not crop. */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
