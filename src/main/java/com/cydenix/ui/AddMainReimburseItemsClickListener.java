/*
 * Cancels the reimbursement-item edit: it hides the keyboard tied to the cancel button, then
 * finishes the screen with an empty result string.
 */
package com.cydenix.ui;

import android.view.View;

class AddMainReimburseItemsClickListener implements View.OnClickListener {

	final AddMainReimburseItemsModify modify;

	AddMainReimburseItemsClickListener(final AddMainReimburseItemsModify addMainReimburseItemsModify) {
		modify = addMainReimburseItemsModify;
	}

	@Override
	public void onClick(final View v) {
		modify.hideSoftInput(modify.cancelButton);
		modify.finishWithResult("");
	}
}
