/*
 * Click handler for an input that cannot take focus. On a tap it first asks the form builder to
 * hide the soft keyboard for the stored input, then calls selectRow on the callback with the
 * stored row position.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.cydenix.ui.RowSelectListener;

class ItemClickListener implements View.OnClickListener{

    final FormBuilder2 form;
    private final EditText editText;
    private final RowSelectListener callback;
    private final int position;

    ItemClickListener(FormBuilder2 form, EditText editText, RowSelectListener callback, int position){
        this.form = form;
        this.editText = editText;
        this.callback = callback;
        this.position = position;
    }

    public void onClick(View v){
        form.hideKeyboard(editText);
        callback.selectRow(position);
    }
}
