/*
 * Applies the date range from the time popup. Both view texts are copied into beginDate and
 * endDate and the popup is closed. The list reloads from page 1 only when both dates are
 * non-empty; otherwise a prompt asks for dates.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class SearchConfirmClickListener implements View.OnClickListener{
	private final OfficialDocumentActivity activity;
	SearchConfirmClickListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onClick(View v) {
		activity.beginDate=activity.beginTimeView.getText().toString();
		activity.endDate=activity.endTimeView.getText().toString();
		activity.timePopup.dismiss();
		if(!activity.beginDate.equals("")&&!activity.endDate.equals("")){
			activity.loadState=0;
			activity.pageNumber=1;
			activity.pageOffset=0;
			activity.dataArray=null;
			activity.listView.setAdapter(null);
			activity.listView.setPullLoadEnable(true);
			activity.loadDocuments();
		}else{
			activity.showToast("请选择查询日期", Toast.LENGTH_SHORT);
		}
	}
}
