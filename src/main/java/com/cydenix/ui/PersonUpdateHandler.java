/*
 * Reads userid, username and type from each message's data Bundle, saves that receiver through
 * AppDataDao.saveReceivePerson and calls refreshSelected on Run_Person. A missing type reads as 0,
 * and this runs on the thread of the Handler's Looper.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class PersonUpdateHandler extends Handler {

    final Run_Person activity;

    PersonUpdateHandler(
            Run_Person tit) {
        this.activity = tit;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String stdId = bundle.getString("userid");
        String stdName = bundle.getString("username");
        int type = bundle.getInt("type");
        AppDataDao.saveReceivePerson(stdId, stdName, type);
        activity.refreshSelected();
    }
}
