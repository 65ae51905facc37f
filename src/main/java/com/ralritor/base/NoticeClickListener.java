/*
 * Dismisses the host's option popup and starts SendNotice for a result through the parent
 * activity, so request code 299 arrives in the parent's onActivityResult, not the host's.
 */
package com.ralritor.base;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.SendNotice;

class NoticeClickListener implements View.OnClickListener {
	final MainBaseActivity host;
	NoticeClickListener(MainBaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.optionPopup.dismiss();
		final Intent intent = new Intent(this.host, SendNotice.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 通过父Activity启动
		this.host.getParent().startActivityForResult(intent, 299);
	}		
}
