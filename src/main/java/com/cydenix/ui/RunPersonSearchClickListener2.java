/*
 * Finishes the person picker with result "2" only when at least one type-2 smart condition is
 * stored. Type 2 is the same type that RunPersonHandler and DeptUserListener save under; otherwise
 * the picker prompts using the owner's title.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class RunPersonSearchClickListener2 implements OnClickListener{

	final ChooseByRunPerson owner;
	RunPersonSearchClickListener2(ChooseByRunPerson owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        if(AppDataDao.querySmartConditionsByType(String.valueOf(2)).getCount()<=0){
            owner.showToast("请选择"+owner.title,Toast.LENGTH_SHORT);
        }else{
        	owner.finishWithResult(String.valueOf(2));
        }
	}

}
