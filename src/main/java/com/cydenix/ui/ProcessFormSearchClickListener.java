/*
 * Finishes the form-type picker only when at least one smart condition is stored under the owner's
 * processType, returning that type as a string; otherwise it prompts for a choice.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ProcessFormSearchClickListener implements OnClickListener{

	final ChooseByProcessFormType owner;
	
	ProcessFormSearchClickListener(ChooseByProcessFormType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(AppDataDao.querySmartConditionsByType(String.valueOf(owner.processType)).getCount()<=0){
			owner.showToast("请选择申请单类型", Toast.LENGTH_SHORT);
		}else{
			owner.finishWithResult(String.valueOf(owner.processType));
        }
	}

}
