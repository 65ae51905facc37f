/*
 * Reads the phone's contacts away from the main thread, then passes them to the owner's
 * showLoadingHandler as JSON text under the key "dest".
 */
package com.ralritor.ui.email;

import android.os.Bundle;
import android.os.Message;

import com.sdk.contacts.ContactUtils;

import org.json.JSONArray;

// 新起线程来加载手机中的通讯录
class ChooseUserDataLoader implements Runnable {
    final ChooseLocalPhoneUser owner;

    ChooseUserDataLoader(ChooseLocalPhoneUser t) {
        this.owner = t;
    }

    public void run() {
        //加载手机通讯录的信息
        JSONArray contactsArray = ContactUtils.getContacts(owner);

        Bundle data = new Bundle();
        data.putString("dest", contactsArray.toString());

        // 返回处理结果
        Message returnMessage = new Message();
        returnMessage.setData(data);
        // The handler's own looper, not this thread, processes the result.
        this.owner.showLoadingHandler.sendMessage(returnMessage);
    }
}
