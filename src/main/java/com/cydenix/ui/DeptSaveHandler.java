/*
 * Handler that takes one person's department id and name, user id, user name and type from the
 * message bundle. It saves them as a selected person and then refreshes the owner's selection
 * summary.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

// 接收消息中的人员数据写入已选人员，然后刷新已选汇总。
class DeptSaveHandler extends Handler {

    final Choose_Zhihui owner;

    DeptSaveHandler(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        // The bundle keys here are lower case, unlike the deptId and deptName keys that
        // DeptSelectHandler4 reads.
        String deptId = bundle.getString("deptid");
        String deptName = bundle.getString("deptname");
        String userId = bundle.getString("userid");
        String userName = bundle.getString("username");
        int type = bundle.getInt("type");
        AppDataDao.saveZhihuiPerson(deptId, deptName, userId, userName, type);
        owner.updateSelectionSummary();
    }
}
