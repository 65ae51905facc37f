/*
 * Applies one check or uncheck from the user list. The message bundle names the user, and the
 * change is made both in the in-memory selectedUsers array and in the local store. Stored people
 * are receivers when clickType is 0 and copy recipients otherwise. The confirm count is refreshed
 * after either case.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class OutEmailUserUpdateHandler extends Handler {
    private final OutEmailUser user;

    OutEmailUserUpdateHandler(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            Bundle bundle = msg.getData();
            int type = bundle.getInt("type");
            String userId = bundle.getString("userId");
            String userName = bundle.getString("userName");
            String email = bundle.getString("email");
            // Only type 1 adds. Any other value removes, including a missing "type", which getInt
            // reads as 0.
            if (type == 1) {
                JSONObject userObj = new JSONObject();
                userObj.put("id", userId);
                userObj.put("name", userName);
                userObj.put("email", email);
                // The new entry has an empty account; removal below matches entries by "email"
                // alone.
                userObj.put("account", "");
                user.selectedUsers.put(userObj);
                if (user.clickType == 0) {
                    AppDataDao.saveEmailRcvPerson("","",userId,userName,"",email);
                } else {
                    AppDataDao.saveCpyPerson("", "",userId,userName,"",email);
                }
            } else {
                if (user.clickType == 0) {
                    AppDataDao.deleteEmailRcvPerson(userName);
                } else {
                    AppDataDao.deleteEmailCpyPerson(userId);
                }
                user.selectedUsers = JsonUtils.removeMatching(user.selectedUsers, "email", email);
            }
            user.updateConfirmCount();
        } catch (JSONException e) {
            // A JSONException skips updateConfirmCount, so the button label is not refreshed for
            // this message.
            e.printStackTrace();
        }
    }
}
