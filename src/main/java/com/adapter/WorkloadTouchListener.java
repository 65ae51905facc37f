/*
 * Moves the cursor of its EditText to the end and makes it focusable on every touch, then returns
 * false so the default touch handling still runs.
 */
package com.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class WorkloadTouchListener implements View.OnTouchListener {
    private EditText editText;

	final WorkloadAdapter2 adapter;
	
    public WorkloadTouchListener(WorkloadAdapter2 adapter, EditText editText) {
		this.adapter = adapter;
        this.editText = editText;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		editText.setSelection(editText.getText().length());
		editText.setFocusable(true);
		// Returning false leaves the event unconsumed, so the touched view still gets focus and
		// brings up the keyboard.
		return false;
	}
}
