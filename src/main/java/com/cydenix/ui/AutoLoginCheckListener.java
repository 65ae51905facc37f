/*
 * Mirrors the auto-login checkbox into login.savePassword. Unchecking also writes autologin "0" to
 * User_Info; checking writes nothing, so stored preferences change only when LoginClickListener
 * runs.
 */
package com.cydenix.ui;

import android.widget.CompoundButton;

import com.qcremote.DefaultApplication;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Login login;

	AutoLoginCheckListener(Login login) {
		this.login = login;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			login.savePassword = true;
		} else {
			login.savePassword = false;
			DefaultApplication.saveString("User_Info", "autologin", "0");
		}
	}
}
