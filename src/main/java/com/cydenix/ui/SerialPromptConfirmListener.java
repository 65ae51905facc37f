/*
 * Positive button of the registration prompt that SerialResponseListener shows when the serial
 * number is empty. It closes the dialog and starts the login request.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SerialPromptConfirmListener implements android.content.DialogInterface.OnClickListener {

	final SerialResponseListener listener;
	
	SerialPromptConfirmListener(SerialResponseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.login.login();
	}
	
}
