/*
 * Finishes the official-state picker only when at least one smart condition is stored under the
 * owner's defaultState type, returning that type as a string; otherwise it prompts for a choice.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class OfficialStateSearchClickListener implements OnClickListener{

	final ChooseByOfficialState owner;
	OfficialStateSearchClickListener(ChooseByOfficialState owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(AppDataDao.querySmartConditionsByType(String.valueOf(owner.defaultState)).getCount()<=0){
			owner.showToast("请选择公文状态", Toast.LENGTH_SHORT);
		}else{
			owner.returnResult( String.valueOf(owner.defaultState));
		}
	}

}
