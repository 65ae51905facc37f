/*
 * Dismisses the host's option popup and starts SendProcess for a result through the parent, with
 * request code 299, the same code NoticeClickListener uses, so the result reaches the parent.
 */
package com.ralritor.base;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.SendProcess;

class ProcessClickListener implements View.OnClickListener {
	final MainBaseActivity host;
	ProcessClickListener(MainBaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.optionPopup.dismiss();
		final Intent intent = new Intent(this.host, SendProcess.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 通过父Activity启动
		this.host.getParent().startActivityForResult(intent, 299);
	}		
}
