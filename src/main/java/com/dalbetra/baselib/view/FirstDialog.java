package com.dalbetra.baselib.view;

/**
 * The first-run consent dialog's answers.
 */
public class FirstDialog {

    /**
     * There are no default methods, so implementers must handle all four callbacks.
     */
    public interface OnDialogListener {
        void onNotAgree();

        void onAgree();

        void onUserAgreement();

        void onPrivacy();
    }
}
