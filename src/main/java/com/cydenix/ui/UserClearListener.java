/*
 * Clears the stored process person through ProcessDao and returns an empty person id to the
 * caller.
 */
package com.cydenix.ui;

import android.view.View;

class UserClearListener implements View.OnClickListener {
	final ProcessChooseUser userActivity;
	
	UserClearListener(ProcessChooseUser activity){
		this.userActivity=activity;
	}
	@Override
	public void onClick(View v) {
		com.ralritor.net.ProcessDao.clearProcessPerson();
		userActivity.returnPerson("");
	}

}
