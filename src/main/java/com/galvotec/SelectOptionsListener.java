/*
 * Click handler that hides the soft keyboard for its input, then opens a PickerDialog over the
 * option list. A SelectValueHandler bound to that same input receives the result.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.ralritor.flows.PickerDialog;

import java.util.List;

class SelectOptionsListener implements View.OnClickListener {

    final FormBuilder2 form;
    private final EditText editText;
    private final List options;

    SelectOptionsListener(FormBuilder2 form, EditText editText, List options){
        this.form = form;
        this.editText = editText;
        this.options = options;
    }

    public void onClick(View v){
        form.hideKeyboard(editText);

        new PickerDialog(form.context, options, new SelectValueHandler(form, editText)).show();
    }
}
