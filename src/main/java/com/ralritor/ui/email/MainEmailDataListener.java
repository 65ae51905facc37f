/*
 * Loads the main mail screen from one server reply. The "inboxs" and "accounts" arrays of the
 * "data" object are stored on MainEmail, grouped, and bound to the mailbox and account lists,
 * after which the data area is shown. The progress dialog is closed before parsing, so it also
 * closes on failure.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.a.adapter.EmailAccountAdapter;
import com.a.adapter.MainEmailInboxAdapter;

//邮件数据监听
class MainEmailDataListener implements Response.Listener<JSONObject> {

    private final MainEmail email;

    MainEmailDataListener(MainEmail email) {
        this.email = email;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        Log.d("邮箱数据",arg0.toString());
        email.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")){
                JSONObject dataObj = arg0.getJSONObject("data");
                JSONArray inboxArray = dataObj.getJSONArray("inboxs");
                // Both fields are assigned before groupMailServers and groupInnerMail run. The
                // adapters below are built only after those calls, from the fields as they stand
                // then.
                email.mailServers = inboxArray;
                email.accountArray = dataObj.getJSONArray("accounts");
                email.groupMailServers();
                email.groupInnerMail();
                MainEmailInboxAdapter adapter = new MainEmailInboxAdapter(email,email.mailServers, email.receiveHandler);
                email.mailboxListView.setAdapter(adapter);
                EmailAccountAdapter adapter2 = new EmailAccountAdapter(email,email.accountArray,email.accountHandler);
                email.accountsListView.setAdapter(adapter2);
                // Reached only when every key above was present, so dataLayout is not made visible
                // on any failure.
                email.dataLayout.setVisibility(View.VISIBLE);
            } else {
                email.showToast(arg0.getString("message"),Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            email.showToast("加载数据失败，请联系管理员",Toast.LENGTH_SHORT);
        }
    }
}
