/*
 * Click handler that opens the NewInfoSet activity from the Setting screen with an explicit
 * intent.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenNewInfoSetListener implements View.OnClickListener{
	final Setting setting;
	OpenNewInfoSetListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting,NewInfoSet.class);
		setting.startActivity(intent);
	}
	
}
