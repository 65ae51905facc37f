/*
 * Volley error callback for login initialization. On any error it hides the progress indicator and
 * asks the user to contact the administrator.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginInitErrorListener implements Response.ErrorListener {

	final Login login;
	
	LoginInitErrorListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		login.dismissProgress();
		login.showToast("初始化登录失败，请联系管理员!", Toast.LENGTH_SHORT);
	}
	
}
