/*
 * On a click, finishes the owning screen through finishWithResult, passing an empty string as the
 * result.
 */
package com.cydenix.ui;

import android.view.View;

class AddMainReimburseItemsSearchClick implements View.OnClickListener {
	final AddMainReimburseItems owner;

	AddMainReimburseItemsSearchClick(AddMainReimburseItems owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.finishWithResult("");
	}
}
