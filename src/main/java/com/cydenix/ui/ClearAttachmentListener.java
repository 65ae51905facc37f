/*
 * Hides the control panel and resets the chosen control's name, majorctlId and majorctlStepId to
 * empty strings rather than null.
 */
package com.cydenix.ui;

import android.view.View;

class ClearAttachmentListener implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    ClearAttachmentListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
        activity.controlLayout.setVisibility(View.GONE);
        activity.controlNameView.setText("");
        activity.majorctlId="";
        activity.majorctlStepId="";
	}
	
}
