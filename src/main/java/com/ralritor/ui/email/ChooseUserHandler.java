/*
 * Adds contacts to or removes them from the owner's localContacts array on the handler's thread. A
 * message with type 1 appends a contact whose id and name both take userName and whose account is
 * empty. Any other type, including a missing one that reads as 0, replaces localContacts with what
 * JsonUtils.removeMatching returns for that email.
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvotec.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseUserHandler extends Handler {
    final ChooseLocalPhoneUser owner;

    ChooseUserHandler(ChooseLocalPhoneUser t) {
        this.owner = t;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            Bundle data = msg.getData();
            int type = data.getInt("type");
            String userName = data.getString("userName");
            String email = data.getString("email");

            if (type == 1) {
                // 增加新用户
                JSONObject map = new JSONObject();
                map.put("id", userName);
                map.put("name", userName);
                map.put("email", email);
                map.put("account", "");
                // Nothing checks for duplicates, so the same email sent twice is appended twice.
                this.owner.localContacts.put(map);
            } else {
                this.owner.localContacts = JsonUtils.removeMatching(this.owner.localContacts, "email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
