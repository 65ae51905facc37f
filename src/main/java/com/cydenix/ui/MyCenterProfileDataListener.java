/*
 * Turns the profile reply into the owner's user info. It reads the first element of the data array
 * and builds a user info object from eleven fields. It then updates the completeness display,
 * loads the head image from the photo value and shows the name. An empty array sets the info to
 * null, so the info button does nothing afterwards.
 */
package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;
import com.model.UserInfo;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCenterProfileDataListener implements Response.Listener<JSONObject> {
	final My_Center owner;

	MyCenterProfileDataListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject data) {
		handleResponse(data);
	}

	public void handleResponse(JSONObject response) {
		JSONArray profileArray = null;
		try {
			profileArray = response.getJSONArray("data");
			if (profileArray.length() <= 0) {
				this.owner.userInfo = null;
				return;
			}
			JSONObject profileJson = profileArray.getJSONObject(0);
			// Photo, phone, email and station go through the owner's getJsonString helper. The
			// other fields use getString, which throws when the key is missing.
			String standId = My_Center.getJsonString(this.owner, profileJson, "photo");
			String realName = profileJson.getString("name");
			String telephone = My_Center.getJsonString(this.owner, profileJson, "phone");
			String email = My_Center.getJsonString(this.owner, profileJson, "email");
			String sex = profileJson.getString("sex");
			String birthday = profileJson.getString("birth");
			String departId = profileJson.getString("deptId");
			String departText = profileJson.getString("deptName");
			String functionText = My_Center.getJsonString(this.owner, profileJson, "station");
			String updateId = profileJson.getString("upuserId");
			String updateName = profileJson.getString("upuserName");
			this.owner.userInfo = new UserInfo(standId, realName, telephone, email, sex, birthday, departId, departText, functionText, updateId,
					updateName);
			this.owner.updateCompleteness();
			DefaultApplication.loadImage(this.owner.headImage, standId);
			this.owner.mydataText.setText(realName);
		} catch (JSONException e) {
			Log.d("填充我的信息报错", e.getMessage());
			e.printStackTrace();
		}
	}
}
