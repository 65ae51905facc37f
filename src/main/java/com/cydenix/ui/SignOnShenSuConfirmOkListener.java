/*
 * Continue button of the no-appeal dialog. It closes the dialog, then calls submitDeal on the
 * activity held by the confirm click listener.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SignOnShenSuConfirmOkListener implements DialogInterface.OnClickListener {
	
	final SignOnShenSuConfirmClickListener confirmClick;
	
	SignOnShenSuConfirmOkListener(SignOnShenSuConfirmClickListener base) {
		this.confirmClick = base;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first removes the dialog before submitDeal starts its own progress and
		// request.
		dialog.dismiss();
		confirmClick.signOnShenSu.submitDeal();
	}

}
