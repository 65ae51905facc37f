/*
 * Retries loading on a tap unless loadState is 1, the state the response listener sets when the
 * server returned no rows.
 */
package com.cydenix.ui;

import android.view.View;

//无数失败时，点击界面重试
class HandReloadClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandReloadClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {	
		if (document.loadState != 1) {
			document.loadData();
		}
	}
}
