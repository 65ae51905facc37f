/*
 * Handler that keeps the reimburse person table in step with picks on BaoXiaoStepChooseUser. A
 * bundle type of 0 saves the userid, username and account through AppDataDao, and any other type
 * deletes that entry. Unlike UserSelectHandler3, it refreshes no count afterwards.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class UserSelectionHandler extends Handler {
    final BaoXiaoStepChooseUser owner;

    UserSelectionHandler(BaoXiaoStepChooseUser user) {
        this.owner = user;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        int type = data.getInt("type");
        String userId = data.getString("userid");
        String userName = data.getString("username");
        String account = data.getString("account");
        if (type == 0) {
            AppDataDao.saveReimbursePerson(userId, userName, account);
        } else {
            AppDataDao.deleteReimbursePerson(userId, userName, account);
        }

    }
}
