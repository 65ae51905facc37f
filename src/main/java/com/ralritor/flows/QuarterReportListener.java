/*
 * Closes the report-type dialog and opens SendReport with filetype 16 and title 季度汇报 (quarterly
 * report), with type and drafId blank. It launches through getParent(), so the context must be an
 * Activity with a parent.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.SendReport;

class QuarterReportListener implements View.OnClickListener {
	final ReportTypeDialog owner ;

	QuarterReportListener( ReportTypeDialog owner ){
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss() ;
		Intent intent = new Intent( owner.context , SendReport.class  ) ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("filetype", 16 ) ;
		bundle.putString("maintitle", "季度汇报" ) ;
		bundle.putString("type", "" ) ;
		bundle.putString("drafId", "" ) ;
		intent.putExtras(bundle) ;
		((Activity)owner.context).getParent().startActivity(intent);
	}
}
