/*
 * Positive button of the prompt that SerialResponseListener shows when the data array is empty. It
 * closes the dialog and starts the login request.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class SerialPromptOkListener implements android.content.DialogInterface.OnClickListener {

	final SerialResponseListener listener;
	
	SerialPromptOkListener(SerialResponseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.login.login();
	}
	
}
