/*
 * Closes the report-type dialog and opens SendTempReport, not SendReport, with filetype 18 and
 * title 临时汇报 (temporary report), with type and drafId blank. It launches through getParent(), so
 * the context must be an Activity with a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendTempReport;

class TemporaryReportListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	TemporaryReportListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendTempReport.class  ) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("filetype", 18 ) ;
		bundle.putString("maintitle", "临时汇报" ) ;
		bundle.putString("type", "" ) ;
		bundle.putString("drafId", "" ) ;
		intent.putExtras(bundle) ;
		((Activity)owner.context).getParent().startActivity(intent);
	}
}
