package com.cydenix.ui;

import android.view.View;

/**
 * Click handler that starts a version check through the checkVersion method of Setting.
 */
class SettingActionListener implements View.OnClickListener{
	final Setting setting;
	SettingActionListener(Setting setting){
		this.setting=setting;
	}

	@Override
	public void onClick(View v) {
	  setting.checkVersion();	
	}
}
