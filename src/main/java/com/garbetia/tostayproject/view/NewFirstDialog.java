/*
 * Shows a consent dialog that cannot be cancelled. Its body text carries two tappable titles, the
 * user agreement and the privacy policy, and two buttons report agree or disagree. All four
 * outcomes go to a FirstDialog.OnDialogListener given through setDialogListener. The views are
 * inflated and wired in onCreate, which runs when the dialog is first shown.
 */
package com.garbetia.tostayproject.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garbetia.tostayproject.R;
import com.dalbetra.baselib.view.FirstDialog;

public class NewFirstDialog extends Dialog {

    private Context mContext;
    private String appName;
    private FirstDialog.OnDialogListener dialogListener;

    public NewFirstDialog(@NonNull Context context, String appName) {
        super(context);
        this.mContext = context;
        this.appName = appName;
    }

    public void setDialogListener(FirstDialog.OnDialogListener mOnDialogListener) {
        this.dialogListener = mOnDialogListener;
    }

    /**
     * Always applies R.style.DialogStyle, and this constructor does not set appName.
     */
    public NewFirstDialog(Context context, int themeResId) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_new_first, null);

        TextView tv_new_dialog_top, tv_new_dialog_top_tag, tv_tag6, btnTy, tvBty;
        tv_new_dialog_top = view.findViewById(R.id.tv_new_dialog_top);
        tv_new_dialog_top_tag = view.findViewById(R.id.tv_new_dialog_top_tag);
        tv_tag6 = view.findViewById(R.id.tv_tag6);
        btnTy = view.findViewById(R.id.btn_ty);
        tvBty = view.findViewById(R.id.tv_bty);
        setContentView(view);
        // With outside taps and back-press both disabled, the two buttons are the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        // dialog_new_tag1 is a format string that takes appName as its argument.
        tv_new_dialog_top.setText(mContext.getResources().getString(R.string.dialog_new_tag1,appName));
        String tag6 = "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(tag6);
        // A button only notifies and dismisses when a listener is set; without one the tap does
        // nothing and the dialog stays open.
        tvBty.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onNotAgree();
                dismiss();
            }
        });
        btnTy.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onAgree();
                dismiss();
            }
        });
        ForegroundColorSpan span6 = new ForegroundColorSpan(Color.parseColor("#3D4FBB"));
        // The offsets are char indexes into tag6 with an exclusive end: 66–72 covers 《用户协议》 and
        // 73–79 covers 《隐私政策》 up to the string's end, so any edit to the text means recounting
        // them.
        spannableString.setSpan(span6, 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A span object marks one range only, so the second range gets its own.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3D4FBB")), 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A tap on the privacy-policy title calls onPrivacy and leaves the dialog open.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (dialogListener != null) {
                    dialogListener.onPrivacy();
                }
            }
        }, 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (dialogListener != null) {
                    dialogListener.onUserAgreement();
                }
            }
        }, 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tag6.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans; without it
        // the titles render but do not respond.
        tv_tag6.setMovementMethod(LinkMovementMethod.getInstance());
        // Set after setContentView: the dialog fills the screen width, sizes its height to its
        // content and sits centered.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
