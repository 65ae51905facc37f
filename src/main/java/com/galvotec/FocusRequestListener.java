/*
 * Moves focus to its EditText when the surrounding layout is tapped, so the whole row acts as the
 * input.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

class FocusRequestListener implements View.OnClickListener {
    private final EditText editText;

    FocusRequestListener(EditText editText) {this.editText = editText;}

    @Override
    public void onClick(View v){
        editText.requestFocus();
    }
}
