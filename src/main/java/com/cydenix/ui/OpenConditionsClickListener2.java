/*
 * Opens the filter conditions screen for the current list type, passing conditionType as LoadType.
 * Request code 2 marks its result when it returns.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenConditionsClickListener2 implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	OpenConditionsClickListener2(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, OfficialDocumentConditionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle=new Bundle();
		bundle.putInt("LoadType", activity.conditionType);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 2);
	}
}
