/*
 * Opens the detail screen for one remark row, passing the row position as "myposition" with
 * request code 1000, so the hosting activity gets the result in its `onActivityResult`.
 */
package com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.Main_remarkon_detail;

class RemarkDetailOpenListener implements View.OnClickListener {
	
	final RemarkDetailAdapter adapter; 
	private final int position;
	
	RemarkDetailOpenListener(RemarkDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Main_remarkon_detail.class);
		Bundle bundle = new Bundle();
        // The receiving screen reads the row index under this key.
        bundle.putInt("myposition", position);
        intent.putExtras(bundle);
        // The adapter's context must be an Activity, or this cast throws.
        Activity activity = (Activity)adapter.context;
        activity.startActivityForResult(intent, 1000);
	}

}
