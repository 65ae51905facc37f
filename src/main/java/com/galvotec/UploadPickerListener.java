/*
 * Handles a tap on an upload field's text box by hiding the keyboard and passing the row position
 * to a file-row selector. That selector is a separate listener from the one the row's arrow icon
 * uses.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.cydenix.ui.FileRowSelectListener;

class UploadPickerListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final FileRowSelectListener picker;
    private final int position;
    private final EditText editText;

    UploadPickerListener(FormBuilder builder, EditText editText, FileRowSelectListener picker,int position) {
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
