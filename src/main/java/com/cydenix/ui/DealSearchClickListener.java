/*
 * Stores the trimmed keyword and calls switchFilter(1) on every click. It reloads from page 1 only
 * when the button currently shows the search label; with any other label the click only switches
 * the filter.
 */
package com.cydenix.ui;

import android.view.View;

//点击搜索按钮
class DealSearchClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealSearchClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		document.searchWord = document.searchEdit.getText().toString().trim();
		String buttonText = document.searchButton.getText().toString();
		document.switchFilter(1);
		if(buttonText.equals("搜索")) {
			document.loadState = 0; //初始状态
			document.pageNumber = 1;
			document.listData = null;
			document.listView.setAdapter(null);
			document.beginPosition = 0;
			document.loadReimburseList();
		}
	}
}
