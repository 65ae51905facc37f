/*
 * Receives a standard pick or untick as a message and stores it through AppDataDao as a type 4
 * smart condition, using the message's type value. It then refreshes the owner's selected count.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ChooseByRunStandardHandler extends Handler {
	final ChooseByRunStandard owner;

	ChooseByRunStandardHandler(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final Bundle b = msg.getData();
		final String standardId = b.getString("stdid");
		final String standardName = b.getString("stdname");
		final int type = b.getInt("type");
		AppDataDao.saveSmartCondition(standardId, standardName, 4, type);
		this.owner.updateSelectedCount();
	}
}
