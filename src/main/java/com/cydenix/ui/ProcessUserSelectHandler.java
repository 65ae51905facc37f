/*
 * Saves or deletes a chosen person in AppDataDao's reimburse-person store, using userid, username
 * and account from the message bundle. Unlike the name-only handler, it passes the real user id.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

/**
 * 根据 type 保存或删除选中的人员
 * type，userid，username，account
 */
class ProcessUserSelectHandler extends Handler {
    private final ProcessRunStepChooseUser activity;

    ProcessUserSelectHandler(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        int type = data.getInt("type");
        String userid = data.getString("userid");
        String username = data.getString("username");
        String account = data.getString("account");
        // Type 0 saves and any other value deletes; an absent type key reads as 0 and saves, and
        // absent string keys are passed on as null.
        if(type == 0) {
            AppDataDao.saveReimbursePerson(userid, username, account);
        } else {
            AppDataDao.deleteReimbursePerson(userid, username, account);
        }
    }
}
