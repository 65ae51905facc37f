package com.ralritor.ui.email;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.component.email.EmailAddressInputListener;
import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class CcUserInputCallback implements EmailAddressInputListener {
    final SendEmail sendEmail;

    CcUserInputCallback(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onAddressAdded(String value, String extra) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Inner addresses must resolve to a known person. Other types use the typed value as
            // id, name and account.
            if (sendEmail.recipientType.equals("inner")) {
                RecordSet recordSet = AppDataDao.queryEmailAllPersonByUsername(value);
                // For an unknown address, warn and mark it invalid; nothing is added to
                // copyToUserList.
                if (recordSet.getCount() <= 0) {
                    sendEmail.showToast("此邮箱地址不存在于内部邮箱，请核查", Toast.LENGTH_SHORT);
                    sendEmail.copyToArea.markInvalid(value);
                } else {
                    // Only the first matching row is used.
                    String pk_id = recordSet.getString(0, "userid");
                    String name = recordSet.getString(0, "username");
                    String account = recordSet.getString(0, "account");
                    jsonObject.put("id", pk_id);
                    jsonObject.put("name", name);
                    jsonObject.put("email", "");
                    jsonObject.put("account", account);
                    sendEmail.copyToUserList.put(jsonObject);
                    // Stored through saveCpyPerson, while To entries use saveEmailRcvPerson.
                    AppDataDao.saveCpyPerson("", "", pk_id, name, account, "");
                }
            } else {
                jsonObject.put("id", value);
                jsonObject.put("name", value);
                jsonObject.put("email", "");
                jsonObject.put("account", value);
                sendEmail.copyToUserList.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
