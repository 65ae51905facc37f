/*
 * Opens the personal info screen with the loaded profile under the key "mydata", using request
 * code 288. A click does nothing until a profile is loaded, or after an empty profile reply has
 * cleared it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MyCenterInfoClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterInfoClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.userInfo != null) {
			Intent intent = new Intent(this.owner, My_Info.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putSerializable("mydata", this.owner.userInfo);
			intent.putExtras(bundle);
			this.owner.startActivityForResult(intent, 288);
		}
	}
}
