/*
 * Stores the trimmed keyword and calls setSearchMode(1) on every click. It reloads from page 1
 * only when the button currently shows the search label; with any other label the click only
 * switches the mode.
 */
package com.cydenix.ui;

import android.view.View;

//点击搜索按钮
class HandSearchClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandSearchClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		document.searchWord = document.searchEdit.getText().toString().trim();
		String buttonText = document.searchButton.getText().toString();
		document.setSearchMode(1);
		if(buttonText.equals("搜索")) {
			document.loadState = 0; //初始状态
			document.pageNumber = 1;
			document.dataArray = null;
			document.listView.setAdapter(null);
			document.dataOffset = 0;
			document.loadData();
		}
	}
}
