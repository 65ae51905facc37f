/*
 * Handles a tap on a department field's text box. It first hides the soft keyboard tied to that
 * box, then asks the department picker to select the row at the stored position.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.cydenix.ui.DeptSelectListener;

class DeptPickerListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final DeptSelectListener picker;
    private final int position;
    private final EditText editText;

    DeptPickerListener(FormBuilder builder, EditText editText, DeptSelectListener picker,int position) {
        this.builder = builder;
        this.editText = editText;
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(editText);
        picker.selectRow(position);
    }
}
