/*
 * Opens the DataSets screen with the current zljData under key zljdata and waits for its result
 * under request code 500. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing DataSets
 * instance in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NoFinish0DataSetsClickListener implements View.OnClickListener {

	final NoFinish0 noFinish0;

	NoFinish0DataSetsClickListener(NoFinish0 noFinish) {
		this.noFinish0 = noFinish;
	}

	@Override
	public void onClick(View v) {
		Bundle bd = new Bundle();
		bd.putString("zljdata", noFinish0.zljData);
		Intent intent = new Intent(noFinish0, DataSets.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bd);
		noFinish0.startActivityForResult(intent, 500);
	}
}
