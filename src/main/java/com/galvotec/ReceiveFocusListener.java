/*
 * Click handler that only requests focus for its input, so a tap on a surrounding area works like
 * a tap on the field.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

class ReceiveFocusListener implements View.OnClickListener{

    final FormBuilder2 form;
    private final EditText editText;

    ReceiveFocusListener(FormBuilder2 form, EditText editText){
        this.form = form;
        this.editText = editText;
    }

    public void onClick(View view) {
        editText.requestFocus();
    }
}
