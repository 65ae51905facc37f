/*
 * Ends the item editing screen by handing finishWithResult an empty string instead of a chosen
 * value.
 */
package com.cydenix.ui;

import android.view.View;

class ClearItemClickListener implements View.OnClickListener {
	private final AddOtherReimburseItemsModify modifyActivity;

	ClearItemClickListener(AddOtherReimburseItemsModify modify) {
		modifyActivity = modify;
	}

	@Override
	public void onClick(View v) {
		modifyActivity.finishWithResult("");
	}
};
