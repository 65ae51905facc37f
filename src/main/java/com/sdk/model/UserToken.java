/*
 * Holds a required user id and token and turns them into a JSON object with the keys userId and
 * token.
 */
package com.sdk.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserToken {

	private String userId;
	private String token;

	public UserToken(String userId, String token) {
		// TextUtils.isEmpty treats both null and an empty string as empty, so either argument in
		// that state throws before any field is set.
		if (TextUtils.isEmpty(userId)) {
			throw new RuntimeException("error:userId can not be null!");
		}
		if (TextUtils.isEmpty(token)) {
			throw new RuntimeException("token can not be null!");
		}
		this.userId = userId;
		this.token = token;
	}

	public String toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("userId", userId);
			object.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
