/*
 * Click handler for the GPS prompt. It saves the check box state as "true" or "false" under group
 * GPS_Info and key gps_state through DefaultApplication.saveString.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.qcremote.DefaultApplication;

/**
 * gps弹出框点击事件
 */
class GpsConfirmListener implements View.OnClickListener{
	private final Dialog dialog;
	private final CheckBox checkBox;
	final SignOn signOn;

	GpsConfirmListener(SignOn signOn, CheckBox checkBox, Dialog dialog){
		this.signOn=signOn;
		this.checkBox=checkBox;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Only a checked box closes the dialog. When the box is unchecked, the dialog stays open
		// and "false" is saved.
		if(checkBox.isChecked()){
			dialog.dismiss();
			DefaultApplication.saveString("GPS_Info", "gps_state", "true");
		}else{
			DefaultApplication.saveString("GPS_Info", "gps_state", "false");
		}
	}
	
	
}
