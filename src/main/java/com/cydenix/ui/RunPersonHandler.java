/*
 * Saves a tapped person as a type-2 smart condition, reading userid, username and the replace flag
 * from the message data. It then refreshes the owner's selected count.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class RunPersonHandler extends Handler {
	final ChooseByRunPerson owner;
	
	RunPersonHandler(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Bundle b = msg.getData();
		AppDataDao.saveSmartCondition(b.getString("userid"),
				b.getString("username"), 2, b.getInt("type"));
		// The count is refreshed only after the save, so it already includes this change.
		owner.updateSelectedCount();
	}
}
