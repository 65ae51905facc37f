/*
 * Closes the Remarkon_Contents screen when the bound view is clicked, by calling its finish
 * method.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 关闭页面
 */
class ContentsCloseClickListener implements View.OnClickListener {

	final Remarkon_Contents contents;

	ContentsCloseClickListener(Remarkon_Contents contents) {
		this.contents = contents;
	}

	@Override
	public void onClick(View v) {
		contents.finish();
	}
}
