/*
 * Opens the public notice screen from the document list, started for a result with request code 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenPublicNoticeClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	OpenPublicNoticeClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, PublicNoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 1);
	}
}
