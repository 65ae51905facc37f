/*
 * An EditText whose constructors all end in the three-argument one, which sets a light grey hint
 * colour.
 */
package com.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

public class QCEditText extends EditText {
    public QCEditText(Context context) {
        this(context, null);
    }

    public QCEditText(Context context, AttributeSet attrs) {
        // editTextStyle, rather than 0, keeps the platform's standard EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QCEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultHintColor();
    }

    private void setDefaultHintColor(){
        setHintTextColor(Color.parseColor("#c7c7c7"));
    }
}
