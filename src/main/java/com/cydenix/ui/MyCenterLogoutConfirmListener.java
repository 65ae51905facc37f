/*
 * Logs the user out once confirmed. It stops push delivery, turns auto-login off in the stored
 * user settings, opens the login screen with create type 1, and finishes the centre screen.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.qcremote.DefaultApplication;

import cn.jpush.android.api.JPushInterface;

class MyCenterLogoutConfirmListener implements DialogInterface.OnClickListener {
	final MyCenterLogoutClickListener owner;

	MyCenterLogoutConfirmListener(MyCenterLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		JPushInterface.stopPush(DefaultApplication.context);
		// owner.owner is the centre screen that created the logout click listener.
		Intent intent = new Intent(this.owner.owner, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("CreateType", 1);
		intent.putExtras(bundle);
		DefaultApplication.saveString("User_Info", "autologin", "0");
		this.owner.owner.startActivity(intent);
		this.owner.owner.finish();
	}
}
