/*
 * Hands a click on the attached view to the compose screen's handleExit.
 */
package com.ralritor.ui.email;

import android.view.View;

class SendDraftActionClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftActionClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		sendEmail.handleExit();
	}
}
