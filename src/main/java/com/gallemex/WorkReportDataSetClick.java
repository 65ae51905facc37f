/*
 * Opens ShowDataSets with the report's photoData as JSON text under "zljdata", with
 * FLAG_ACTIVITY_CLEAR_TOP. Unlike the person lists there is no emptiness check, so photoData must
 * be non-null.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ShowDataSets;

class WorkReportDataSetClick implements View.OnClickListener{
	
     final WorkReport_Jpush activity;
	WorkReportDataSetClick(WorkReport_Jpush workreport_jpush) {
		activity = workreport_jpush;
	}

	@Override
	public void onClick(View view) {
		Intent intent = (new Intent(activity, ShowDataSets.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("zljdata", activity.photoData.toString());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
