/*
 * On click, reads shockToggle's current state, stores it under setting index 3 and passes it to
 * saveSetting as position 1. This matches NewInfoSetOptionCheckChangeListener.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class NewInfoSetOptionClickListener implements View.OnClickListener {
	final NewInfoSet owner;
	NewInfoSetOptionClickListener(NewInfoSet owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String ischeck = "0";
		boolean switchon = owner.shockToggle.isChecked();
		if (switchon) ischeck = "1";
		AppDataDao.saveInfoSetting(ischeck,3);
		owner.saveSetting(1, switchon);
	}
}
