/*
 * Drops a removed To contact from storage and from receiveUsers.
 */
package com.ralritor.ui.email;

import com.component.email.EmailContactSelectListener;
import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class SendDraftToContactSelectedListener implements EmailContactSelectListener {
	final SendDraftEmail sendEmail;
	
	SendDraftToContactSelectedListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onItemRemoved(String value) {
		AppDataDao.deleteEmailRcvPerson(value);
		// Each pass's result is assigned back, so later passes filter what earlier ones kept; an
		// entry goes if any of its four fields equals value.
		sendEmail.receiveUsers = JsonUtils.removeMatching(sendEmail.receiveUsers, "id", value);
		sendEmail.receiveUsers = JsonUtils.removeMatching(sendEmail.receiveUsers, "name", value);
		sendEmail.receiveUsers = JsonUtils.removeMatching(sendEmail.receiveUsers, "email", value);
		sendEmail.receiveUsers = JsonUtils.removeMatching(sendEmail.receiveUsers, "account", value);
	}
}
