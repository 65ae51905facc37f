/*
 * Saves or deletes a chosen person in AppDataDao's reimburse-person store, using type, userName
 * and account from the message bundle; the user id is always passed as an empty string.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

/**
 * 根据 type 保存或删除选中的人员(仅用户名和账号)
 */
class ProcessUserNameHandler extends Handler {

    private final ProcessRunStepChooseUser activity;

    ProcessUserNameHandler(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        int type = data.getInt("type");

        String name = data.getString("userName");
        String account = data.getString("account");
        // Only type 0 saves and any other value deletes; a bundle without a type key reads as 0,
        // so it saves.
        if(type == 0) {
            AppDataDao.saveReimbursePerson("", name, account);
        } else {
            AppDataDao.deleteReimbursePerson("", name, account);
        }
    }

}
