package com.cydenix.ui;

import android.view.View;

/**
 * 取消
 */
class ReimburseItemClickListener3 implements View.OnClickListener {
	ReimburseItemClickListener3(final AddOtherReimburseItemsModify parent) {
		this.modify = parent;
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard, then finishes with an empty string as the result.
		this.modify.hideSoftInput(this.modify.cancelButton);

		this.modify.finishWithResult("");
	}

	final AddOtherReimburseItemsModify modify;
}
