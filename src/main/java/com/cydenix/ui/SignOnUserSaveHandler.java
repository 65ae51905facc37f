/*
 * Each message bundle carries "userid", "username" and an int "type", which are saved through
 * AppDataDao.saveReceivePerson before LL_Person_SignOn's selected count is refreshed; an absent
 * type reads as 0.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class SignOnUserSaveHandler extends Handler {
	final LL_Person_SignOn owner;
	SignOnUserSaveHandler(LL_Person_SignOn owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data=msg.getData();
		String userid=data.getString("userid");
		String username=data.getString("username");
		int type=data.getInt("type");
		AppDataDao.saveReceivePerson(userid, username, type);
		owner.updateSelectedCount();
	}
}
