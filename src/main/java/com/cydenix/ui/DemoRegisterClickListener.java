/*
 * Opens the Regist screen in demo mode (OpenType 1) with its own title, ignoring clicks that
 * ClickThrottle reports as too fast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qcremote.DefaultApplication;

class DemoRegisterClickListener implements View.OnClickListener {
	final BeforeLogin activity;

	DemoRegisterClickListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!com.galvotec.ClickThrottle.isFastClick()) {
			// CLEAR_TOP brings an existing Regist in the back stack forward and closes the
			// activities above it, instead of stacking a second one.
			Intent intent = new Intent(this.activity, Regist.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("OpenType", 1);
			bundle.putString("maintitle", "示例助手模拟体验");
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
	}

}
