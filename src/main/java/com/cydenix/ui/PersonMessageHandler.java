/*
 * Receives tick and untick messages from the person list's adapter and mirrors them into the
 * stored reimburse-person list. A "type" of 0 saves the person by "userid", "username" and
 * "account", and any other value deletes the person. A bundle without "type" reads as 0, so it
 * saves.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class PersonMessageHandler extends Handler {
    final SendReimburseChoosePerson person;

    PersonMessageHandler(SendReimburseChoosePerson person) {
        this.person = person;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int type = bundle.getInt("type");
        String userId = bundle.getString("userid");
        String userName = bundle.getString("username");
        String account = bundle.getString("account");
        if (type == 0) {
            AppDataDao.saveReimbursePerson(userId, userName, account);
        } else {
            AppDataDao.deleteReimbursePerson(userId, userName, account);
        }
    }
}
