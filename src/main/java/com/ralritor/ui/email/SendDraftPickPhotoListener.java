/*
 * Closes the attachment dialog, then opens PicSelectActivity, so the picture choice returns to the
 * compose screen under request code 2.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.PicSelectActivity;

class SendDraftPickPhotoListener implements View.OnClickListener {
	final SendDraftAttachMenuClickListener parent;
	
	SendDraftPickPhotoListener(SendDraftAttachMenuClickListener valParent) {
		parent = valParent;
	}
	
	@Override
	public void onClick(View v) {
		parent.sendEmail.dialog.dismiss();
		Intent picSelect = new Intent(parent.sendEmail, PicSelectActivity.class);
		parent.sendEmail.startActivityForResult(picSelect, 2);
	}
}
