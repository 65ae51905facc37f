/*
 * When the document detail request fails, dismisses the ImptDocumentDetail progress indicator and
 * shows a short failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

	class ImptDocumentDetailErrorListener implements Response.ErrorListener {
		final ImptDocumentDetail detail;
		ImptDocumentDetailErrorListener (ImptDocumentDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			detail. dismissProgress();
			detail.  showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	};
