/*
 * Finishes the notice-type picker only when at least one smart condition is stored under the
 * owner's noticeType. It returns that type as a string; otherwise it shows a prompt and the picker
 * stays open.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class PublicNoticeTypeSearchClickListener implements OnClickListener{

	final ChooseByPublicNoticeType owner;
	PublicNoticeTypeSearchClickListener(ChooseByPublicNoticeType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        if(AppDataDao.querySmartConditionsByType(String.valueOf(owner.noticeType)).getCount()<=0){
            owner.showToast("请选择公文类型",Toast.LENGTH_SHORT);
        }else{
        	owner.finishWithResult( String.valueOf(owner.noticeType));
        }
	}

}
