/*
 * Cancel button of the exception dialog. It sets SignOn's giveUp to "1", closes the dialog, then
 * calls confirmGiveUpDialog.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;

class SignExceptionCancelListener implements View.OnClickListener{
    private final Dialog dialog1;
	final SignExceptionDialogListener parentListener;
	SignExceptionCancelListener(SignExceptionDialogListener parentListener,Dialog dialog1){
		this.parentListener=parentListener;
		this.dialog1=dialog1;
	}

	@Override
	public void onClick(View arg0) {
		// giveUp is set before confirmGiveUpDialog runs, so that call already sees the new value.
		parentListener.signOn.giveUp="1";
		dialog1.dismiss();
		parentListener.signOn.confirmGiveUpDialog();
	}
	
}
