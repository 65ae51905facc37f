/*
 * Handler for single-user picks in the receiver picker. It reads the department and user fields
 * from the message bundle, then either saves the user as a receiver through AppDataDao or deletes
 * the user by userid. The receiver text is redrawn afterwards.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class RcvPersonSelectHandler extends Handler {

	final Email_RcvPerson person;

	RcvPersonSelectHandler(Email_RcvPerson person) {
		this.person = person;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// The keys here are lowercase (deptid, userid), unlike the deptId key that
		// RcvPersonDeptUserHandler reads, so senders must use the matching spelling.
		String deptId = data.getString("deptid");
		String deptName = data.getString("deptname");
		String userId = data.getString("userid");
		String userName = data.getString("username");
		String account = data.getString("account");
		// type 0 adds the user to the receivers, any other type removes it
		int type = data.getInt("type");
		if (type == 0) {
			AppDataDao.saveEmailRcvPerson(deptId, deptName, userId, userName, account, "");
		} else {
			AppDataDao.deleteEmailRcvPerson(userId);
		}
		person.updateSelectedText();
	}
}
