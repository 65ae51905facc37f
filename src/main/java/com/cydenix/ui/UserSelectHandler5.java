/*
 * Applies a person selection message on ConditionPersonOfProcess. It reads userid, username and
 * type from the message data, saves them as a smart condition of the owner's scType, then
 * refreshes the selected count. A missing type is read as 0.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class UserSelectHandler5 extends Handler {

	final ConditionPersonOfProcess owner;
	
	UserSelectHandler5(ConditionPersonOfProcess onwer) {
		owner = onwer;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Bundle bundle = msg.getData();
		String userId = bundle.getString("userid");
		String userName = bundle.getString("username");
		int type = bundle.getInt("type");

		AppDataDao.saveSmartCondition(userId, userName, owner.scType, type);
		owner.refreshSelectedCount();
	}
}
