/*
 * Dismisses the host's option popup and opens UserClock with FLAG_ACTIVITY_CLEAR_TOP; the host
 * must be an embedded child activity, since getParent() is otherwise null.
 */
package com.ralritor.base;

import android.content.Intent;
import android.view.View;

import com.cydenix.ui.UserClock;

class ClockClickListener implements View.OnClickListener {
	final MainBaseActivity host;
	ClockClickListener(MainBaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.optionPopup.dismiss();
		final Intent intent = new Intent(this.host, UserClock.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 通过父Activity启动
		this.host.getParent().startActivity(intent);
	}		
}
