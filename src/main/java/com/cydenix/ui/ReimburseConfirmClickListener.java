/*
 * Confirms the Conditions_Reimburse filters: a count of zero stored smart conditions shows a
 * prompt to choose one, otherwise the screen finishes with type "OK".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ReimburseConfirmClickListener implements android.view.View.OnClickListener {
	
	final Conditions_Reimburse owner;
	
	ReimburseConfirmClickListener(Conditions_Reimburse onwer) {
		owner = onwer;
	}
	
	@Override
	public void onClick(View paramView) {
		if(AppDataDao.querySmartConditions().getCount() <= 0){
			owner.showToast("请选择筛选条件", Toast.LENGTH_SHORT);
		}
		else{
			owner.finishWithType("OK");
		}
	}
}
