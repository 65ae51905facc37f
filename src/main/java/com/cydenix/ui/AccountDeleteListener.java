/*
 * Handles a tap on a saved account's delete button in the login drop-down. It reads the stored
 * logins, deletes the one at this row's position, then reads them again and rebuilds the popup.
 * The popup is reopened below the username field only if any logins remain.
 */
package com.cydenix.ui;

import android.view.View;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

class AccountDeleteListener implements View.OnClickListener {
	
	final AccountDropdownAdapter adapter;
	
	private final int position;
	
	AccountDeleteListener(AccountDropdownAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick( View v ) {
		//记住密码部分
		RecordSet users=AppDataDao.queryUserLogins();
		String [] userphone=new String[users.getCount()];
		for (int i = 0; i < users.getCount(); i++) {
			userphone[i]=users.getString(i, "userphone");
		}
		// With no stored logins there is nothing to delete, so the position is not used as an
		// index.
		if(userphone.length>0){
			AppDataDao.deleteUserLogin(userphone[position]);
		}
		users=AppDataDao.queryUserLogins();
		userphone=new String[users.getCount()];
		for (int i = 0; i < users.getCount(); i++) {
			userphone[i]=users.getString(i, "userphone");
		}
		// The old popup is dismissed and cleared so that showUsernamePopup builds a fresh one from
		// the shortened list.
		adapter.login.usernamePopup.dismiss();
		adapter.login.usernamePopup=null;
		if(userphone.length>0)
		{
			adapter.login.showUsernamePopup(userphone);
			adapter.login.usernamePopup.showAsDropDown(adapter.login.usernameEdit);
		}
	}

}
