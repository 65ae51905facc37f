/*
 * Hides the extra options panel on any touch. Returning false leaves the event unconsumed, so the
 * touched view still handles it as usual.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener {
    final ApprovedReCommitActivity activity;

    HidePanelTouchListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        activity.otherPowerlayout.setVisibility(View.GONE);
		return false;
	}

}
