/*
 * Fills the login form from the saved account at a row's position. It reads all stored logins
 * again to find that row's phone, looks up the stored password for that phone, puts both into the
 * fields and then closes the drop-down.
 */
package com.cydenix.ui;

import android.view.View;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

class AccountSelectListener implements View.OnClickListener {

	final AccountDropdownAdapter adapter;
	
	private final int position;
	
	AccountSelectListener(AccountDropdownAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick( View v ) {
		RecordSet users=AppDataDao.queryUserLogins();
		String[] userphone=new String[users.getCount()];
		for (int i = 0; i < users.getCount(); i++) {
			userphone[i]=users.getString(i, "userphone");
		}
		adapter.login.usernameEdit.setText(userphone[position]);
		RecordSet user=AppDataDao.queryUserLoginByPhone(userphone[position]);
		adapter.login.passwordEdit.setText(user.getString(0, "userpwd"));
		adapter.login.usernamePopup.dismiss();
	}

}
