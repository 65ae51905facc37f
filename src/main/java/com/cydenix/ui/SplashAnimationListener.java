/*
 * When the splash animation ends, goes straight to the main view if there is no network, or
 * requests the phone type first when a network is available.
 */
package com.cydenix.ui;

import android.view.animation.Animation;

import com.qcremote.DefaultApplication;

class SplashAnimationListener implements Animation.AnimationListener {
	final BeforeLogin activity;

	SplashAnimationListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Checked at the end of the animation, so a connection lost while it ran still leads to
		// the main view.
		if (!DefaultApplication.isNetworkAvailable(this.activity))
			this.activity.initMainView();
		else
			this.activity.requestPhoneType();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		DefaultApplication.isNetworkAvailable(this.activity);
	}

}
