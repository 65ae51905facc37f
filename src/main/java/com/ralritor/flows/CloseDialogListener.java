/*
 * Closes the owning ResultDialog9's dialog on click, and does nothing else.
 */
package com.ralritor.flows;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final ResultDialog9 owner ;

	CloseDialogListener( ResultDialog9 owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
	}
}
