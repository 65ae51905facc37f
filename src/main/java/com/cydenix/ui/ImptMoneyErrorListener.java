/*
 * When the budget request fails, hides the ImptMoney progress indicator and shows the
 * loading_failed string in its empty view.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralritor.R;

	class ImptMoneyErrorListener implements Response.ErrorListener {
		final ImptMoney money;
		ImptMoneyErrorListener (ImptMoney money) {
			this.money = money;
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			money. dismissProgress();
			money. showEmpty(money.getResources().getString(
					R.string.loading_failed));
		}
	};
