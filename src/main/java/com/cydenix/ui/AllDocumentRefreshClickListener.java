/*
 * Click handler for the AllDocument screen that reloads its documents, except when the screen's
 * emptyState is 1.
 */
package com.cydenix.ui;

import android.view.View;

class AllDocumentRefreshClickListener implements View.OnClickListener {

	final AllDocument allDocument;

	AllDocumentRefreshClickListener(AllDocument activity) {
		this.allDocument = activity;
	}
	@Override
	public void onClick(View view) {

		// When emptyState is 1 the click does nothing, so no request is sent.
		if (allDocument.emptyState != 1) {
			allDocument.loadDocuments();
		}
	}
}
