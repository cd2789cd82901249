/* Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (lzy ImagePicker 0.6.x, not served by Maven Central): lists
 * the jpg/jpeg/png files of the device's Pictures folder, one row each with its thumbnail (through ImagePicker's
 * ImageLoader) and name; a tap returns that image as ImagePicker.EXTRA_RESULT_ITEMS with
 * ImagePicker.RESULT_CODE_ITEMS and finishes. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Only files directly in the public Pictures folder are listed, without asking for storage
        // permission, whereas the library's grid loads images of all folders through the media
        // store and can select several.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            ImageLoader imageLoader = ImagePicker.getInstance().getImageLoader();
            for (final File file : files) {
                if (!file.isFile() || !file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
                    continue;
                }
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView thumbnail = new ImageView(this);
                row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
                if (imageLoader != null) {
                    imageLoader.displayImage(this, file.getPath(), thumbnail, size, size);
                }
                TextView name = new TextView(this);
                name.setText(file.getName());
                name.setPadding(size / 4, 0, 0, 0);
                row.addView(name);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageItem item = new ImageItem();
                        item.path = file.getPath();
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(item);
                        setResult(ImagePicker.RESULT_CODE_ITEMS,
                                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                        finish();
                    }
                });
                list.addView(row);
            }
        }
        if (list.getChildCount() == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            list.addView(empty);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
