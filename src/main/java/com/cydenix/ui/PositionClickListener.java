/*
 * Opens the map screen for the notice's location. extraStringThree, extraStringFour and
 * extraStringFive are passed as longitude, latitude and position.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PositionClickListener implements View.OnClickListener {
	
	PositionClickListener(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
		// All three strings must be non-empty. If any one is "", the click does nothing.
		if (!this.detail.extraStringThree.equals("") && !this.detail.extraStringFour.equals("") && !this.detail.extraStringFive.equals("")) {
			// 发起定位
			Bundle bundle = new Bundle();
			bundle.putString("longitude", this.detail.extraStringThree);
			bundle.putString("latitude", this.detail.extraStringFour);
			bundle.putString("position", this.detail.extraStringFive);
			Intent intent = new Intent(this.detail, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			this.detail.startActivity(intent);
		}
	}
	final NoticeDetail detail;
}
