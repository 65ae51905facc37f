/*
 * Click handler that closes the Setting activity by calling its finish method.
 */
package com.cydenix.ui;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener{
	final Setting setting;
	FinishClickListener3(Setting setting){
		this.setting=setting;
	}

	@Override
	public void onClick(View v) {
		setting.finish();	
	}
}
