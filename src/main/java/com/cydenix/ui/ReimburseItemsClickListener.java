/*
 * On click, copies AddMainReimburseItems.costTypeNames in order into a list and opens a
 * PickerDialog over it, which is handed the items screen's resultHandler.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.PickerDialog;

import java.util.ArrayList;
import java.util.List;

class ReimburseItemsClickListener implements View.OnClickListener
{
	final AddMainReimburseItems reimburseItems;

	ReimburseItemsClickListener(AddMainReimburseItems items)
	{
		this.reimburseItems = items;
	}

	public void onClick(View view)
	{
		List list = new ArrayList();
		int i = 0;
		while (true)
		{
			// An empty array still opens the dialog, with no entries.
			if (i >= this.reimburseItems.costTypeNames.length)
			{
				new PickerDialog(this.reimburseItems, list, this.reimburseItems.resultHandler).show();
				return;
			}
			list.add(this.reimburseItems.costTypeNames[i]);
			i++;
		}
	}
}
