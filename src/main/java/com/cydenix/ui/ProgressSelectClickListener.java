/*
 * Confirm button of the progress chooser. It queries the saved smart conditions for the current
 * scType. If none exist it asks the user to choose one; otherwise it returns scType as the result.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

class ProgressSelectClickListener implements View.OnClickListener {

	final MCChooseByProgress progress;
	
	ProgressSelectClickListener(MCChooseByProgress progress) {
		this.progress = progress;
	}
	
	@Override
	public void onClick(View v) {
		RecordSet conds = AppDataDao.querySmartConditionsByType(String.valueOf(progress.scType));
		if (conds.getCount() <= 0) {
			progress.showToast("请选择管控进度", Toast.LENGTH_SHORT);
		} else {
			progress.returnResult(String.valueOf(progress.scType));
		}
	}
	
}
