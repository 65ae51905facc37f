/*
 * Handler that copies approver selection into AppDataDao. Each message carries type, userid,
 * username and account in its data bundle, and the type decides whether the person is saved or
 * deleted.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class ReimburseChooseUserHandler extends Handler {
    final ReimburseRunStepChooseUser activity;

    ReimburseChooseUserHandler(ReimburseRunStepChooseUser activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int type = bundle.getInt("type");
        String userid = bundle.getString("userid");
        String usename = bundle.getString("username");
        String account = bundle.getString("account");
        // Type 0 saves and every other value deletes; a bundle without a type key reads as 0, so
        // it saves.
        if (type == 0) {
            AppDataDao.saveReimbursePerson(userid, usename, account);
        } else {
            AppDataDao.deleteReimbursePerson(userid, usename, account);
        }
    }
}
