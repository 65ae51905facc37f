/*
 * Stores a toggle's state through AppDataDao as "1" when checked and "0" otherwise, under setting
 * index 0, and makes no saveSetting call.
 */
package com.cydenix.ui;

import android.widget.CompoundButton;

import com.ralritor.net.AppDataDao;

class NewInfoSetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NewInfoSet owner;
	NewInfoSetCheckedChangeListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String ischeck = "0";
		if (isChecked) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,0);
	}
}
