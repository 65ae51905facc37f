/*
 * Checks the MainReimburseModify form and then opens ReimburseDialog. A pendingIndex of 0 or an
 * empty cost-nature text stops with a toast. When reimburseItems is null or empty, validateInput
 * must pass and addCurrentItem is called before the dialog opens.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.ralritor.flows.ReimburseDialog;

class SubmitClickListener
	implements android.view.View.OnClickListener
{
	final MainReimburseModify reimburseModify;

	SubmitClickListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onClick(View view)
	{
		reimburseModify.hideSoftInput(reimburseModify.sendText);
		if(reimburseModify.pendingIndex == 0)
		{
			reimburseModify.showToast("\u672A\u67E5\u5230\u7F16\u8F91\u6570\u636E\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_LONG);
			return;
		}
		// Trimming first means a cost nature made only of spaces counts as empty.
		String costNatureIdText = reimburseModify.costNatureIdText.getText().toString().trim();
		if(costNatureIdText.equals(""))
		{
			reimburseModify.showToast("\u8BF7\u9009\u62E9\u6210\u672C\u6027\u8D28", Toast.LENGTH_SHORT);
			return;
		}
		AppDataDao.queryTicketFilePaths().getCount();
		// without items yet, validate the form and build them first
		if(reimburseModify.reimburseItems == null || reimburseModify.reimburseItems.length() <= 0)
		{
			if(!reimburseModify.validateInput())
				return;
			reimburseModify.addCurrentItem();
		}
		// The dialog is given uploadHandler3 and is shown only after both checks pass.
		new ReimburseDialog(reimburseModify, reimburseModify.uploadHandler3).show();
	}
}
