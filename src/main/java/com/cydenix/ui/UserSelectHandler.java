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
		com.ralritor.net.ProcessDao.saveProcessPerson(userid, username, account,
				userActivity.index, operateType);
		userActivity.refreshSelected();
	}
}
