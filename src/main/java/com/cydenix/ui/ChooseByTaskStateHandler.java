/*
 * Stores each pick or untick that arrives as a message as a type 5 smart condition, taking the id,
 * the name and the type flag from the message bundle.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ChooseByTaskStateHandler extends Handler {
	final ChooseByTaskState owner;

	ChooseByTaskStateHandler(ChooseByTaskState owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		final String selectedId = b.getString("id");
		final String selectedName = b.getString("name");
		final int type = b.getInt("type");
		AppDataDao.saveSmartCondition(selectedId, selectedName, 5, type);
	}
}
