/*
 * An edit box that holds at most four characters and reads or writes its text as a plain string.
 */
package com.dalbetra.baselib.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a four-character code.
 */
public class FourCodeView extends AppCompatEditText {

    public FourCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pasting "ab123" keeps "ab12". This replaces the whole filter array, so any filters set
        // from XML attributes no longer apply.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    public String getEditContent() {
        return getText().toString();
    }

    public void setEditContent(String content) {
        setText(content);
    }
}
