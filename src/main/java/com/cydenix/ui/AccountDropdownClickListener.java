/*
 * Toggles a dropdown of locally saved account names under Login's username box. The first click
 * reads the "userphone" column of every row from AppDataDao.queryUserLogins() and builds the
 * popup, or shows a toast when there are no rows; once the popup exists, later clicks only show or
 * hide it and never re-query.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

class AccountDropdownClickListener implements View.OnClickListener {
	final Login login;

	AccountDropdownClickListener(Login login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View v) {
		if (login.usernamePopup == null) {
			RecordSet record = AppDataDao.queryUserLogins();
			String[] loginNames = new String[record.getCount()];
			for (int i = 0; i < record.getCount(); i++) {
				loginNames[i] = record.getString(i, "userphone");
			}
			if (loginNames.length > 0) {
				// The next line dereferences usernamePopup, so this call must leave it set.
				login.showUsernamePopup(loginNames);
				if (!login.usernamePopup.isShowing()) {
					login.usernamePopup.showAsDropDown(login.usernameEdit);
				} else {
					login.usernamePopup.dismiss();
				}
			} else {
				login.showToast("本地无记录", Toast.LENGTH_SHORT);
			}
		} else {
			if (!login.usernamePopup.isShowing()) {
				login.usernamePopup.showAsDropDown(login.usernameEdit);
			} else {
				login.usernamePopup.dismiss();
			}
		}
	}
}
