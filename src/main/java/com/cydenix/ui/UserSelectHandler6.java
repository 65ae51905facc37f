/*
 * Keeps the stored recipient list in step with selections made in DocumentRunStep. Type 0 saves
 * the user's id, name and account through AppDataDao, and any other type deletes that user.
 * ConfirmClickListener3 later requires at least one stored person before broadcasting.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

// Referenced classes of package com.ralritor.ui:
//			DocumentRunStep

class UserSelectHandler6 extends Handler {

	final DocumentRunStep owner;

	UserSelectHandler6(DocumentRunStep documentrunstep1) {
		super();
		owner = documentrunstep1;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		int type = bundle.getInt("type");
		String userId = bundle.getString("userid");
		String userName = bundle.getString("username");
		String account = bundle.getString("account");
		if (type == 0)
			AppDataDao.saveReimbursePerson(userId, userName, account);
		else
			AppDataDao.deleteReimbursePerson(userId, userName, account);
	}
}
