/*
 * Shows the soft keyboard through FormBuilder whenever its EditText gains focus. Losing focus does
 * nothing, so hiding is left to the listeners that call hideKeyboard.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

class KeyboardFocusListener implements View.OnFocusChangeListener {
    private final FormBuilder builder;
    private final EditText inputEditText;

    KeyboardFocusListener(FormBuilder builder, EditText inputEditText) {
        this.builder = builder;
        this.inputEditText = inputEditText;
    }

    @Override
    public void onFocusChange(View v,boolean hasFocus){
        if(hasFocus){
            builder.showKeyboard(inputEditText);
        }
    }
}
