/*
 * Shows the soft keyboard for its EditText whenever that field gains focus; losing focus does
 * nothing.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

class FocusSelectListener implements View.OnFocusChangeListener {

	final private EditText input;
	final FormBuilder2 owner;

	FocusSelectListener(FormBuilder2 owner, EditText tv) {
		super();
		this.owner = owner;
		this.input = tv;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			this.owner.showKeyboard(this.input);
		}
	}
}
