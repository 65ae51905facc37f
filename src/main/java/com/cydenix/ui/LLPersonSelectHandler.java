/*
 * Saves each selected person from the message bundle as a smart condition in category 2, the
 * category the executor confirm button counts. It then calls owner.refreshState after the save;
 * type is passed through unchanged.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;

class LLPersonSelectHandler extends Handler {
    final ChooseByLLPerson owner;

    LLPersonSelectHandler(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String userId = b.getString("userid");
        String userName = b.getString("username");
        int type = b.getInt("type");
        // 保存选择结果
        AppDataDao.saveSmartCondition(userId, userName,
                2, type);

        // 刷新状态
        owner.refreshState();
    }
}
