/*
 * Leaves Remarkon_Mainform through finishWithResult on click, the same exit that
 * MainformRefreshHandler uses.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 返回更新过的列表
 */
class MainformReloadClickListener implements View.OnClickListener {

	final Remarkon_Mainform mainform;

	MainformReloadClickListener(Remarkon_Mainform mainform) {
		this.mainform = mainform;
	}

	@Override
	public void onClick(View v) {
		mainform.finishWithResult();
	}
}
