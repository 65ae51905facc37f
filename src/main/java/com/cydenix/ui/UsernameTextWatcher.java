/*
 * Clears the password whenever the username text really changes.
 */
package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

// 判断账号修改了之后清空掉密码
class UsernameTextWatcher implements TextWatcher {
	final Login login;
	private String lastText;

	UsernameTextWatcher(Login login) {
		this.login = login;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// If the text is unchanged, as when setText puts back "abc" over "abc", the password
		// stays.
		if (!s.toString().equals(lastText)) {
			login.passwordEdit.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Snapshots the text before each edit for comparison in onTextChanged.
		lastText = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
