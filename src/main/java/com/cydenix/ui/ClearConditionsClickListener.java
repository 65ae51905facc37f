/*
 * Clears every stored filter condition, then repopulates the conditions list so the screen matches
 * the now empty store, and confirms with a short toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ClearConditionsClickListener implements View.OnClickListener{
	private final OfficialDocumentConditionsActivity conditionsActivity;
	ClearConditionsClickListener(OfficialDocumentConditionsActivity conditionsActivity_){
		conditionsActivity=conditionsActivity_;
	}
	@Override
	public void onClick(View v) {
		AppDataDao.clearSmartConditions();
		conditionsActivity.populateList();
		conditionsActivity.showToast("清空成功", Toast.LENGTH_SHORT);
	}
}
