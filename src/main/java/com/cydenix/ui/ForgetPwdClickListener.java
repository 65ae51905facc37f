/*
 * Opens the ForgetPwd screen from Login; FLAG_ACTIVITY_CLEAR_TOP reuses an existing ForgetPwd
 * instance in the task and clears the activities above it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
	final Login login;

	ForgetPwdClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(login, ForgetPwd.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		login.startActivity(intent);
	}
}
