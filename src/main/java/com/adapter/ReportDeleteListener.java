/*
 * Deletes one report row when its delete icon is tapped. It removes the row from the adapter's
 * data, calls `AppDataDao.saveSendReport` with the report title, and redraws.
 */
package com.adapter;

import android.view.View;

import com.ralritor.net.AppDataDao;

class ReportDeleteListener implements View.OnClickListener {
	
	final ReportStateAdapter adapter; 
	private int position;
	private String title;
	
	public ReportDeleteListener(ReportStateAdapter adapter,int position,String rptType) {
		this.adapter = adapter;
		this.position = position;
		this.title = rptType;
	}

	@Override
	public void onClick(View v) {
		// The position is the one captured at bind time.
		adapter.removeItem(position);
		AppDataDao.saveSendReport(title, "", "", 1);
		adapter.notifyDataSetChanged();
	}

}
