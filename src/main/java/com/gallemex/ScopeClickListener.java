package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Show_Person;

class ScopeClickListener implements View.OnClickListener{
    final ImptControlDetail_Jpush activity;
    ScopeClickListener(ImptControlDetail_Jpush activity){this.activity = activity;}
	public void onClick(View v) {
		if (activity.scopeArray != null && activity.scopeArray.length() > 0) {
			Intent intent = new Intent(activity, Show_Person.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle extras = new Bundle();
			extras.putString("title", "知会范围");
			// Unlike the other person lists, this one passes type 1 to Show_Person. Its source
			// array is scopeArray, filled from zhfwNames.
			extras.putInt("type", 1);
			extras.putString("user", activity.scopeArray.toString());
			intent.putExtras(extras);
			activity.startActivity(intent);
		}
	
	}

}
