/*
 * Negative button of the appeal warning. It only dismisses that alert, so nothing is recorded or
 * broadcast.
 */
package com.ralritor.flows;

import android.content.DialogInterface;

class CancelExceptionListener implements DialogInterface.OnClickListener {
	final ExceptionDialogListener owner ;

	CancelExceptionListener( ExceptionDialogListener owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss() ;
	}
}
