/*
 * Opens the account picker on click, just as SendDraftSaveClickListener does; nothing here sends
 * directly.
 */
package com.ralritor.ui.email;

import android.view.View;

class SendDraftSendClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftSendClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(final View v) {
		sendEmail.showAccountPicker();
	}
}
