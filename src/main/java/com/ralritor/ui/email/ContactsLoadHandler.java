/*
 * Receives the result of a contact lookup for ChooseLocalPhoneUser. It hides the progress
 * indicator and parses the JSON array stored under "dest" in the message data. If the array has
 * entries, it binds them to the owner's list through PhoneEmailAdapter. If the array is empty, it
 * tells the user no phone contact has an email address and exits.
 */
package com.ralritor.ui.email;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.a.adapter.PhoneEmailAdapter;

import org.json.JSONArray;
import org.json.JSONException;

class ContactsLoadHandler extends Handler {
    final ChooseLocalPhoneUser owner;

    ContactsLoadHandler(ChooseLocalPhoneUser paramChooseLocalPhoneUser) {
        owner = paramChooseLocalPhoneUser;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        owner.dismissProgress();
        String contactsJson = paramMessage.getData().getString("dest");
        JSONArray contacts = null;
        try {
            JSONArray x = new JSONArray(contactsJson);
            contacts = x;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        int i = contacts.length();
        if (i > 0) {
            // The adapter also gets the owner's showErrorHandler, so errors raised from list rows
            // go back to the activity.
            PhoneEmailAdapter adt = new PhoneEmailAdapter(owner, contacts, this.owner.showErrorHandler);
            owner.listView.setAdapter(adt);
            return;
        }

        owner.showToast("手机通讯录中无带邮箱地址的用户", Toast.LENGTH_SHORT);
        owner.exitWithContacts();
    }
}
