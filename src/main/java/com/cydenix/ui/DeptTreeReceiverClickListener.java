/*
 * Confirms the receivers: the count from AppDataDao.queryReimbursePersons must be above zero, else
 * a toast asks for one; otherwise returnResult gets "OK".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class DeptTreeReceiverClickListener implements View.OnClickListener {

	final ChooseDeptTree owner;

	DeptTreeReceiverClickListener(ChooseDeptTree owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppDataDao.queryReimbursePersons().getCount() <= 0) {
			owner.showToast("请选择接收人", Toast.LENGTH_LONG);// 请选择接收人
		} else {
			owner.returnResult("OK");
		}
	}

}
