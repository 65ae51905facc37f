/*
 * Handler that records a picked user for Receive_Person. It reads userid, username and type from
 * the message bundle, clears the stored receive persons, saves this one through AppDataDao, then
 * refreshes the selected count. Clearing first means each pick replaces the previous one, which
 * PickUserClickListener later reads back as row 0.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class UserSelectHandler2 extends Handler {
    final Receive_Person personActivity;

    UserSelectHandler2(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        String userId = data.getString("userid");
        String userName = data.getString("username");
        int type = data.getInt("type");
        AppDataDao.clearReceivePerson();
        AppDataDao.saveReceivePerson(userId, userName, type);
        personActivity.refreshSelectedCount();
    }
}
