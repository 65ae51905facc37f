/*
 * Opens UseType from AddOtherReimburseItemsModify with request code 77. FLAG_ACTIVITY_CLEAR_TOP
 * closes any activities above an existing UseType in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenUseTypeClickListener implements View.OnClickListener {
	final AddOtherReimburseItemsModify owner;
	OpenUseTypeClickListener(AddOtherReimburseItemsModify owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(owner, UseType.class)
		          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivityForResult(i, 77);
	}
}
