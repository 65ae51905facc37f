/*
 * Opens a list picker when the text box of a select field is tapped, after hiding the keyboard.
 * The chosen option reaches the same EditText through a SelectValueHandler2 message.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.ralritor.flows.PickerDialog;

import java.util.List;

class OptionPickerListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final List options;
    private final EditText editText;

    OptionPickerListener(FormBuilder builder, EditText editText, List options) {
        this.builder = builder;
        this.editText = editText;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        builder.hideKeyboard(editText);
        PickerDialog dialog = new PickerDialog(builder.context, options, new SelectValueHandler2(editText));
        dialog.show();
    }
}
