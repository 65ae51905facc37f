/*
 * Handler that deletes the stored person whose id is in the message's "userid" extra. It then
 * reloads departments and persons so the choose screen drops that entry.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class UserChooseHandler2 extends Handler {
    final Zhihui_Detail_ChooseOk chooseActivity;

    UserChooseHandler2(Zhihui_Detail_ChooseOk activity) {
        chooseActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String userid = msg.getData().getString("userid");
        AppDataDao.deleteZhihuiPersonByUserid(userid);
        this.chooseActivity.loadDepts();
        this.chooseActivity.loadPersons();
    }
}
