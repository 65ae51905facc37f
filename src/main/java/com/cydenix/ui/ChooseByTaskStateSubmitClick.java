/*
 * Returns type "5" only when at least one type 5 condition is stored through AppDataDao. With
 * none, a toast asks for a task state.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ChooseByTaskStateSubmitClick implements View.OnClickListener {
	final ChooseByTaskState owner;

	ChooseByTaskStateSubmitClick(ChooseByTaskState owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppDataDao.querySmartConditionsByType("5").getCount() <= 0) {
			this.owner.showToast("请选择任务状态", Toast.LENGTH_SHORT);
		} else {
			this.owner.returnSelection("5");
		}
	}
}
