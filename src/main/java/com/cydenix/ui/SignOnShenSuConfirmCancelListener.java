/*
 * Cancel button of the no-appeal confirmation dialog built by SignOnShenSuConfirmClickListener. It
 * closes the dialog, and nothing is submitted.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SignOnShenSuConfirmCancelListener implements DialogInterface.OnClickListener {
	
	final SignOnShenSuConfirmClickListener confirmClick;
	
	SignOnShenSuConfirmCancelListener(SignOnShenSuConfirmClickListener base) {
		this.confirmClick = base;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
