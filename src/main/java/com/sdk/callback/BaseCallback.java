/*
 * Splits a token-service JSON reply into a failure path through onResult and a success path
 * through onSuccess; subclasses supply both methods.
 */
package com.sdk.callback;

import com.sdk.model.AppCredentials;

import org.json.JSONObject;

public abstract class BaseCallback implements ResponseCallback{

	public final void handleResponse(JSONObject response){
		// Both keys must be present, so a reply with only one of them is treated as success; 200
		// is passed as the code because a reply arrived, and the service's own code goes in
		// errorcode.
		if (response.has("errorcode") && response.has("message")) {
			int errorcode = response.optInt("errorcode");
            String errorMessage = response.optString("message");
            onResult(200, errorcode, errorMessage);
		}else{
			// optString returns an empty string for a missing key, so the credentials may hold
			// empty fields.
			String  appId = response.optString("appid");
			String  token = response.optString("token");
			String  userId = response.optString("userId");
			onSuccess(new AppCredentials(appId, token, userId));
		}
	}
	
	public abstract void onSuccess(AppCredentials appCredentials);
	
}
