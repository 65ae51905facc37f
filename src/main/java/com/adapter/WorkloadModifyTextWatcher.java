/*
 * Reports each real text change in an amount field to WorkloadModifyAdapter's handler as the row
 * position and the new contents. beforeTextChanged saves the old text, and onTextChanged acts only
 * when the text differs from it. It then writes the text back, moves the cursor to the end and
 * posts the message.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WorkloadModifyTextWatcher implements TextWatcher {
    private EditText editText;
    private int position;
    /**
     * The text just before the edit, compared in onTextChanged to ignore calls that do not change
     * it.
     */
    private String lastText;

	final WorkloadModifyAdapter adapter;

    public WorkloadModifyTextWatcher(WorkloadModifyAdapter adapter1, EditText editText, int position) {
        adapter=adapter1;
        this.editText = editText;
        this.position = position;
    }
	@Override
	public void afterTextChanged(Editable edtvMsg) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence edtvMsg, int start, int count,
			int after) {
		lastText = edtvMsg.toString();
		
	}

	/**
	 * The setText call runs the watcher again, but the nested beforeTextChanged saves the text
	 * that is already there, so the nested call sees no change and sends nothing. For example,
	 * typing 5 after "1" saves "1" and sees "15", so one message is sent. The nested pass then
	 * saves "15", sees "15" and stops.
	 */
	@Override
	public void onTextChanged(CharSequence edtvMsg, int start, int before,
			int count) {
		String contents = edtvMsg.toString();
		if(!lastText.equals(contents)) {
		    editText.setText(contents);
		    // The cursor is moved to the end because setText would otherwise leave it at the
		    // start.
		    editText.setSelection(editText.getText().length());
		    editText.setFocusable(true);
		    
		    Bundle bundle = new Bundle();
	        bundle.putInt("position", position);
	        bundle.putString("contents", contents);
	        Message msg = new Message();
	        msg.setData(bundle);
			adapter.handler.sendMessage(msg);
		}
	}
}
