/*
 * Applies the chosen date range to the list. Empty fields only produce a toast. Otherwise the
 * popup is closed, the other filters and paging are reset, and loading starts again.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

//按日筛选数据
class DealConfirmDatesClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealConfirmDatesClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		String beginDateVal = document.beginTimeView.getText().toString();
		String endDateVal = document.endTimeView.getText().toString();
		// The field text is stored before it is checked. An emptied field therefore also clears
		// the stored date, and the popup falls back to its defaults the next time it opens.
		document.beginDate = beginDateVal;
		document.endDate = endDateVal;
		if (beginDateVal.equals("") || endDateVal.equals("")) {
			document.showToast("请选择查询日期", Toast.LENGTH_SHORT);
		} else {
			document.filterWindow.dismiss();
			
			// A date search replaces the other filters: smart conditions and keyword are cleared,
			// paging returns to page 1, and old rows are dropped before the new load.
			document.listView.setAdapter(null);
			document.listView.setPullLoadEnable(true);
			AppDataDao.clearSmartConditions();
			document.searchWord = "";
			document.loadState = 0;     //初始状态
			document.pageNumber = 1;
			document.listData = null;
			document.loadReimburseList();
		}
	}
}
