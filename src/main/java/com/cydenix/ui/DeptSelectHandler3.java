/*
 * Stores each department selection message as a smart condition in category 1, the same category
 * DeptConfirmClickListener2 counts. The message's type value is passed through unchanged.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class DeptSelectHandler3 extends Handler {
    final ChooseByDept owner;

    DeptSelectHandler3(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String id = b.getString("deptId");
        String name = b.getString("deptName");
        int type = b.getInt("type");
        AppDataDao.saveSmartCondition(id, name, 1, type);
    }
}
