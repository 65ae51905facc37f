/*
 * Click listener that calls finishWithResult with an empty string on the owning
 * AddMainReimburseItemsModify, whatever view was tapped.
 */
package com.cydenix.ui;

import android.view.View;

// Referenced classes of package com.ralritor.ui:
//			AddMainReimburseItemsModify

class ResetClickListener2 implements android.view.View.OnClickListener {

	final AddMainReimburseItemsModify owner;

	ResetClickListener2(AddMainReimburseItemsModify addmainreimburseitemsmodify) {
		super();
		owner = addmainreimburseitemsmodify;
	}

	public void onClick(View view) {
		owner.finishWithResult("");
	}
}
