/*
 * When a row is chosen, opens ProcessChooseDept with the row index in its extras. It waits for the
 * result under request code 9, so the returned department can be matched to that row.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;

public class DeptPickListener implements RowSelectListener {

    final ApprovedReCommitActivity activity;

    public DeptPickListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void selectRow( int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		Intent intent = new Intent(activity, ProcessChooseDept.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
        activity.startActivityForResult(intent, 9);	
	}

}
