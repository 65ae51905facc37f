/*
 * Finishes the reimbursement-type picker only when at least one smart condition is stored under
 * the owner's reimburseType, returning that type as a string; otherwise it prompts for a choice.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ReimburseTypeSearchClickListener implements OnClickListener{

	final ChooseByReimburseType owner;
	ReimburseTypeSearchClickListener(ChooseByReimburseType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(AppDataDao.querySmartConditionsByType(String.valueOf(owner.reimburseType)).getCount()<=0){
			owner.showToast("请选择审批状态", Toast.LENGTH_SHORT);
		}else{
			owner.finishWithResult( String.valueOf(owner.reimburseType));
		}
	}

}
