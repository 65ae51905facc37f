/*
 * Makes a tap on the document list's back view act exactly like the system back key.
 */
package com.cydenix.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	BackClickListener2(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
