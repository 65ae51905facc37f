/*
 * Cancels the picker dialog, then sends the last picked string to the owner's handler in a new
 * Message, under the key selectValue.
 */
package com.ralritor.flows;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class PickerConfirmListener implements View.OnClickListener {
	final PickerDialog owner ;

	PickerConfirmListener( PickerDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.cancel() ;
		Bundle b = new Bundle() ;
		b.putString("selectValue",owner.selected) ;
		Message msg = new Message() ;
		msg.setData(b) ;
		owner.handler.sendMessage(msg) ;
	}
}
