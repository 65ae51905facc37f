/*
 * Handler for single-person selection messages: type 0 saves the person from the bundle as a copy
 * person, and any other type deletes them by user id. The selection summary is refreshed
 * afterwards.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DeptUserUpdateHandler extends Handler {
    final Email_CpyPerson owner;

    DeptUserUpdateHandler(Email_CpyPerson owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // The bundle keys here are lowercase (deptid, userid), unlike the deptId key read by
        // DeptUserLoadHandler, so senders must use these spellings.
        String deptId = bundle.getString("deptid");
        String deptName = bundle.getString("deptname");
        String personId = bundle.getString("userid");
        String personName = bundle.getString("username");
        String personAccount = bundle.getString("account");
        if (bundle.getInt("type") == 0) {
            AppDataDao.saveCpyPerson(deptId, deptName, personId, personName, personAccount, "");
        } else {
            AppDataDao.deleteEmailCpyPerson(personId);
        }
        this.owner.updateSelectionSummary();
    }
}
