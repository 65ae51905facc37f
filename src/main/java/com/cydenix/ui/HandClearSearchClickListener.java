/*
 * Sets the keyword to empty and calls setSearchMode(0). It does not reload the list itself.
 */
package com.cydenix.ui;

import android.view.View;

//点击清空查询关键字按钮
class HandClearSearchClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandClearSearchClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		document.searchWord = "";		
		document.setSearchMode(0);
	}
}
