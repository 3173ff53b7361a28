/*
 * Shows a message in a dialog that can't be cancelled and has a single button. The message is
 * fixed when the dialog is built. The listener is read at click time, so it may be set any time
 * before the tap. The button first dismisses the dialog and then calls the listener.
 */
package com.dalbetra.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbetra.baselib.R;
import com.dalbetra.baselib.entity.DialogType;

/**
 * A message dialog (ONLY_BTN_DIALOG, the one type) whose one button closes it and calls the listener.
 */
public class MyDialog extends Dialog {

    private final String message;
    private OnDialogListener dialogListener;

    public MyDialog(Context context, String message, DialogType type) {
        // The DialogStyle theme styles the window. The type argument is not read anywhere in this
        // class.
        super(context, R.style.DialogStyle);
        this.message = message;
    }

    public void setDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        // Back and taps outside don't close the dialog, so the OK button is its only way out.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The dialog is already closed when the listener runs.
            dismiss();
            // With no listener set, the button only closes the dialog.
            if (dialogListener != null) {
                dialogListener.onClick();
            }
        });
    }

    public interface OnDialogListener {
        void onClick();
    }
}
