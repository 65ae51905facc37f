/*
 * Click listener whose only action is to call the activity's sendAndFinish, whichever view was
 * clicked.
 */
package com.cydenix.ui;

import android.view.View;

class SimpleClickListener implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    SimpleClickListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
        activity.sendAndFinish();
	}

}
