/*
 * Applies a sender account, picked elsewhere and delivered as "selectValue" in the message bundle,
 * to the compose screen.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SendDraftAccountHandler extends Handler {
	final SendDraftEmail sendEmail;
	
	SendDraftAccountHandler(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Read before the loop so the check below can compare the old account type with the new
		// one; an empty old type, as before any pick, never clears recipients.
		String accountTypeTmp = sendEmail.recipientType;
		Bundle data = msg.getData();
		String selectValue = data.getString("selectValue");
		sendEmail.sendUserEdit.setText(selectValue);
		// Every account with a matching address is applied, so with duplicates the last one wins.
		for (int i = 0; i < sendEmail.accountDataJson.length(); i++) {
			try {
				JSONObject c = sendEmail.accountDataJson.getJSONObject(i);
				String account = c.getString("account");
				if(account.equals(selectValue)) {
					sendEmail.recipientType = c.getString("type");
					sendEmail.mailServerId = c.getString("mailServerId");
					sendEmail.fromEmail = c.getString("account");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Switching between inner and outer accounts clears the entered recipients
		if(!accountTypeTmp.equals("") && !accountTypeTmp.equals(sendEmail.recipientType)) {
			sendEmail.receiveUserArea.clear();
			sendEmail.copyToArea.clear();
		}
	}
}
