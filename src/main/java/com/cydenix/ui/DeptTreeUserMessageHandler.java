/*
 * Applies a user selection change from a Message bundle: the bundle carries a user's id, name and
 * account plus a type, where 0 saves the person through AppDataDao and any other value deletes it.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DeptTreeUserMessageHandler extends Handler {

	final ChooseDeptTree owner;

	DeptTreeUserMessageHandler(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		int type = bundle.getInt("type");
		String userId = bundle.getString("userid");
		String userName = bundle.getString("username");
		String userAccount = bundle.getString("account");
		if (type == 0) {
			AppDataDao.saveReimbursePerson(userId, userName, userAccount);// 添加
		} else {
			AppDataDao.deleteReimbursePerson(userId, userName, userAccount);// 删除
		}
	}

}
