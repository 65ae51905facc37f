/*
 * Stores the switch state locally under setting index 1, then passes it to saveSetting as position
 * 0, as NewInfoSetSwitchClickListener does for clicks.
 */
package com.cydenix.ui;

import android.widget.CompoundButton;

import com.ralritor.net.AppDataDao;

class NewInfoSetSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final NewInfoSet owner;
	NewInfoSetSwitchCheckListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String ischeck = "0";
		if (isChecked) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,1);
		owner.saveSetting(0, isChecked);
	}
}
