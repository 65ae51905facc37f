/*
 * Mirrors tick and untick messages into the stored reimburse-person list, reading the keys
 * "userId" and "userName". A "type" of 0, or a missing type, saves the person by name and account
 * only. Any other type deletes by id, name and account.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class StepMessageHandler extends Handler {
    final SendReimburseChooseStep step;

    StepMessageHandler(SendReimburseChooseStep step) {
        this.step = step;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int type = bundle.getInt("type");
        String userId = bundle.getString("userId");
        String userName = bundle.getString("userName");
        String account = bundle.getString("account");
        if (type == 0) {
            AppDataDao.saveReimbursePerson("", userName, account);
        } else {
            AppDataDao.deleteReimbursePerson(userId, userName, account);
        }
    }
}
