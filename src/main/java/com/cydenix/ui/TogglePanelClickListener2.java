/*
 * Toggles the extra options panel between shown and hidden and swaps the icon to match: the cancel
 * icon while the panel is open, the add icon while it is closed.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class TogglePanelClickListener2 implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    TogglePanelClickListener2( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
        // The keyboard is hidden on every toggle, whichever way the panel goes.
        activity.hideSoftInput(activity.sendButton);
        // Only GONE counts as hidden, so an INVISIBLE panel is treated as open and set to GONE.
        if(activity.otherPowerlayout.getVisibility()==View.GONE){
            activity.addPowerIcon.setImageResource(R.drawable.process_cancel);
            activity.otherPowerlayout.setVisibility(View.VISIBLE);
        }else{
            activity.addPowerIcon.setImageResource(R.drawable.process_add);
            activity.otherPowerlayout.setVisibility(View.GONE);
        }
	}

}
