/*
 * Confirms a person selection on ConditionPersonOfProcess by counting stored smart conditions of
 * the owner's scType, passed as a string. With none it shows a toast naming mainTitle, otherwise
 * it finishes with that scType string as the result.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ConfirmSelectionClickListener implements android.view.View.OnClickListener {
	private final ConditionPersonOfProcess owner;

	ConfirmSelectionClickListener(ConditionPersonOfProcess activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View paramView) {
		if (AppDataDao.querySmartConditionsByType(String.valueOf(owner.scType)).getCount() <= 0) {
			owner.showToast("请选择" + owner.mainTitle,
					Toast.LENGTH_SHORT);
		} else {
			owner.finishWithResult(String.valueOf(owner.scType));
		}
	}
}
