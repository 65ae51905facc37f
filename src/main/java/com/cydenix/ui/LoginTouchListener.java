/*
 * Sends the user to login on touch, gated by ClickThrottle.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.qcremote.DefaultApplication;

class LoginTouchListener implements View.OnTouchListener {
	final BeforeLogin activity;

	LoginTouchListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!com.galvotec.ClickThrottle.isFastClick()) {
			this.activity.gotoLogin();
		}
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}

}
