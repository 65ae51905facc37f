/*
 * Holds the app id, token and user id from a successful token reply and turns them into a JSON
 * string.
 */
package com.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCredentials {

	private String appId;
	private String token;
	private String userId;

	public AppCredentials(String appId, String token,String userId) {
		this.appId = appId;
		this.token = token;
		this.userId = userId;
	}

	public String toJson() {
		JSONObject object = new JSONObject();
		try {
			// The output keys are appId, token and userId; put with a null value removes the key,
			// so a null field is left out.
			object.put("appId", appId);
			object.put("token", token);
			object.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
