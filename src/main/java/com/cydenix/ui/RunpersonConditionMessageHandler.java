/*
 * Handler for the conditional run-person chooser: each message's bundle is saved as a smart
 * condition, and then the chooser reloads its persons.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class RunpersonConditionMessageHandler extends Handler {

	final Detail_Choose_runperson_Condition condition;

	RunpersonConditionMessageHandler(final Detail_Choose_runperson_Condition detail_Choose_runperson_Condition) {
		super();
		condition = detail_Choose_runperson_Condition;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		// Saved as a smart condition of the list's scType. A missing "type" reads as 0.
		AppDataDao.saveSmartCondition(b.getString("userid"), b.getString("username"), condition.scType, b.getInt("type"));
		// The reload runs only after the save call returns, on this handler's thread.
		condition.loadPersons();
	}
}
