/*
 * Receives selection messages and saves each one as a smart condition under the owner's stateType.
 * The id, name and replace flag come from the message data, and a missing type key reads as 0.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ReimburseStateHandler extends Handler {
	final ChooseByReimuburseState owner;
	ReimburseStateHandler(ChooseByReimuburseState owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Bundle b=msg.getData();
    	String id=b.getString("id");
    	String name=b.getString("name");
    	int replace=b.getInt("type");
    	AppDataDao.saveSmartCondition(id, name,owner.stateType, replace);
	}
	
}
