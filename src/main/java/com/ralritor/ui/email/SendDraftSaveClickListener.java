/*
 * Opens the account picker on click, the same call SendDraftSendClickListener makes, so both
 * buttons start there.
 */
package com.ralritor.ui.email;

import android.view.View;

class SendDraftSaveClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftSaveClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(final View v) {
		sendEmail.showAccountPicker();
	}
}
