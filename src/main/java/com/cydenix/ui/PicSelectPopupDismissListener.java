/*
 * Restores the picker window's alpha to 1 when the folder popup closes, undoing the 0.3 set when
 * the popup is shown.
 */
package com.cydenix.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PicSelectPopupDismissListener implements PopupWindow.OnDismissListener {
	final PicSelectActivity picSelect;
	
	PicSelectPopupDismissListener(PicSelectActivity activity){
		this.picSelect=activity;
	}
	@Override
    public void onDismiss() {
        WindowManager.LayoutParams params = picSelect.getWindow().getAttributes();  
        params.alpha = 1f;  
        picSelect.getWindow().setAttributes(params);
    }

}
