/*
 * Stores a toggle state through AppDataDao as "1" or "0" under setting index 2, without a
 * saveSetting call.
 */
package com.cydenix.ui;

import android.widget.CompoundButton;

import com.ralritor.net.AppDataDao;

class NewInfoSetOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final NewInfoSet owner;
	NewInfoSetOptionCheckListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String ischeck = "0";
		if (isChecked) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,2);
	}
}
