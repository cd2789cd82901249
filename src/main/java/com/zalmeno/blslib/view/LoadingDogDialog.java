/*
 * Non-cancelable-on-outside-touch loading dialog whose layout image carries a frame animation. The
 * animation is fetched in onCreate, started after the dialog shows and stopped before it hides or
 * dismisses.
 */
package com.zalmeno.blslib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.zalmeno.blslib.R;

public class LoadingDogDialog extends Dialog {
    private LoadingDogDialog dogDialog;
    private AnimationDrawable animationDrawable;

    public LoadingDogDialog(@NonNull Context context) {
        super(context, R.style.dialog_loading_dog);
        dogDialog=this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_dog);
        setCanceledOnTouchOutside(false);
        ImageView iv_loading = findViewById(R.id.iv_loading);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
    }

    @Override
    public void show() {
        super.show();
        // onCreate runs during the first show, so super.show() has to come first for
        // animationDrawable to be assigned.
        animationDrawable.start();
    }

    @Override
    public void hide() {
        // The null check covers hide or dismiss called before the first show, when onCreate has
        // not run yet.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // dogDialog is this same instance, so a dialog that is not showing skips the superclass
        // call.
        if (dogDialog.isShowing()) {
            super.hide();
        }
    }

    @Override
    public void dismiss() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (dogDialog.isShowing()) {
            super.dismiss();
        }
    }
}
