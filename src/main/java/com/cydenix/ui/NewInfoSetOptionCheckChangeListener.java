/*
 * Stores the toggle state locally under setting index 3, then passes it to saveSetting as position
 * 1, the same pair NewInfoSetOptionClickListener uses.
 */
package com.cydenix.ui;

import android.widget.CompoundButton;

import com.ralritor.net.AppDataDao;

class NewInfoSetOptionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NewInfoSet owner;
	NewInfoSetOptionCheckChangeListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String ischeck = "0";
		if (isChecked) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,3);
		owner.saveSetting(1, isChecked);
	}
}
