/*
 * Handles the JSON login answer on BeforeLogin. When success is "true" and data has a row, the
 * first row's fields are copied into the User_Info, User_Power and videoInfo stores, and
 * MainActivity is started. Other screens read these keys: DeptSearchClickListener reads deptId and
 * deptName, and DeptUsersResponseListener reads userId. A failure answer or any JSON error shows
 * BeforeLogin's main view instead.
 */
package com.cydenix.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener {
    final BeforeLogin owner;

    LoginResponseListener(BeforeLogin login) {
        this.owner = login;
    }

    @Override
    public void onResponse(Object response) {
		handleLoginResponse((JSONObject) response);
	}

    public void handleLoginResponse(JSONObject response) {
        try {
            if (response.getString("success").equals("true")) {
                JSONArray data = response.getJSONArray("data");
                // A successful answer with an empty data array stores nothing and leaves the
                // screen unchanged.
                if (data.length() > 0) {
                    // Only the first row is used. A missing key makes getString throw, which lands
                    // in the catch after the earlier keys were already saved.
                    JSONObject user = data.getJSONObject(0);
                    DefaultApplication.saveString("User_Info", "token", user.getString("token"));
                    // The server keys here are lowercase (userid), but they are saved under the
                    // camel-case names (userId) that other screens read.
                    DefaultApplication.saveString("User_Info", "userId", user.getString("userid"));
                    DefaultApplication.saveString("User_Info", "deptId", user.getString("deptid"));
                    DefaultApplication.saveString("User_Info", "deptName", user.getString("deptname"));
                    DefaultApplication.saveString("User_Info", "orgId", user.getString("orgid"));
                    DefaultApplication.saveString("User_Info", "autologin", "1");
                    DefaultApplication.saveString("User_Power", "isLeader", user.getString("isLeader"));
                    DefaultApplication.saveString("User_Power", "coStandard", user.getString("coStandard"));
                    DefaultApplication.saveString("User_Power", "modifyUp", user.getString("modifyUp"));
                    DefaultApplication.saveString("User_Power", "isLookAll", user.getString("isLookAll"));
                    DefaultApplication.saveString("User_Info", "userPhoto", user.getString("userPhoto"));
                    DefaultApplication.saveString("User_Info", "phone", user.getString("phone"));
                    DefaultApplication.saveString("User_Info", "company", user.getString("company"));
                    DefaultApplication.saveString("User_Info", "nickName", user.getString("nickName"));
                    DefaultApplication.saveString("videoInfo", "recordTime", user.getString("recordTime"));
                    Intent intent = new Intent(this.owner, MainActivity.class);
                    // CLEAR_TOP closes activities above an existing MainActivity in the task;
                    // BeforeLogin itself is not finished here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.owner.startActivity(intent);
                }
            } else {
                this.owner.initMainView();
            }
        } catch (JSONException e) {
            this.owner.initMainView();
        }

    }
}
