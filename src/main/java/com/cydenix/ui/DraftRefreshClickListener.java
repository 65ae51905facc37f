/*
 * Click listener that only calls finishWithResult on the owning Draft_Center, whatever view was
 * tapped.
 */
package com.cydenix.ui;

import android.view.View;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftRefreshClickListener implements android.view.View.OnClickListener {

	final Draft_Center owner;

	DraftRefreshClickListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onClick(View view) {
		owner.finishWithResult();
	}
}
