/*
 * Takes a Message whose bundle carries a user's id, name, account and operation type. It stores
 * that person through ProcessDao under the activity's index, then calls refreshSelected so the
 * lists show the change.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UserSelectHandler extends Handler {
	final ProcessChooseUser userActivity;

	UserSelectHandler(ProcessChooseUser activity) {
		this.userActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String userid = bundle.getString("userid");
		String username = bundle.getString("username");
		String account = bundle.getString("account");
		int operateType = bundle.getInt("type");
		// the field holds one person: a pick takes the place of the one picked before
		com.db.RecordSet picked = com.ralritor.net.ProcessDao.findProcessPerson(userActivity.index);
		// Only for type 0 is each stored person saved again with type 1 and an empty name and
		// account before the new save; other types skip this loop.
		for (int i = 0; operateType == 0 && i < picked.getCount(); i++) {
			com.ralritor.net.ProcessDao.saveProcessPerson(picked.getString(i, "userid"), "", "", userActivity.index, 1);
		}
		com.ralritor.net.ProcessDao.saveProcessPerson(userid, username, account,
				userActivity.index, operateType);
		userActivity.refreshSelected();
	}
}
