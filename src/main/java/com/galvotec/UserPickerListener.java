/*
 * Handles a tap on a user field's text box. It hides the soft keyboard attached to that box, then
 * asks the user picker to select the row at the stored position.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.cydenix.ui.UserSelectListener;

class UserPickerListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final UserSelectListener picker;
    private final int position;
    private final EditText editText;

    UserPickerListener(FormBuilder builder, EditText editText, UserSelectListener picker,int position) {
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
