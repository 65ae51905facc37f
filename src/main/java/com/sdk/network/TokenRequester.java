package com.sdk.network;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sdk.callback.BaseCallback;

import org.json.JSONObject;

public class TokenRequester {

	private RequestQueue queue;

	/**
	 * Each instance creates its own Volley queue.
	 */
	public TokenRequester(Context context) {
		queue = Volley.newRequestQueue(context);
	}
	
	/**
	 * The sign-up token service. The setting "token.host" points it at another server (the
	 * stand-in in stubs/server); the literal stays the default.
	 */
	static String getHost() {
		return System.getProperty("token.host", "https://api.service.example");
	}

	public void requestToken(JSONObject params,BaseCallback callback){
		
		// Success and error both end in the same callback. Volley delivers them on the main
		// thread.
		TokenRequest request = new TokenRequest(this, Method.POST, getHost() + "/signup/token", params, new VolleySuccessListener(TokenRequester.this, callback), new VolleyErrorListener(this, callback));
		queue.add(request);
		
	}
}
