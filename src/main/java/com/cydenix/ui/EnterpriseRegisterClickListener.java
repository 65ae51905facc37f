/*
 * Opens the Regist screen for a new company sign-up (OpenType 0, against 1 in the demo listener),
 * ignoring clicks that ClickThrottle reports as too fast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qcremote.DefaultApplication;

class EnterpriseRegisterClickListener implements View.OnClickListener {
	final BeforeLogin activity;

	EnterpriseRegisterClickListener(BeforeLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (!com.galvotec.ClickThrottle.isFastClick()) {
			// CLEAR_TOP brings an existing Regist forward rather than stacking another instance.
			Intent intent = new Intent(this.activity, Regist.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putInt("OpenType", 0);
			bundle.putString("maintitle", "新企业用户注册");
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}

	}

}
