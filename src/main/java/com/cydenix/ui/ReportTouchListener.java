/*
 * Hides ImptReport's menu on any touch and returns false, so the touched view still handles the
 * event as usual.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class ReportTouchListener  implements View.OnTouchListener{
	final ImptReport owner;
	ReportTouchListener(ImptReport _owner){
		owner = _owner;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		owner.hideMenu();
		return false;
	}
}
