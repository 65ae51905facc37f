/*
 * Opens a list picker when the arrow icon of a select field is tapped. It hides the keyboard
 * first, and the SelectValueHandler2 it passes along writes the chosen option into the field's
 * EditText.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.ralritor.flows.PickerDialog;

import java.util.List;

class OptionIconListener implements View.OnClickListener {
    private final FormBuilder builder;
    private final List options;
    private final EditText editText;

    OptionIconListener(FormBuilder builder, EditText editText, List options) {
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
