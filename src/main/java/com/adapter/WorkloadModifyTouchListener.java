/*
 * Moves the cursor of its EditText to the end and makes it focusable on every touch, then returns
 * false so the default touch handling still runs.
 */
package com.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class WorkloadModifyTouchListener implements View.OnTouchListener {
    private EditText editText;

	final WorkloadModifyAdapter adapter;
	
    public WorkloadModifyTouchListener(WorkloadModifyAdapter adapter1, EditText editText1) {
        adapter=adapter1;
        editText = editText1;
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
