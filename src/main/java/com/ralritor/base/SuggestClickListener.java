/*
 * Dismisses the host's option popup and starts SendSuggest through the parent activity, without
 * waiting for a result.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendSuggest;

class SuggestClickListener implements View.OnClickListener {
	final MainBaseActivity host;
	SuggestClickListener(MainBaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(View arg0) {
		this.host.optionPopup.dismiss();
		final Intent intent = new Intent(this.host, SendSuggest.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// SendSuggest gets its type and drafId extras as empty strings.
		Bundle bundle = new Bundle();
		bundle.putString("type", "");
		bundle.putString("drafId", "");
		intent.putExtras(bundle);
		// 通过父Activity启动
		this.host.getParent().startActivity(intent);
	}		
}
