/*
 * Shows a bottom dialog with camera, photo library and cancel choices, after checking that the SD
 * card is usable.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

class SendDraftAttachMenuClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftAttachMenuClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		if(!DefaultApplication.isSdCardAvailable()) {
			sendEmail.showToast("SD卡不可用，请检查", Toast.LENGTH_SHORT);
			return;
		}
		LayoutInflater factory = LayoutInflater.from(sendEmail);
		View view = factory.inflate(R.layout.mycamera, null);
		// Kept on the compose screen so the three child listeners can dismiss it through
		// parent.sendEmail.dialog.
		sendEmail.dialog = new AlertDialog.Builder(sendEmail).create();
		Resources res = sendEmail.getResources();
		res.getDimensionPixelSize(R.dimen.dlg_mg_bottom);
		sendEmail.dialog.getWindow().setGravity(Gravity.BOTTOM);
		sendEmail.dialog.show();
		// The custom view is set after show(), because showing an AlertDialog builds its own
		// layout, which would replace a view set earlier.
		sendEmail.dialog.getWindow().setContentView(view);
		// Each option listener gets this listener as its parent and reaches the compose screen
		// through it.
		sendEmail.dialog.getWindow().findViewById(R.id.txtv_opencamera).setOnClickListener(new SendDraftOpenCameraListener(this));
		sendEmail.dialog.getWindow().findViewById(R.id.txtv_fromphones).setOnClickListener(new SendDraftPickPhotoListener(this));
		sendEmail.dialog.getWindow().findViewById(R.id.txtv_cancel).setOnClickListener(new SendDraftDismissDialogListener(this));
	}
}
