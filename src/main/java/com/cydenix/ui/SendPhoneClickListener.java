package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Sends the invite text by SMS: opens the messaging app with the text filled in, and the user
 * picks the colleagues' numbers there.
 */
class SendPhoneClickListener implements View.OnClickListener {
	final Invitecol invitecol;

	SendPhoneClickListener(Invitecol invitecol) {
		this.invitecol = invitecol;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", invitecol.contentEdit.getText().toString());
		invitecol.startActivity(intent);
	}
}
