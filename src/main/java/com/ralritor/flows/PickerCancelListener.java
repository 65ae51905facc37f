/*
 * Cancel button of PickerDialog. It cancels the dialog without sending any value to the handler.
 */
package com.ralritor.flows;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
	final PickerDialog owner ;

	PickerCancelListener( PickerDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.cancel() ;
	}
}
