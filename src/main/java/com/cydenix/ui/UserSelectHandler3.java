/*
 * Handler that stores the user in each message's bundle (userid, username, type) through
 * AppDataDao.saveReceivePerson. It then refreshes Approver_Activity's selected count; message.what
 * is ignored.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class UserSelectHandler3 extends Handler {
    final Approver_Activity owner;

    UserSelectHandler3(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        AppDataDao.saveReceivePerson(data.getString("userid"), data.getString("username"), data.getInt("type"));
        this.owner.refreshSelectedCount();
    }
}
