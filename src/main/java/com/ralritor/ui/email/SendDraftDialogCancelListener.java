/*
 * Ends the compose screen through finishWithState when this dialog button is pressed;
 * SendDraftDialogSaveListener saves a draft instead.
 */
package com.ralritor.ui.email;

import android.content.DialogInterface;

class SendDraftDialogCancelListener implements DialogInterface.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftDialogCancelListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		sendEmail.finishWithState();
	}
}
