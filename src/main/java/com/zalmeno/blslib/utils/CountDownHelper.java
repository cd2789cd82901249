/*
 * Drives a countdown on a button: the constructor builds a CountDownTimer whose ticks write the
 * remaining seconds plus " s" as the button text. When it finishes, the timer re-enables the
 * button, restores the default text and calls the optional listener. start() disables the button
 * and runs the timer, and stop() cancels it.
 */
package com.zalmeno.blslib.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownHelper {

    private CountDownTimer countDownTimer;
    private OnFinishListener listener;
    private Button button;

    /*
    此方法需用到 button.setEnabled(boolean enabled)
                button.setText(String title)
     @String defaultString 默认文字
     @int seconds 总时长
     @int interval 时间间隔 组件位数仅为秒这一位
    */
    public CountDownHelper(final Button button, final String defaultString, final int seconds, final int interval) {
        this.button = button;
        // Both times are converted to milliseconds, with 10 ms taken off the tick interval; for
        // example, seconds 60 and interval 1 give 60000 ms in total and a 990 ms tick.
        countDownTimer = new CountDownTimer(seconds * 1000, interval * 1000 - 10) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before integer division rounds values just under a whole second up,
                // so 58995 ms shows "59 s" rather than "58 s".
                button.setText((millisUntilFinished + 15) / 1000 + " s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) listener.finish();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer == null) return;
        countDownTimer.cancel();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }

}
