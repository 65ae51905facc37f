package com.cydenix.ui;

import android.view.View;

/**
 * Finishes the notice detail screen with a result when its button is tapped.
 */
class ReloadClickListener2 implements View.OnClickListener {
	
	ReloadClickListener2(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
		this.detail.finishWithResult();
	}
	final NoticeDetail detail;
}
