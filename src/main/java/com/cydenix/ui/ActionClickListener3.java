/*
 * Click listener that, whenever the view is tapped, asks the owning DocumentDetail to finish with
 * its current send state.
 */
package com.cydenix.ui;

import android.view.View;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class ActionClickListener3 implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	ActionClickListener3(DocumentDetail documentDetail) {
		super();
		owner = documentDetail;
	}

	public void onClick(View view) {
		owner.finishWithSendState();
	}
}
