/*
 * Finishes the ImptDocumentDetail it holds whenever the attached view is clicked.
 */
package com.cydenix.ui;

import android.view.View;

	class ImptDocumentDetailBackClickListener implements View.OnClickListener {
		final ImptDocumentDetail detail;
		
		ImptDocumentDetailBackClickListener (ImptDocumentDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			detail. finish();
		}
	};
