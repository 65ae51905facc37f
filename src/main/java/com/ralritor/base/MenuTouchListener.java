/*
 * On any touch, removes the host's floating option panel if attached, then returns false so the
 * touched view still receives the event.
 */
package com.ralritor.base;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
	final ImptMenuActivity host;
	MenuTouchListener(ImptMenuActivity host){
		this.host = host;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if(this.host.optionView != null && 
				this.host.optionView.getParent()!=null){
			this.host.windowManager.removeViewImmediate(this.host.optionView);
		}
		return false;
	}
}
