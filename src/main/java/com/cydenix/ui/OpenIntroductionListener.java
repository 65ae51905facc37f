/*
 * Click handler that opens the NewVerson_Introduction activity from the Setting screen with an
 * explicit intent.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenIntroductionListener implements View.OnClickListener{
	final Setting setting;
	OpenIntroductionListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(setting,NewVerson_Introduction.class);
		setting.startActivity(intent);
	}
}
