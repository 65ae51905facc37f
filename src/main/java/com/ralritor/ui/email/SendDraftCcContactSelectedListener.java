/*
 * Drops a removed CC contact from storage and from copyUsers.
 */
package com.ralritor.ui.email;

import com.component.email.EmailContactSelectListener;
import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class SendDraftCcContactSelectedListener implements EmailContactSelectListener {
	final SendDraftEmail sendEmail;
	
	SendDraftCcContactSelectedListener(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}

	@Override
	public void onItemRemoved(String value) {
		AppDataDao.deleteEmailCpyPerson(value);
		// The value may match any of the four keys, so each key gets its own pass. An outer entry,
		// whose id equals its address, goes in the first pass.
		sendEmail.copyUsers = JsonUtils.removeMatching(sendEmail.copyUsers, "id", value);
		sendEmail.copyUsers = JsonUtils.removeMatching(sendEmail.copyUsers, "name", value);
		sendEmail.copyUsers = JsonUtils.removeMatching(sendEmail.copyUsers, "email", value);
		sendEmail.copyUsers = JsonUtils.removeMatching(sendEmail.copyUsers, "account", value);
	}
}
