/*
 * Closes the report-type dialog and opens SendReport with filetype 13 and title 日汇报 (daily
 * report), leaving type and drafId blank. The context must be an Activity with a parent, because
 * the launch goes through getParent().
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendReport;

class DayReportListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	DayReportListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendReport.class  ) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("filetype", 13 ) ;
		bundle.putString("maintitle", "日汇报" ) ;
		bundle.putString("type", "" ) ;
		bundle.putString("drafId", "" ) ;
		intent.putExtras(bundle) ;
		((Activity)owner.context).getParent().startActivity(intent);
	}
}
