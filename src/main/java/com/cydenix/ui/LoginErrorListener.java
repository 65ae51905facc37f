/*
 * Volley error callback for the login request. Whatever the error, it hides the progress indicator
 * and shows a short login-failed toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

	final Login login;
	
	LoginErrorListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		login.dismissProgress();
		login.showToast("登录失败，请重试!", Toast.LENGTH_SHORT);
	}

}
