/*
 * Reports each real text change in a workload row's title, amount or unit field to
 * WorkloadAdapter2's handler. The message has clickType 1, the row position, fcType for the field
 * and the new contents. beforeTextChanged saves the old text, and onTextChanged acts only when the
 * text differs. It then writes the text back, moves the cursor to the end and posts the message.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class WorkloadTextWatcher implements TextWatcher {
    private EditText editText;
    private int position;
    private String lastText;
    /**
     * Which field this watcher covers: 0 for the title, 1 for the amount and 2 for the unit.
     */
    private int fcType;

	final WorkloadAdapter2 adapter;

    public WorkloadTextWatcher(WorkloadAdapter2 adapter, EditText editText, int position,int fcType) {

        this.adapter=adapter;
        this.editText = editText;
        this.position = position;
        this.fcType=fcType;
    }
	@Override
	public void afterTextChanged(Editable edtvMsg) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence edtvMsg, int start, int count,
			int after) {
		lastText = edtvMsg.toString();
		
	}

	@Override
	public void onTextChanged(CharSequence edtvMsg, int start, int before,
			int count) {
		String contents = edtvMsg.toString();
		if(!lastText.equals(contents)) {
		    editText.setText(contents);
		    editText.setSelection(editText.getText().length());
		    editText.setFocusable(true);
		    
		    Bundle bundle = new Bundle();
	        bundle.putInt("clickType", 1);
	        bundle.putInt("position", position);
	        bundle.putInt("fcType", fcType);
	        bundle.putString("contents", contents);
	        Message msg = new Message();
	        msg.setData(bundle);
			adapter.handler.sendMessage(msg);
		}
	}
}
