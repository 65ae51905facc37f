/*
 * Reads and checks the login form, saves the login choices, then calls login.login().
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

class LoginClickListener implements View.OnClickListener {
	final Login login;

	LoginClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.hideSoftInput(login.loginButton);
		// Trim removes only the ends; the replaceAll below also strips inner spaces, so " ab c "
		// becomes "abc". The password keeps inner spaces.
		login.account = login.usernameEdit.getText().toString().trim();
		login.password = login.passwordEdit.getText().toString().trim();
		login.account = login.account.replaceAll(" ", "");
		// Checking and login run only when checkNetwork() returns false; otherwise the click only
		// hides the keyboard and reads the fields.
		if (!DefaultApplication.checkNetwork()) {
			if (login.account.equals("")) {
				login.showToast("请输入账号", Toast.LENGTH_SHORT);
			} else if (login.password.equals("")) {
				login.showToast("请输入密码", Toast.LENGTH_SHORT);
			} else {
				// When saving, the account and password go to User_Info and a row goes to
				// AppDataDao.
				if (login.savePassword) {
					DefaultApplication.saveString("User_Info", "userphone", login.account);
					DefaultApplication.saveString("User_Info", "userpwd", login.password);
					DefaultApplication.saveString("User_Info", "IsSavePWD", "true");
					AppDataDao.saveUserLogin(login.account, login.password);
					// Both branches reset autologin to "0" before logging in.
					DefaultApplication.saveString("User_Info", "autologin", "0");
				} else {
					DefaultApplication.saveString("User_Info", "userphone", "");
					DefaultApplication.saveString("User_Info", "IsSavePWD", "false");
					DefaultApplication.saveString("User_Info", "autologin", "0");
				}
				login.login();
			}
		}
	}
}
