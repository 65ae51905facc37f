/*
 * Click handler that opens the ZXingDownLoad activity from the Setting screen with an explicit
 * intent.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenDownloadListener implements View.OnClickListener{
	final Setting setting;
	OpenDownloadListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(setting,ZXingDownLoad.class);
		setting.startActivity(i);
	}
}
