/*
 * A dialog with a message text and two buttons, built from a layout whose views ButterKnife binds
 * into the annotated fields during onCreate. The constructor only stores the style, the message
 * and the confirm listener. The view is created later, when the dialog is first built, and the
 * message is applied at that point. Clicks on both buttons go to onViewClicked: the first button
 * closes the dialog, and in the MESSAGE_BTN style the second passes the dialog to the confirm
 * listener, which decides whether to dismiss it.
 */
package com.syrodex.bls.flowershop.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrodex.bls.flowershop.R;

public class CustomDialog extends Dialog {
    @BindView(R.id.type1_tv_message)
    TextView type1TvMessage;
    @BindView(R.id.type1_btn_1)
    TextView type1Btn1;
    @BindView(R.id.type1_btn_2)
    TextView type1Btn2;
    @BindView(R.id.rl_type1)
    RelativeLayout rlType1;

    private Context context;
    private CustomDialog customDialog;
    private CustomDialogStyle dialogStyle;
    private String message;
    private OnCustomConfirmListener onCustomConfirmListener;
    private OnCustomCancelListener onCustomCancelListener;

    public enum CustomDialogStyle {
        INPUT, MESSAGE, CORRECT, ERROR, WARNING, MESSAGE_BTN
    }

    public interface OnCustomCancelListener {
        void onCancelClick(CustomDialog cDialog);
    }

    public interface OnCustomConfirmListener {
        void onConfirmClick(CustomDialog cDialog);
    }

    /**
     * For the MESSAGE_BTN style the listener must not be null, because a press on the second
     * button calls it directly.
     */
    public CustomDialog(@NonNull Context context, CustomDialogStyle dialogStyle, String message, OnCustomConfirmListener onCustomConfirmListener) {
        super(context, R.style.CustomDialog);
        this.customDialog = this;
        this.context = context;
        this.dialogStyle = dialogStyle;
        this.message = message;
        this.onCustomConfirmListener = onCustomConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_custom_dialog);
        // Binding must come after setContentView, because the views are looked up in the window's
        // content; initView below reads the bound message field.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initFvb();
        initView();
        initListener();
    }

    private void initFvb() {

    }

    private void initView() {
        // Only the message-with-buttons style shows a message text
        if (dialogStyle == CustomDialogStyle.MESSAGE_BTN) {
            type1TvMessage.setText(message);
        }
    }

    private void initListener() {

    }

    @Override
    public void dismiss() {
        // The call is forwarded only while the dialog is showing, so a repeated dismiss, or one
        // made before show, does nothing.
        if (customDialog.isShowing()){
            super.dismiss();
        }
    }

    @OnClick({R.id.type1_btn_1, R.id.type1_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type1_btn_1:
                customDialog.dismiss();
                break;
            case R.id.type1_btn_2:
                // In every other style the second button does nothing.
                if (dialogStyle == CustomDialogStyle.MESSAGE_BTN) {
                    onCustomConfirmListener.onConfirmClick(customDialog);
                }
                break;
        }
    }
}
