/*
 * Opens the folder popup under the bottom bar when at least one folder exists, and dims the window
 * by setting its alpha to 0.3. PicSelectPopupDismissListener sets the alpha back to 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.WindowManager;

import com.ralritor.R;

class PicSelectFolderPopupListener implements View.OnClickListener {
	final PicSelectActivity picSelect;
	
	PicSelectFolderPopupListener(PicSelectActivity activity){
		this.picSelect=activity;
	}
	@Override
	public void onClick(View v) {
		if(picSelect.folderList != null && picSelect.folderList.size() > 0){
			picSelect.folderPopup.setAnimationStyle(R.style.anim_popup_dir);
			picSelect.folderPopup.showAsDropDown(picSelect.bottomLayout, 0, 0);
			WindowManager.LayoutParams params = picSelect.getWindow().getAttributes();  
			params.alpha = 0.3f;  
			picSelect.getWindow().setAttributes(params);
		}
	}

}
