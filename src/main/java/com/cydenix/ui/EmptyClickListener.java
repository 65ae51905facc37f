/*
 * Click handler whose onClick is empty, so clicks on its view have no effect.
 */
package com.cydenix.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
	final Setting setting;
	EmptyClickListener(Setting setting){
		this.setting=setting;
	}

	@Override
	public void onClick(View v) {
	}
}
