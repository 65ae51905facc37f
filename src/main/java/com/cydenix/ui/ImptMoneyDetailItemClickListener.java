/*
 * Item tap listener bound to an ImptMoneyDetail; it keeps the reference, but a tap performs no
 * action.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.AdapterView;

	class ImptMoneyDetailItemClickListener implements AdapterView.OnItemClickListener {
		final ImptMoneyDetail detail;
		
		ImptMoneyDetailItemClickListener (ImptMoneyDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		}
	};
