/*
 * On click, opens ChooseByDeptOfBaoXiao for a result, so MainReimburseModify receives the outcome
 * under request code 133.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseDeptClickListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ChooseByDeptOfBaoXiao in the task and closes
		// anything above it.
		Intent intent = (new Intent(reimburseModify, ChooseByDeptOfBaoXiao.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		reimburseModify.startActivityForResult(intent, 133);
	}

	final MainReimburseModify reimburseModify;

	ChooseDeptClickListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}
}
