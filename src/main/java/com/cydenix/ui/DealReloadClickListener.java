/*
 * Retries loading on a tap unless loadState is 1, the state the response listener sets when the
 * server returned no rows.
 */
package com.cydenix.ui;

import android.view.View;

//重新加载数据
class DealReloadClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealReloadClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		if (document.loadState != 1) {
			document.loadReimburseList();
		}
	}
}
