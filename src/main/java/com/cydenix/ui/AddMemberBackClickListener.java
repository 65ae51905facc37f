/*
 * Closes the AddMemeberActivity it was built with each time the view it is attached to is clicked.
 */
package com.cydenix.ui;

import android.view.View;

	class AddMemberBackClickListener implements View.OnClickListener {
		
		final AddMemeberActivity activity;
		
		AddMemberBackClickListener (AddMemeberActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	};
