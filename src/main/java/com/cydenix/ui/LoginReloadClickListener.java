/*
 * Sends Login's reload click to login.goBack().
 */
package com.cydenix.ui;

import android.view.View;

class LoginReloadClickListener implements View.OnClickListener {
	final Login login;

	LoginReloadClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.goBack();
	}
}
