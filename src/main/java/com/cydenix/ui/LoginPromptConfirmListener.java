/*
 * Positive button of the prompt that LoginResponseHandler shows when the serial number is empty.
 * It closes the dialog and opens the main screen.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class LoginPromptConfirmListener implements android.content.DialogInterface.OnClickListener {

	final LoginResponseHandler loginListener;
	
	LoginPromptConfirmListener(LoginResponseHandler ll) {
		this.loginListener = ll;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		loginListener.login.goToMain();
	}
	
}
