/*
 * Reads stdid, stdname and type from each message's data Bundle, saves that standard through
 * AppDataDao.saveRunStandard and calls refreshSelected on Run_Standard. A missing type reads as 0
 * and a missing string as null.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class StandardUpdateHandler extends Handler {

    final Run_Standard activity;

    StandardUpdateHandler(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String stdId = bundle.getString("stdid");
        String stdName = bundle.getString("stdname");
        int type = bundle.getInt("type");
        AppDataDao.saveRunStandard(stdId, stdName, type);
        activity.refreshSelected();
    }
}
