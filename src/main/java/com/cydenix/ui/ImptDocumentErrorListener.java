/*
 * When the document list request fails, hides the ImptDocument progress indicator and shows the
 * loading_failed string in its empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

	class ImptDocumentErrorListener implements Response.ErrorListener {
		final ImptDocument document;
		ImptDocumentErrorListener (ImptDocument document) {
			this.document = document;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			document. dismissProgress();
			document. showEmpty(document.getResources().getString(
					R.string.loading_failed));
		}
	};
