/*
 * Handler for the run-standard chooser: it saves the picked user from the message bundle, then
 * reloads the stands.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class RunstandMessageHandler extends Handler {

	final Detail_Choose_runstand choose_runstand;

	RunstandMessageHandler(final Detail_Choose_runstand detail_Choose_runstand) {
		super();
		choose_runstand = detail_Choose_runstand;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		// An scType of 0 stores a run standard, and any other scType stores a smart condition
		// under that scType, as the condition chooser's handler does.
		if (choose_runstand.scType == 0) {
			AppDataDao.saveRunStandard(b.getString("userid"), b.getString("username"), b.getInt("type"));
		} else {
			AppDataDao.saveSmartCondition(b.getString("userid"), b.getString("username"), choose_runstand.scType, b.getInt("type"));
		}
		choose_runstand.loadStands();
	}
}
