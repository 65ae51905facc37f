/*
 * Confirms the control-type choice: with no cached types it shows a prompt, otherwise it hands the
 * owner's maxCount back as a string result.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class McTypeConfirmClickListener implements OnClickListener{
	final ChooseByMCType owner;
	McTypeConfirmClickListener(ChooseByMCType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(owner.cachedTypes==null || owner.cachedTypes.size()==0){
			owner.showToast("请选择管控类型",Toast.LENGTH_SHORT);
		}else{
			String result = String.valueOf(owner.maxCount);
			owner.returnResult(result);
		}
	}

}
