/*
 * Confirms the filter choice. If the stored condition query yields no rows, a prompt is shown and
 * the screen stays open; otherwise "OK" is returned to the caller.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ConfirmConditionsClickListener implements View.OnClickListener{
	private final OfficialDocumentConditionsActivity conditionsActivity;
	ConfirmConditionsClickListener(OfficialDocumentConditionsActivity conditionsActivity_){
		conditionsActivity=conditionsActivity_;
	}
	@Override
	public void onClick(View v) {
		if(AppDataDao.querySmartConditions().getCount()<=0){
			conditionsActivity.showToast("请选择筛选条件", Toast.LENGTH_SHORT);
		}else{
			conditionsActivity.returnResult("OK");
		}
	}
}
