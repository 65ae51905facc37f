/*
 * Hides the ImptDocument menu on any touch and returns false, so the touched view still receives
 * the event normally.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

class ImptDocumentTouchListener implements View.OnTouchListener {

	final ImptDocument document;

	ImptDocumentTouchListener(ImptDocument document) {
		this.document = document;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		document. hideMenu();
		return false;
	}

}
