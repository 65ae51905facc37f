/*
 * On a failed detail request, hides the ImptControlDetail progress indicator and shows a short
 * failure toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

	class ImptControlDetailErrorListener implements Response.ErrorListener {
		final ImptControlDetail detail;
		ImptControlDetailErrorListener (ImptControlDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			detail. dismissProgress();
			detail. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	};
