/*
 * Handler that takes a department id, name and type from the message and looks up that
 * department's members in the temporary department-person store. It writes those members into the
 * selected-person store and then refreshes the summary.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

// type 为 1 时逐个保存部门成员，否则整体写入，然后刷新已选汇总。
class DeptSelectHandler4 extends Handler {

    final Choose_Zhihui owner;

    DeptSelectHandler4(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        String deptId = bundle.getString("deptId");
        String deptName = bundle.getString("deptName");
        int type = bundle.getInt("type");
        RecordSet recordSet = AppDataDao.queryTempDeptPersonsByDeptId(deptId);
        // In the row-by-row path, the department id comes from each row but the department name
        // comes from the message, and the message's type is saved with every person.
        if (type == 1) {
            for (int i = 0; i < recordSet.getCount(); i++) {
                AppDataDao.saveZhihuiPerson(recordSet.getString(i, "deptId"), deptName, recordSet.getString(i, "userid"), recordSet
                        .getString(i, "username"), type);
            }

        } else {
            AppDataDao.insertZhihuiPersons(recordSet);
        }
        owner.updateSelectionSummary();
    }
}
