/*
 * Calls MyReadReimburse.loadData again on a tap unless loadStatus is 1, in which case the click
 * does nothing.
 */
package com.cydenix.ui;

import android.view.View;

//重新加载数据
class ReadReloadClickListener implements View.OnClickListener {
	final MyReadReimburse reimburse;
	
	ReadReloadClickListener(MyReadReimburse reimburse) {
		this.reimburse = reimburse;
	}
	
	@Override
	public void onClick(View v) {
		if (reimburse.loadStatus != 1) {
			reimburse.loadData();
		}
	}
}
