/*
 * Click handler that forwards a tap to a RowSelectListener by calling selectRow with the row
 * position it was built with, and leaves the keyboard alone.
 */
package com.galvotec;

import android.view.View;

import com.cydenix.ui.RowSelectListener;

class CallbackClickListener implements View.OnClickListener{

    final FormBuilder2 form;
    private final RowSelectListener callback;
    private final int position;

    CallbackClickListener(FormBuilder2 form, RowSelectListener callback, int position){
        this.form = form;
        this.callback = callback;
        this.position = position;
    }

    public void onClick(View v){
        callback.selectRow(position);
    }
}
