/*
 * Records a person's selection change for ConditionLLPersonOfProcess. It reads userid, username
 * and type from the message's data bundle and saves them as a smart condition under the activity's
 * scType. It then calls refreshState.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UserSelectHandler4 extends Handler {// 数据处理Handler
    final ConditionLLPersonOfProcess conditionProcess;

    UserSelectHandler4(ConditionLLPersonOfProcess conditionProcess) {
        this.conditionProcess = conditionProcess;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        String userId = bundle.getString("userid");//人员id
        String personName = bundle.getString("username");//人员姓名
        // A missing "type" key reads as 0 through Bundle.getInt, and missing string keys read as
        // null.
        int scState = bundle.getInt("type");//选中状态

        // ExecutorConfirmClickListener later counts the rows saved this way for the same scType to
        // decide whether anyone was chosen.
        com.ralritor.net.AppDataDao.saveSmartCondition(userId, personName, conditionProcess.scType, scState);
        conditionProcess.refreshState();
    }
}
