/*
 * Starts the department-or-person chooser after clearing the stored choice with
 * AppDataDao.clearZhihuiPerson, passing a title and type "13" as extras.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;

class PerformanceActivityChooseDeptListener implements View.OnClickListener {
	final PerformanceActivity activity;

	PerformanceActivityChooseDeptListener(PerformanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppDataDao.clearZhihuiPerson();
		Intent intent = new Intent(activity, Choose_Zhihui.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", "选择部门或人");
		bundle.putString("type", "13");
		intent.putExtras(bundle);
		// Launched from the parent activity, so the result with request code 12 is delivered to
		// the parent's onActivityResult rather than to PerformanceActivity.
		activity.getParent().startActivityForResult(intent,
				12);
	}
}
