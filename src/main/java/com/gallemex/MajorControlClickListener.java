/*
 * Click handler that opens ImptControlDetail with the activity's current majorctlId under "mcId";
 * that id is set by the detail response only when majorctlName is non-empty.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;

class MajorControlClickListener implements View.OnClickListener {
	final MainReimburseDetail_Jpush activity;
	MajorControlClickListener(MainReimburseDetail_Jpush activity){this.activity = activity;}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImptControlDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("mcId", activity.majorctlId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
