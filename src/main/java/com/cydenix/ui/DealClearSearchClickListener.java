/*
 * Sets the keyword to empty and calls switchFilter(0). It does not reload the list itself.
 */
package com.cydenix.ui;

import android.view.View;

//点击清空查询关键字按钮
class DealClearSearchClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealClearSearchClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		document.searchWord = "";		
		document.switchFilter(0);
	}
}
