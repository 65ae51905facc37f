/*
 * Opens WorkLoadModify with the current workloadJson under key old_gzl and waits for its result
 * under request code 501, closing any activities above an existing instance.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NoFinish0WorkLoadClickListener implements View.OnClickListener {

	final NoFinish0 noFinish0;

	NoFinish0WorkLoadClickListener(NoFinish0 noFinish) {
		this.noFinish0 = noFinish;
	}

	@Override
	public void onClick(View v) {
		Bundle bd = new Bundle();
		bd.putString("old_gzl", noFinish0.workloadJson);
		Intent intent = new Intent(noFinish0,
				WorkLoadModify.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bd);
		noFinish0.startActivityForResult(intent, 501);
	}
}
