/*
 * Click handler that opens a PickerDialog in the form builder's context over a fixed option list.
 * It passes a SelectValueHandler bound to the target input and leaves the keyboard alone.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.ralritor.flows.PickerDialog;

import java.util.List;

class ListPickListener implements View.OnClickListener{

    final FormBuilder2 form;
    private final List options;
    private final EditText editText;

    ListPickListener(FormBuilder2 form, List options, EditText editText){
        this.form = form;
        this.options = options;
        this.editText = editText;
    }

    public void onClick(View v){
        new PickerDialog(form.context, options, new SelectValueHandler(form, editText)).show();
    }
}
