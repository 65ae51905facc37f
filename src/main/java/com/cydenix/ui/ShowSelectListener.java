/*
 * Opens a PickerDialog over the costTypeNames of MainReimburseModify, and the choice is reported
 * to the screen's refreshHandler.
 */
package com.cydenix.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.ralritor.flows.PickerDialog;

class ShowSelectListener
	implements android.view.View.OnClickListener
{
	final MainReimburseModify reimburseModify;

	ShowSelectListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onClick(View view)
	{
		// The array is copied in order, so list index i matches costTypeNames[i].
		List list = new ArrayList();
		for(int i = 0; i < reimburseModify.costTypeNames.length; i++)
			list.add(reimburseModify.costTypeNames[i]);

		PickerDialog pickerdialog = new PickerDialog(reimburseModify, list, reimburseModify.refreshHandler);
		pickerdialog.show();
	}
}
