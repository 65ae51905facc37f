/*
 * Returns type "4" only when AppDataDao holds at least one stored type 4 condition. Otherwise a
 * toast asks the user to pick a standard.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ChooseByRunStandardSubmitClick implements View.OnClickListener {
	final ChooseByRunStandard owner;

	ChooseByRunStandardSubmitClick(ChooseByRunStandard owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppDataDao.querySmartConditionsByType("4").getCount() <= 0) {
			this.owner.showToast("请选择执行标准", Toast.LENGTH_SHORT);
		} else {
			this.owner.returnSelection("4");
		}
	}
}
