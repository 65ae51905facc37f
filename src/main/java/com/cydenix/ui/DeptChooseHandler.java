/*
 * Handler that removes the stored persons of the department named in the message's "deptname"
 * extra. It then reloads the department and person lists so the screen reflects the removal.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DeptChooseHandler extends Handler {
    final Zhihui_Detail_ChooseOk chooseActivity;

    DeptChooseHandler(Zhihui_Detail_ChooseOk activity) {
        chooseActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String deptName = msg.getData().getString("deptname");
        AppDataDao.deleteZhihuiPersonsByDeptName(deptName);
        // Both reloads run after the delete, so they read the updated store.
        this.chooseActivity.loadDepts();
        this.chooseActivity.loadPersons();
    }
}
