/*
 * Click handler that opens the FeedBack activity from the Setting screen with an explicit intent.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenFeedBackListener implements View.OnClickListener{
	final Setting setting;
	OpenFeedBackListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(setting,FeedBack.class);
		setting.startActivity(intent);
	}
}
