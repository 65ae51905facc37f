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
            // The "userId" and "userName" extras are held in deptId and deptName.
            String deptId = bundle.getString("userId");
            String deptName = bundle.getString("userName");
            String email = bundle.getString("email");
            // type 1 adds a selection; any other type removes one.
            if (type == 1) {
                JSONObject deptObj = new JSONObject();
                deptObj.put("id", deptId);
                deptObj.put("name", deptName);
                deptObj.put("email", email);
                deptObj.put("account", "");
                user.selectedUsers.put(deptObj);
                if (user.clickType == 0) {
                    AppDataDao.saveEmailRcvPerson("","",deptId,deptName,"",email);
                } else {
                    AppDataDao.saveCpyPerson("", "",deptId,deptName,"",email);
                }
            } else {
                // Removal keys differ: receivers are deleted by name, copy recipients by id, and
                // selectedUsers by email.
                if (user.clickType == 0) {
                    AppDataDao.deleteEmailRcvPerson(deptName);
                } else {
                    AppDataDao.deleteEmailCpyPerson(deptId);
                }
                user.selectedUsers = JsonUtils.removeMatching(user.selectedUsers, "email", email);
            }
            // Runs after both add and remove so the confirm count follows the change; skipped if
            // put throws.
            user.updateConfirmCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
