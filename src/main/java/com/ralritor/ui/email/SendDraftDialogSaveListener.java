/*
 * Saves the current mail as a draft by passing "draft" to sendDraft when this dialog button is
 * pressed.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class SendDraftDialogSaveListener implements DialogInterface.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftDialogSaveListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		sendEmail.sendDraft("draft");
	}
}
