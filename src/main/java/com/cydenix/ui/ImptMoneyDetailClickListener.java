/*
 * Click listener bound to an ImptMoneyDetail; each click reads its noDataFlag and changes no
 * state.
 */
package com.cydenix.ui;

import android.view.View;

	class ImptMoneyDetailClickListener implements View.OnClickListener {
		final ImptMoneyDetail detail;
		ImptMoneyDetailClickListener (ImptMoneyDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			if (detail. noDataFlag == 1) {
			}
		}
	};
