package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ChooseByWorkTypeSubmitClick implements View.OnClickListener {
	final ChooseByWorkType owner;

	ChooseByWorkTypeSubmitClick(ChooseByWorkType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The keyboard of the search box is hidden first, also when nothing is selected.
		this.owner.hideSoftInput(this.owner.sendButton);
		// Type "3" matches what ChooseByWorkTypeHandler saves.
		if (AppDataDao.querySmartConditionsByType("3").getCount() <= 0) {
			this.owner.showToast("请选择工作类型", Toast.LENGTH_SHORT);
		} else {
			this.owner.returnSelection("3");
		}
	}

}
