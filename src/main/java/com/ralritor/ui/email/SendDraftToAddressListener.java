/*
 * Turns a typed To address into an entry in receiveUsers with id, name, email and account keys, in
 * the same way as the CC listener.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.component.email.EmailAddressInputListener;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

import org.json.JSONException;
import org.json.JSONObject;

class SendDraftToAddressListener implements EmailAddressInputListener {
	final SendDraftEmail sendEmail;
	
	SendDraftToAddressListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onAddressAdded(String leftString, String value) {
		JSONObject c = new JSONObject();
		try {
			// For inner accounts the address must match a stored person. With no match the address
			// is marked invalid in receiveUserArea and nothing is added. Otherwise the first row's
			// fields are used and saved through saveEmailRcvPerson.
			if(sendEmail.recipientType.equals("inner")) {
				RecordSet record = AppDataDao.queryEmailAllPersonByUsername(leftString);
				if(record.getCount()<=0) {
					sendEmail.showToast("此邮箱地址不存在于内部邮箱，请核查", Toast.LENGTH_SHORT);
					sendEmail.receiveUserArea.markInvalid(leftString);
				}
				else {
					String userId = record.getString(0, "userid");
					String userName = record.getString(0, "username");
					String account = record.getString(0, "account");
					c.put("id", userId);
					c.put("name", userName);
					c.put("email", "");
					c.put("account", account);
					sendEmail.receiveUsers.put(c);
					AppDataDao.saveEmailRcvPerson("", "", userId, userName, account, "");
				}
			}
			else {
				// Outer addresses skip the lookup: the typed text fills id, name and account.
				c.put("id", leftString);
				c.put("name", leftString);
				c.put("email", "");
				c.put("account", leftString);
				sendEmail.receiveUsers.put(c);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
