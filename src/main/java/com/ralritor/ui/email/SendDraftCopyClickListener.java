/*
 * Opens a CC picker. recipientMode 1 marks the pick as CC, where SendDraftRecipientClickListener
 * sets 0.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SendDraftCopyClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftCopyClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		sendEmail.recipientMode = 1;
		// Inner accounts pick from Email_CpyPerson with request code 33. Other accounts share
		// OutEmailUser and request code 18 with the recipient picker, so clickType 1 tells the two
		// apart.
		if(sendEmail.recipientType.equals("inner")) {
			Intent intent = new Intent(sendEmail, Email_CpyPerson.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle b = new Bundle();
			b.putString("title", "抄送人");
			b.putString("type", "6");
			intent.putExtras(b);
			sendEmail.startActivityForResult(intent, 33);
		}
		else {
			Bundle b = new Bundle();
			b.putInt("clickType", sendEmail.recipientMode);
			Intent intent = new Intent(sendEmail, OutEmailUser.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(b);
			sendEmail.startActivityForResult(intent, 18);
		}
	}
}
