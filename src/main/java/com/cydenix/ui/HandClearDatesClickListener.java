/*
 * Empties both date fields of the date filter. The stored beginDate and endDate stay as they are
 * until the confirm button copies the field text into them.
 */
package com.cydenix.ui;

import android.view.View;

//按日期查询中清空日期按钮事件
//清空文本框中的日期
class HandClearDatesClickListener implements View.OnClickListener {
	final MyHandDocument document;
	
	HandClearDatesClickListener(MyHandDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		document.beginTimeText.setText("");
		document.endTimeText.setText("");
	}
}
