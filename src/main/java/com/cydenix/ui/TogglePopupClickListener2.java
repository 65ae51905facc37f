/*
 * Toggles the main menu popup. An open popup is closed; otherwise showMainPopup gets the title
 * view, one sixth of the screen width and the title's height. On a 1080-pixel-wide screen that
 * width is 180.
 */
package com.cydenix.ui;

import android.view.View;

import com.qcremote.DefaultApplication;

class TogglePopupClickListener2 implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	TogglePopupClickListener2(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		if(activity.mainPopup.isShowing()){
			activity.mainPopup.dismiss();
		}else{
			activity.showMainPopup(activity.mainTitleView, DefaultApplication.getScreenWidth(activity)/6, activity.mainTitleView.getHeight(), 0);
		}
	}
}
