/*
 * Opens the PositionMap screen from the document detail activity, passing its three extra texts as
 * longitude, latitude and position.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

class PositionMapClickListener implements View.OnClickListener {
	final DocumentDetail_Jpush activity;
	PositionMapClickListener(DocumentDetail_Jpush activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// All three texts must be non-empty. If any one is empty, the click does nothing and no
		// screen opens.
		if (!activity.extraTextOne.equals("") && !activity.extraTextTwo.equals("")  && !activity.extraTextThree.equals("")) {
		     Bundle bundle = new Bundle();
		     bundle.putString("longitude", activity.extraTextOne);
		     bundle.putString("latitude", activity.extraTextTwo);
		     bundle.putString("position", activity.extraTextThree);
		     Intent intent = new Intent(activity, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		     intent.putExtras(bundle);
		     activity.startActivity(intent);
		}
	}

}
