/*
 * Click handler that closes its dialog and opens the system location source settings from the
 * SignOn screen.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenLocationSettingsListener implements View.OnClickListener{

	final SignOn signOn;
	private final Dialog dialog;

	OpenLocationSettingsListener(SignOn signOn, Dialog dialog){
		this.signOn=signOn;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		//点击事件
		dialog.dismiss();
		Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Because the activity is started for a result, SignOn's onActivityResult receives request
		// code 11 when the user comes back from the settings.
		signOn.startActivityForResult(intent, 11);
	}
	
}
