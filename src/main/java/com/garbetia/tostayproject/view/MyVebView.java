/*
 * A WebView that reports each finished draw pass to one optional listener. The four constructors
 * pass straight through to WebView. The callback fires after super.onDraw, so the page has already
 * been painted when it runs.
 */
package com.garbetia.tostayproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyVebView extends WebView {

    public MyVebView(Context context) {
        super(context);
    }

    public MyVebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawCallBack();
        }
    }

    public interface OnDrawListener {
        void onDrawCallBack();
    }
    /**
     * Null until the setter is called, and passing null turns the callback off again.
     */
    private OnDrawListener mOnDrawListener;

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }
}
