/*
 * Handles the report entry of the left menu by closing the popup and then showing a
 * ReportTypeDialog built on the owning main screen.
 */
package com.ralritor.base;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.ReportTypeDialog;

/**
 * 发送报告监听器
 *
 */
class OptionItemListener implements OnClickListener
{
	final MainBaseActivity owner;
	
	OptionItemListener( MainBaseActivity owner ){
		this.owner = owner;
	}
	
	@Override
	public void onClick( View v ){
		owner.optionPopup.dismiss();
		ReportTypeDialog dialog = new ReportTypeDialog(owner);
		dialog.show();
	}
}
