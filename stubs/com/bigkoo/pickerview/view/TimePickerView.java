/* Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.1.x, not served by Maven Central):
 * a Dialog holding the framework DatePicker (when year/month/day are asked for) and TimePicker (when hours or
 * minutes are), limited to the range, with 取消 and 确定; 确定 hands the chosen date to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout container;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          boolean outSideCancelable, Calendar startDate, Calendar endDate) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        final Button submit = new Button(context);
        submit.setText("确定");
        buttons.addView(cancel);
        buttons.addView(submit);
        container.addView(buttons);
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            container.addView(datePicker);
        }
        // type[5] (seconds) is never read, so no seconds can be picked and the chosen date's
        // seconds stay 0, whereas the library shows a seconds wheel when that flag is set.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            container.addView(timePicker);
        }
        dialog = new Dialog(context);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                if (datePicker != null) {
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                if (timePicker != null) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                dialog.dismiss();
                listener.onTimeSelect(calendar.getTime(), submit);
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
