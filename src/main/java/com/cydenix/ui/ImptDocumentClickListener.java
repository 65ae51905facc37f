/*
 * Hides the ImptDocument menu, then rebuilds it unless noDataFlag is 1, which is set when the
 * first page came back empty.
 */
package com.cydenix.ui;

import android.view.View;

class ImptDocumentClickListener implements View.OnClickListener {

	final ImptDocument document;

	ImptDocumentClickListener(ImptDocument document) {
		this.document = document;
	}

	@Override
	public void onClick(View v) {

		document. hideMenu();
		if (document. noDataFlag != 1) {
			document. createMenuView();
		}
	}

}
