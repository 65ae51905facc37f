/*
 * On click, wipes every stored smart condition through AppDataDao, then has the Conditions_Process
 * screen rebuild its option list and confirm with a short toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ClearAllClickListener implements android.view.View.OnClickListener {
	
	final Conditions_Process owner;
	
	ClearAllClickListener(Conditions_Process conditions) {
		owner = conditions;
	}	
	
	@Override
	public void onClick(View paramView) {
		AppDataDao.clearSmartConditions();
		owner.loadOptions();
		owner.showToast("清空成功", Toast.LENGTH_SHORT);
	}

}
