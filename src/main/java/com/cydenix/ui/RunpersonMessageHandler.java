/*
 * Handler for the run-person chooser: it saves the message's user id, name and type as a receive
 * person, then reloads the chooser's runners.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class RunpersonMessageHandler extends Handler {

	final Detail_Choose_runperson choose_runperson;

	RunpersonMessageHandler(final Detail_Choose_runperson detail_Choose_runperson) {
		super();
		choose_runperson = detail_Choose_runperson;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		// Bundle.getInt returns 0 when the type key is absent.
		AppDataDao.saveReceivePerson(b.getString("userid"), b.getString("username"), b.getInt("type"));
		choose_runperson.loadRunners();
	}
}
