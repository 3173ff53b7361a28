/*
 * Shows an image built from a base64 string next to a code entry field, and reports the user's
 * actions to an OnCodeDialogListener. Confirm passes the entered text to onSure and closes the
 * dialog, and tapping the image calls onImage. Image data may arrive before or after the views
 * exist, so it is stored and drawn again in show. Every dismiss clears the entry.
 */
package com.dalbetra.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbetra.baselib.R;
import com.dalbetra.baselib.util.MyUtil;

public class CodeDialog extends Dialog {

    private OnCodeDialogListener onCodeDialogListener;
    private Context context;

    private FourCodeView mEditText;
    private ImageView mIvCode;
    /**
     * Last string given to setImageData, kept so show can draw it if the views did not exist yet.
     */
    private String codeData;

    public CodeDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;//上下文
    }

    public void setOnCodeDialogListener(OnCodeDialogListener onCodeDialogListener) {
        this.onCodeDialogListener = onCodeDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code, null);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        TextView mTvSure = view.findViewById(R.id.tv_sure);
        mEditText = view.findViewById(R.id.et_code);
        mIvCode = view.findViewById(R.id.iv_code);
        mTvCancel.setOnClickListener(v -> dismiss());
        // The listener must be set before the user taps confirm or the image.
        mTvSure.setOnClickListener(v -> {
            onCodeDialogListener.onSure(mEditText.getEditContent());
            dismiss();
        });
        mIvCode.setOnClickListener(v -> {
            onCodeDialogListener.onImage();
        });
        setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is 80% of the screen, multiplied before dividing to keep integer precision: 1080
        // px gives 1080*8/10 = 864.
        lp.width = dm.widthPixels * 8 / 10;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

    }

    public void setImageData(String data) {
        codeData = data;
        // Before onCreate the image view is null, so the data is only stored here.
        if (mIvCode != null) {
            mIvCode.setImageBitmap(MyUtil.base64ToBitmap(data));
        }
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        super.show();
        // The first super.show() runs onCreate, so the image view exists from here on.
        if (!TextUtils.isEmpty(codeData)) {
            mIvCode.setImageBitmap(MyUtil.base64ToBitmap(codeData));
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing on every dismiss means the next show starts with an empty entry.
        mEditText.setEditContent("");
    }

    public interface OnCodeDialogListener {
        void onSure(String code);

        void onImage();
    }
}
