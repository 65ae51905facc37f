/*
 * Opens a recipient picker. recipientMode 0 marks the pick as a main recipient, where the CC
 * listener sets 1.
 */
package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SendDraftRecipientClickListener implements View.OnClickListener {
	final SendDraftEmail sendEmail;
	
	SendDraftRecipientClickListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onClick(View v) {
		sendEmail.recipientMode = 0;
		// Inner accounts use Email_RcvPerson with request code 32. Other accounts share
		// OutEmailUser and request code 18 with the CC picker, told apart by clickType 0.
		if(sendEmail.recipientType.equals("inner")) {
			Intent intent = new Intent(sendEmail, com.ralritor.ui.email.Email_RcvPerson.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle b = new Bundle();
			b.putString("title", "收件人");
			b.putString("type", "6");
			intent.putExtras(b);
			sendEmail.startActivityForResult(intent, 32);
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
