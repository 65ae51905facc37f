/*
 * Closes the attachment dialog opened by SendDraftAttachMenuClickListener, reached through that
 * parent listener, without starting any capture.
 */
package com.ralritor.ui.email;

import android.view.View;

class SendDraftDismissDialogListener implements View.OnClickListener {
	final SendDraftAttachMenuClickListener parent;
	
	SendDraftDismissDialogListener(SendDraftAttachMenuClickListener valParent) {
		parent = valParent;
	}
	
	@Override
	public void onClick(View v) {
		parent.sendEmail.dialog.dismiss();
	}
}
